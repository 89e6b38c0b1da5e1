/*
 * Stand-in for the game's leaderboard server, which cannot be had here: a small HTTP server on
 * this machine (the JDK's com.sun.net.httpserver) that keeps players and their best scores in
 * memory, ranks them (higher score first) and answers in the XML that APSTLeadersXMLParser and
 * APSTUserXMLParser read. Its private ad comes from its constructor (or main's arguments).
 */
package com.mivanor.dinorun.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardServer {

	private static class Player {
		String imei, name;
		int score;
	}

	/** Players by device id, in order of arrival (ties keep that order). */
	private final Map<String, Player> mPlayers = new LinkedHashMap<String, Player>();
	private final String mAdTitle, mAdText, mAdLink;
	private HttpServer mServer;

	public LeaderboardServer(String adTitle, String adText, String adLink) {
		mAdTitle = adTitle;
		mAdText = adText;
		mAdLink = adLink;
	}

	/**
	 * Starts on the given port of this machine (0 = a free one).
	 * 
	 * @return the base URL to give APSTLeaderBoardCalls (system property dinorun.leaderboard.url)
	 */
	public String start(int port) throws Exception {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/users", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				Map<String, String> q = query(exchange);
				reply(exchange, users(Integer.parseInt(q.get("from")), Integer.parseInt(q.get("to"))));
			}
		});
		mServer.createContext("/score", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				reply(exchange, score(query(exchange).get("imei")));
			}
		});
		mServer.createContext("/submit", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				Map<String, String> q = query(exchange);
				reply(exchange, submit(q.get("name"), q.get("imei"), q.get("score")));
			}
		});
		mServer.start();
		return getUrl();
	}

	public String getUrl() {
		return "http://localhost:" + mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	private synchronized List<Player> ranked() {
		List<Player> list = new ArrayList<Player>(mPlayers.values());
		java.util.Collections.sort(list, new java.util.Comparator<Player>() {
			public int compare(Player a, Player b) {
				return Integer.compare(b.score, a.score);
			}
		});
		return list;
	}

	private String users(int fromRank, int toRank) {
		List<Player> list = ranked();
		StringBuilder xml = new StringBuilder("<EasterBunny><isMore>" + (list.size() > toRank) + "</isMore>");
		for (int rank = fromRank; rank <= toRank && rank <= list.size(); rank++)
			xml.append(userScore(list.get(rank - 1), rank));
		return xml.append("</EasterBunny>").toString();
	}

	private String score(String imei) {
		List<Player> list = ranked();
		for (int i = 0; i < list.size(); i++)
			if (list.get(i).imei.equals(imei))
				return "<getScore><result>success</result>" + userScore(list.get(i), i + 1) + "</getScore>";
		return "<getScore><result>failure</result></getScore>";
	}

	/** Keeps the player's best score; a blank device id or name or a bad score is a Failure. The ad comes back either way. */
	private synchronized String submit(String name, String imei, String score) {
		String result = "Failure";
		if (imei != null && !imei.isEmpty() && name != null && !name.isEmpty()) {
			try {
				int value = (int) Float.parseFloat(score);
				Player player = mPlayers.get(imei);
				if (player == null) {
					player = new Player();
					player.imei = imei;
					player.score = value;
					mPlayers.put(imei, player);
				}
				player.name = name;
				player.score = Math.max(player.score, value);
				result = "Success";
			} catch (RuntimeException e) {
				// not a number: Failure
			}
		}
		return "<EasterBunny><result>" + result + "</result><privateAdText>" + encode(mAdText) + "</privateAdText><privateAdLink>" + encode(mAdLink)
				+ "</privateAdLink><privateAdTitle>" + encode(mAdTitle) + "</privateAdTitle></EasterBunny>";
	}

	private static String userScore(Player player, int rank) {
		return "<userScore><name>" + escape(player.name) + "</name><score>" + player.score + "</score><imei>" + escape(player.imei) + "</imei><rank>" + rank
				+ "</rank></userScore>";
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> query(HttpExchange exchange) throws java.io.IOException {
		Map<String, String> params = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		return params;
	}

	private static void reply(HttpExchange exchange, String xml) throws java.io.IOException {
		byte[] body = xml.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Arguments: [port [adTitle adText adLink]]; prints the URL to set as dinorun.leaderboard.url. */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
		LeaderboardServer server = args.length > 3 ? new LeaderboardServer(args[1], args[2], args[3])
				: new LeaderboardServer("Mega Running", "Run further, beat the board!", "http://localhost/");
		System.out.println("Leaderboard server at " + server.start(port));
	}
}
