package com.mivanor.dinorun;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;

import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.stubs.LeaderboardServer;
import com.mivanor.dinorun.thirdpartyintegrations.leaderboard.APSTLeaderBoardCalls;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.twitter.TwitterApiServer;

/**
 * Starts the program as Android starts it, inside Robolectric (its host here), with the leaderboard
 * and Twitter stand-in servers running on this machine, and prints what the first screen shows. Not part of the
 * test run: `mvn -B -q test -Dtest=ProgramStart` runs it (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

	@Test
	public void start() throws Exception {
		LeaderboardServer leaderboard = new LeaderboardServer("Mega Running", "New levels soon", "http://localhost/");
		// The game reads the leaderboard address from this property, so it must be set before the
		// activity starts.
		System.setProperty(APSTLeaderBoardCalls.URL_PROPERTY, leaderboard.start(0));
		// Started before the activity, since the Twitter address is read only once.
		TwitterApiServer.start();
		try {
			APSTMainGameActivity main = Robolectric.buildActivity(APSTMainGameActivity.class).setup().get();
			// One second of main-looper time lets the first scene load and attach its children.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Scene scene = main.getEngine().getScene();
			System.out.println("Mega Running is running; the first screen is " + scene.getClass().getSimpleName());
			// Only text and tiled sprite children are printed; any other child is skipped.
			for (int i = 0; i < scene.getChildCount(); i++) {
				IEntity child = scene.getChildByIndex(i);
				if (child instanceof Text) {
					System.out.println("  text: " + ((Text) child).getText());
				} else if (child instanceof TiledSprite) {
					TiledSprite sprite = (TiledSprite) child;
					System.out.println("  sprite at (" + sprite.getX() + ", " + sprite.getY() + "), " + sprite.getWidth() + " x "
							+ sprite.getHeight() + ", tile " + sprite.getCurrentTileIndex());
				}
			}
			System.out.println("  sound " + (main.getSoundManagerAPST().isSoundEnabled() ? "on" : "off") + ", music "
					+ (main.getSoundManagerAPST().isMusicEnabled() ? "on" : "off") + ", menu music playing: "
					+ main.getSoundManagerAPST().getMusic("mainmenu.mp3").isPlaying());
		} finally {
			// In finally so the server stops even when the start fails.
			leaderboard.stop();
		}
	}
}
