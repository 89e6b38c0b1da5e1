/*
 * Robolectric tests of the running game scene, driven through APSTMainGameActivity. They cover
 * distance, speed and spawning, gifts and their modes, the jump, slide and hang controls, tilt
 * steering of the bird, the mega boost, hurdle hits and the dino's warnings, the shield, oil
 * spills and pits. startRun launches a run through APSTMainGameActivityTest and caches the
 * entities manager and caveman in fields. touch turns camera points into view touches, play
 * advances game time by idling the main looper, and hit places a pooled hurdle on the caveman and
 * plays half a second.
 */
package com.mivanor.dinorun.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.mivanor.dinorun.gos.Bird;
import com.mivanor.dinorun.gos.Character;
import com.mivanor.dinorun.gos.Gem;
import com.mivanor.dinorun.gos.Gift;
import com.mivanor.dinorun.gos.Hurdle;
import com.mivanor.dinorun.managers.APSTEntitiesManager;
import com.mivanor.dinorun.managers.APSTGameStatusManager;
import com.mivanor.dinorun.managers.APSTSharedPreferencesManager;
import com.mivanor.megarunice.R;

import java.time.Duration;

import org.andengine.util.math.MathUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The run, its controls and its collisions, driven through the main activity. */
@RunWith(RobolectricTestRunner.class)
public class MainGameSceneTest {

	/**
	 * These three are set by startRun at the start of each test and read by every helper below, so
	 * startRun must be called first.
	 */
	private APSTMainGameActivity mMain;
	private APSTEntitiesManager mEntities;
	private Character mCaveman;

	/** Launches the game and taps the menu's play area (the one-time help already seen). */
	private void startRun() {
		mMain = APSTMainGameActivityTest.startRun();
		mEntities = mMain.getEntitiesManagerAPST();
		mCaveman = mEntities.getCharacter();
		assertTrue(mMain.getEngine().getScene() instanceof MainGameScene);
	}

	/** A touch on the render surface view at a point of the 800 x 500 camera. */
	private void touch(int pAction, float pX, float pY) {
		View view = mMain.findViewById(R.id.game_rendersurfaceview);
		// Scales camera coordinates to view pixels: if the view were 1600 px wide, camera x 750
		// would become 1500. The last argument of MotionEvent.obtain is the meta state.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, pAction, pX * view.getWidth() / 800f, pY * view.getHeight() / 500f, 0));
	}

	private void play(double pSeconds) {
		// Game time moves only as the looper's clock is advanced, so 0.5 s becomes idleFor(500
		// ms). The cast drops anything below a millisecond.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/**
	 * Puts a hurdle from its pool right at the caveman, pAbove over the ground, then plays half a
	 * second (the first random hurdle comes after 4 s).
	 */
	private Hurdle hit(Hurdle pHurdle, float pAbove) {
		// Sets x to 60 and sets y so the hurdle's bottom sits pAbove pixels above the 500 px
		// camera's bottom edge. A 40 px high hurdle with pAbove 80 goes to y 500 - 40 - 80 = 380.
		pHurdle.setPosition(60, 500 - pHurdle.getHeightScaled() - pAbove);
		play(0.5);
		return pHurdle;
	}

	private Hurdle hit(Hurdle pHurdle) {
		return hit(pHurdle, 0);
	}

	/** The HUD's health bar tile: 4 minus the dino's warnings left. */
	private int health() {
		// Reads child 3 of scene child 10 by index, so reordering the scene's or the HUD's
		// children breaks this lookup.
		return ((AERAnimatedSprite) mMain.getMainGameScene().getChildByIndex(10).getChildByIndex(3)).getCurrentTileIndex();
	}

	private APSTSharedPreferencesManager prefs() {
		return mMain.getSharedPreferencesManagerAPST();
	}

	@Test
	public void theRunCoversDistanceSpeedsUpAndSpawnsHurdlesGemsAndGifts() throws Exception {
		// The seed is set before startRun so that the run draws from the seeded sequence from its
		// first frame.
		MathUtils.RANDOM.setSeed(1); // the same hurdle types every time, so that the four pools counted below fill
		startRun();
		APSTGameStatusManager status = mMain.getGameStatusManagerAPST();
		status.setGameMode(1); // invisible for good: no hurdle ends this run
		play(2);
		// Taken after 2 s of play and compared with the speed 26 s later: reaching level 1 must
		// have raised the scroll speed by more than 10.
		float startSpeed = mEntities.getParallaxBGCurrentChangePerSecond();
		assertTrue(status.getDistance() > 0);
		play(26);
		assertEquals(1, status.getCurrentLevel());
		assertTrue(mEntities.getParallaxBGCurrentChangePerSecond() > startSpeed + 10);
		assertTrue(status.getDistance() >= 100);
		String hud = mEntities.getTextDistance().getText().toString();
		// The HUD text is parsed with the game's own DecimalFormat, so the check holds whatever
		// grouping that format writes. The 0.5 tolerance allows for rounding in the shown text.
		assertEquals(status.getDistance(), mMain.getUtilityManagerAPST().getDecimalFormat().parse(hud).floatValue(), 0.5);
		assertEquals("100 meters covered", mEntities.getTextDistanceNotification().getText().toString());
		assertTrue(mCaveman.getGemsPickedCount() > 100);
		assertEquals("" + mCaveman.getGemsPickedCount(), mEntities.getGemsCounter().getText().toString());
		// Tile 0 after 28 s shows that, with mode 1 set, no hurdle cost a warning.
		assertEquals(0, health());
		// Sums the pool sizes of the four hurdle kinds. With seed 1 the random types fall among
		// these four.
		int hurdles = mEntities.getSmallGroundRcksPSprite().getPool().size() + mEntities.getLargeGroundRcksPSprite().getPool().size()
				+ mEntities.getSmallSuspendedRcksPSprite().getPool().size() + mEntities.getLogPSprite().getPool().size();
		assertTrue(hurdles >= 3);
		assertFalse(mEntities.getGiftsPSprite().getPool().isEmpty());
	}

	@Test
	public void aGiftMeetingTheBirdGivesItsModeUntilItsTimeRunsOut() {
		startRun();
		APSTGameStatusManager status = mMain.getGameStatusManagerAPST();
		// Indexed by gift type: type 0 gives mode 3, type 1 gives mode 2 and type 2 gives mode 1.
		int[] modeOfGift = { 3, 2, 1 }; // magnet, boost, invisible
		for (int type = 0; type < 3; type++) {
			Gift gift = mEntities.getGiftsPSprite().getNextAvailableObject();
			gift.setGiftType(type);
			gift.startFalling();
			// Lines the falling gift up with the bird's x so that they meet within 1 s of play.
			// The gift is then back in its pool and its mode is set.
			gift.setX(mEntities.getBird().getX());
			play(1);
			assertTrue(gift.isObjectFree());
			assertEquals(modeOfGift[type], status.getGameMode());
			if (type == 0) { // the magnet draws a gem far from the caveman to the bird
				int gems = mCaveman.getGemsPickedCount();
				Gem gem = mEntities.getGemsPSprite().getNextAvailableObject();
				gem.setPosition(700, 150);
				play(0.9); // 0.5 s, then a 0.3 s flight
				assertTrue(gem.isObjectFree() && mCaveman.getGemsPickedCount() > gems);
			}
		}
		// The last gift is type 2, so mode 1 runs out and the game returns to mode 0.
		play(3); // the invisible time is 3 s
		assertEquals(0, status.getGameMode());
	}

	@Test
	public void jumpSlideAndHangButtonsMoveTheCaveman() {
		startRun();
		// Holding at (750, 260) starts a jump: 0.3 s later the caveman is above y 302. After
		// release and 1 s more he is back running at that height.
		touch(MotionEvent.ACTION_DOWN, 750, 260);
		play(0.3);
		assertTrue(mCaveman.isJumping() && mCaveman.getY() < 302);
		touch(MotionEvent.ACTION_UP, 750, 260);
		play(1);
		assertTrue(mCaveman.isRunning() && mCaveman.getY() == 302);

		// The slide lasts only while the finger is down at (50, 450). The state changes at once,
		// with no play in between.
		touch(MotionEvent.ACTION_DOWN, 50, 450);
		assertTrue(mCaveman.isSliding());
		touch(MotionEvent.ACTION_UP, 50, 450);
		assertTrue(mCaveman.isRunning());

		// Holding at (750, 150) hangs him from the bird at y 150 and sets the bird clapsing.
		// Releasing drops him back to 302 and sets the bird flying.
		touch(MotionEvent.ACTION_DOWN, 750, 150);
		play(0.7);
		assertTrue(mCaveman.isHanging() && mCaveman.getY() == 150);
		assertTrue(mEntities.getBird().isClapsing());
		touch(MotionEvent.ACTION_UP, 750, 150);
		play(1);
		assertTrue(mCaveman.isRunning() && mCaveman.getY() == 302);
		assertTrue(mEntities.getBird().isFlying());
	}

	@Test
	public void aJumpClearsALogAndASlidePassesUnderASuspendedRock() {
		startRun();
		// The jump starts 0.5 s before the log is placed, so he is in the air when it reaches him
		// and health stays at 0.
		touch(MotionEvent.ACTION_DOWN, 750, 260);
		play(0.5);
		hit(mEntities.getLogPSprite().getNextAvailableObject());
		touch(MotionEvent.ACTION_DOWN, 50, 450);
		// The suspended rock sits 80 px above the floor. Sliding passes under the first one with
		// no warning, while running into the second one costs a warning, taking the tile from 0 to
		// 1.
		hit(mEntities.getSmallSuspendedRcksPSprite().getNextAvailableObject(), 80);
		assertEquals(0, health());
		touch(MotionEvent.ACTION_UP, 50, 450);
		hit(mEntities.getSmallSuspendedRcksPSprite().getNextAvailableObject(), 80);
		assertEquals(1, health());
	}

	@Test
	public void tiltingMovesTheBirdAndABirdOutOfReachGivesNoHang() {
		// The accelerometer is added before startRun so that the game finds it when it starts
		// listening.
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		startRun();
		Bird bird = mEntities.getBird();
		// Readings are x, y, z; only x changes between the two events, from 2 to 0.5.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 2, 0, 9.8f }).build());
		play(1);
		float x = bird.getX();
		assertEquals(290, x, 10); // 2 x 100 px a second from 90
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0.5f, 0, 9.8f }).build());
		play(0.5);
		assertEquals(x, bird.getX(), 0.01); // a small tilt stops it

		// The tilt has moved the bird to about x 290, out of the caveman's reach. Holding the hang
		// point for 1.5 s leaves him running at y 302 and the bird not clapsing.
		touch(MotionEvent.ACTION_DOWN, 750, 150);
		play(1.5);
		assertFalse(mCaveman.isHanging() || bird.isClapsing());
		assertEquals(302, mCaveman.getY(), 0.01);
	}

	@Test
	public void theMegaBoostIconSpendsItsCounterWhenTheBoostEnds() {
		startRun();
		// The run starts with one mega boost stored. Touching (685, 35) uses it at once: mode 4
		// and a scroll speed of 200.
		assertEquals(1, prefs().getSharedPreferenceInt("MagBoostCounter"));
		touch(MotionEvent.ACTION_DOWN, 685, 35);
		assertEquals(4, mMain.getGameStatusManagerAPST().getGameMode());
		assertEquals(200, mEntities.getParallaxBGCurrentChangePerSecond(), 0.01);
		// 8.5 s of play outlasts the boost. Only when the boost ends is the counter taken down to
		// 0 and the icon hidden.
		play(8.5);
		assertEquals(0, mMain.getGameStatusManagerAPST().getGameMode());
		assertEquals(0, prefs().getSharedPreferenceInt("MagBoostCounter"));
		assertFalse(mEntities.getMegaBoostIcon().isVisible());
	}

	@Test
	public void rocksAndLogsBreakAndTheDinoEatsTheCavemanAtZeroWarnings() {
		startRun();
		// Each hit takes a fresh object from its pool and costs one warning. Log, large rock,
		// small rock and log take health from 0 to 4 and push the dino right.
		Hurdle log = hit(mEntities.getLogPSprite().getNextAvailableObject());
		assertTrue(log.isObjectFree());
		assertEquals(1, health());
		float dinoX = mEntities.getDino().getX();
		hit(mEntities.getLargeGroundRcksPSprite().getNextAvailableObject());
		hit(mEntities.getSmallGroundRcksPSprite().getNextAvailableObject());
		hit(mEntities.getLogPSprite().getNextAvailableObject());
		assertEquals(4, health());
		assertTrue(mEntities.getDino().getX() > dinoX);
		// The fifth hit, with no warnings left, ends the run: the dino-eat scene shows within 1.5
		// s and the game-over scene 5 s later.
		hit(mEntities.getLogPSprite().getNextAvailableObject());
		play(1.5); // the lunge and the bite
		assertTrue(mMain.getEngine().getScene() instanceof DinoEatCavemanScene);
		play(5);
		assertTrue(mMain.getEngine().getScene() instanceof GameOverScene);
	}

	@Test
	public void anActiveShieldIsSpentInsteadOfTheCaveman() {
		startRun();
		// Touching (760, 35) turns the shield on. Five log hits then leave the run going, and the
		// shield, its icon and its stored counter are all spent.
		touch(MotionEvent.ACTION_DOWN, 760, 35);
		assertTrue(mCaveman.isShieldActivated());
		for (int i = 0; i < 5; i++) {
			hit(mEntities.getLogPSprite().getNextAvailableObject());
		}
		play(1.5);
		assertTrue(mMain.getEngine().getScene() instanceof MainGameScene);
		assertFalse(mCaveman.isShieldActivated() || mEntities.getShieldIcon().isVisible());
		assertEquals(0, prefs().getSharedPreferenceInt("ShieldCounter"));
	}

	@Test
	public void anOilSpillSlowsTheCavemanUntilHeIsClearOfIt() {
		startRun();
		// An oil spill at the caveman slows him and drops the scroll speed to 25. 2.5 s later he
		// is past it and the speed is back above 30.
		hit(mEntities.getLargeOilSpillPSprite().getNextAvailableObject());
		assertTrue(mCaveman.isSlowedDown());
		assertEquals(25, mEntities.getParallaxBGCurrentChangePerSecond(), 0.01);
		play(2.5);
		assertFalse(mCaveman.isSlowedDown());
		assertTrue(mEntities.getParallaxBGCurrentChangePerSecond() > 30);
	}

	@Test
	public void aPitIsCoveredWhileInvisibleAndOtherwiseDropsTheCaveman() {
		startRun();
		// In mode 1 the medium pit is covered and counted instead of dropping him.
		mMain.getGameStatusManagerAPST().setGameMode(1);
		hit(mEntities.getMediumPitPsprite().getNextAvailableObject());
		play(2); // a 560 px tile stretched 1.3 times scrolls off
		assertEquals(1, mMain.getGameStatusManagerAPST().getPitsCovered());
		mMain.getGameStatusManagerAPST().setGameMode(0);
		// Back in mode 0 the large pit drops him: the pitFalling scene shows after 0.5 s, then
		// game over within 7 s more.
		hit(mEntities.getLargePitPSprite().getNextAvailableObject());
		play(0.5); // he drops for 0.5 s
		assertTrue(mMain.getEngine().getScene() instanceof pitFalling);
		play(7);
		assertTrue(mMain.getEngine().getScene() instanceof GameOverScene);
	}
}
