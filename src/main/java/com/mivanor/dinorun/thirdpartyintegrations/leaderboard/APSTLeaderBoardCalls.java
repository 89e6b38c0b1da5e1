package com.mivanor.dinorun.thirdpartyintegrations.leaderboard;

import com.mivanor.dinorun.utils.gos.PrivateAd;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HTTP calls to the leaderboard server. The server's base address is read, on every call, from the
 * system property {@link #URL_PROPERTY}.
 */
public class APSTLeaderBoardCalls {

	/**
	 * The property is read on every call, so setting it at run time redirects later calls; when
	 * unset, calls go to DEFAULT_URL.
	 */
	public static final String URL_PROPERTY = "dinorun.leaderboard.url";
	public static final String DEFAULT_URL = "http://localhost:8091";

	/**
	 * @return the XML page of the users ranked fromRank to toRank, for APSTLeadersXMLParser
	 */
	public static String getUsersList(int fromRank, int toRank) throws Exception {
		// The ranks are ints, so nothing needs encoding.
		return get("/users?from=" + fromRank + "&to=" + toRank);
	}

	/**
	 * @return the XML holding the score of the user with this device id, for APSTUserXMLParser
	 */
	public static String getUserScore(String imei) throws Exception {
		return get("/score?imei=" + encode(imei));
	}

	/**
	 * Submits a score and reads the private ad from the reply.
	 * 
	 * @return the ad, or null when the request or the reply fails
	 */
	public static PrivateAd submitUserScoreForAd(String username, String imei, float score) {
		try {
			// The score goes in as Float.toString gives it: 1234.5 as "1234.5", 12345678 as
			// "1.2345678E7".
			String response = get("/submit?name=" + encode(username) + "&imei=" + encode(imei) + "&score=" + score);
			return APSTUserXMLParser.getInstance().getUserScoreSubmissionResultForAds(response);
		} catch (Exception e) {
			return null;
		}
	}

	private static String encode(String value) throws Exception {
		// A null value is sent as an empty parameter.
		return URLEncoder.encode(value == null ? "" : value, "UTF-8");
	}

	private static String get(String pathAndQuery) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(URL_PROPERTY, DEFAULT_URL) + pathAndQuery).openConnection();
		// Connecting and reading each give up after 10 seconds.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			// Any status other than 200 throws before the body is read.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new Exception("Leaderboard server answered " + connection.getResponseCode());
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				out.write(buffer, 0, n);
			return out.toString("UTF-8");
		} finally {
			// This runs on success and on every failure.
			connection.disconnect();
		}
	}
}
