/*
 * Plain JUnit tests of APSTLeaderBoardCalls against a local LeaderboardServer whose URL goes
 * through the system property. Submitting a score returns the server's private ad, a device's
 * score can be looked up and parsed, and a stopped server gives no ad.
 */
package com.mivanor.dinorun.thirdpartyintegrations.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mivanor.dinorun.stubs.LeaderboardServer;
import com.mivanor.dinorun.utils.gos.PrivateAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class APSTLeaderBoardCallsTest {

	private LeaderboardServer mServer;

	@Before
	public void startServer() throws Exception {
		// The ad's title, text and link hold &, % and a query string, and the test checks that
		// each comes back exactly as written.
		mServer = new LeaderboardServer("Big & new", "Jump 100% higher!", "http://localhost/ad?a=1&b=2");
		System.setProperty(APSTLeaderBoardCalls.URL_PROPERTY, mServer.start(0));
	}

	@After
	public void stopServer() {
		mServer.stop();
		System.clearProperty(APSTLeaderBoardCalls.URL_PROPERTY);
	}

	@Test
	public void submissionDecodesTheAdAndTheDeviceIsLookedUp() throws Exception {
		// A device with no score yet parses to null.
		assertNull(APSTUserXMLParser.getInstance().parseIntoUserBO(APSTLeaderBoardCalls.getUserScore("imei-1")));

		PrivateAd ad = APSTLeaderBoardCalls.submitUserScoreForAd("Ann <1>", "imei-1", 250f);
		assertEquals("Big & new", ad.getPrivateAdTitle());
		assertEquals("Jump 100% higher!", ad.getPrivateAdText());
		assertEquals("http://localhost/ad?a=1&b=2", ad.getPrivateAdURL());

		APSTLeaderBoardCalls.submitUserScoreForAd("Bob", "imei-2", 900f);
		APSTLeaderboardUser user = APSTUserXMLParser.getInstance().parseIntoUserBO(APSTLeaderBoardCalls.getUserScore("imei-1"));
		assertEquals("Ann <1>", user.getUserName());
		assertEquals(250f, user.getScore(), 0f);
		// Rank 2 because the second device's 900 beats 250.
		assertEquals(2, user.getRank());
	}

	@Test
	public void serverDownGivesNoAd() {
		mServer.stop();
		assertNull(APSTLeaderBoardCalls.submitUserScoreForAd("Ann", "imei-1", 1f));
	}
}
