/*
 * Checks an animated sprite's frame order, loop events and final state while a real engine drives
 * it through a scene. The test advances the main looper to make time pass. At each frame change
 * the listener appends the current tile to a log, so one string comparison checks the order of
 * every callback.
 */
package com.altetra.controllers.gos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimatedSpriteRefurbTest {

	@Test
	public void framesPlayInOrderForTheLoopCountUnderTheEngineTicks() {
		Engine engine = new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new Camera(0, 0, 800, 500)));
		Scene scene = new Scene();
		engine.setScene(scene);
		// The 200 x 200 region split 2 x 2 gives four tiles, numbered 0 to 3, so the frame list 3,
		// 1, 2 uses valid indices out of order.
		TiledTextureRegion region = new TiledTextureRegion(new BitmapTextureAtlas(new TextureManager(), 200, 200), 200, 200, 2, 2);
		final AERAnimatedSprite sprite = new AERAnimatedSprite(0, 0, region, new VertexBufferObjectManager());
		scene.attachChild(sprite);
		final List<String> log = new ArrayList<String>();

		// Loop count 1: the frames play once and are repeated once.
		sprite.animate(new int[] { 3, 1, 2 }, 100, 1, new AnimatedSpriteRefurb.IAnimationListener() {
			// The start callback reads the tile the sprite already shows, which is the first
			// listed frame, 3.
			public void onAnimationStarted(AnimatedSpriteRefurb pAnimatedSprite, int pInitialLoopCount) {
				log.add("start " + pInitialLoopCount + " tile " + sprite.getCurrentTileIndex());
			}

			public void onAnimationFrameChanged(AnimatedSpriteRefurb pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
				log.add("tile " + sprite.getCurrentTileIndex());
			}

			public void onAnimationLoopFinished(AnimatedSpriteRefurb pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
				log.add("loop " + pRemainingLoopCount);
			}

			public void onAnimationFinished(AnimatedSpriteRefurb pAnimatedSprite) {
				log.add("finished");
			}
		});
		// Nothing has animated yet: frames advance only as the main looper is idled after the
		// engine starts.
		engine.start();
		// At 100 ms per frame, tiles 3, 1 and 2 show at 0, 100 and 200 ms. At 300 ms the first
		// pass ends, leaving 0 repeats, and tile 3 shows again. The next change, at 400 ms, lies
		// past 350 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
		assertEquals("[start 1 tile 3, tile 1, tile 2, loop 0, tile 3]", log.toString());

		// One more second is more than the 200 ms the second pass still needs, so the log holds
		// its last two frames and then the finish with no further loop event.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("[start 1 tile 3, tile 1, tile 2, loop 0, tile 3, tile 1, tile 2, finished]", log.toString());
		assertFalse(sprite.isAnimationRunning());
		// After finishing, the sprite keeps the last frame of the list, tile 2, and does not go
		// back to the first.
		assertEquals(2, sprite.getCurrentTileIndex());
	}
}
