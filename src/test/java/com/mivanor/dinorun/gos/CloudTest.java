/*
 * Tests Cloud's movement under a started Engine with an 800 x 500 camera. Launched from the right,
 * the cloud drifts left on each tick, and once wholly off the left edge it is relaunched at the
 * right. Ticks come from idling Robolectric's main looper for a set time.
 */
package com.mivanor.dinorun.gos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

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
public class CloudTest {

	@Test
	public void cloudDriftsLeftWithTheTicksAndComesBackFromTheRight() {
		Engine engine = new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new Camera(0, 0, 800, 500)));
		Scene scene = new Scene();
		engine.setScene(scene);
		Cloud cloud = new Cloud(new TiledTextureRegion(new BitmapTextureAtlas(new TextureManager(), 120, 60), 120, 60, 1, 1),
				new VertexBufferObjectManager());
		scene.attachChild(cloud);
		// Launched before engine.start, so the first tick moves it from its starting x of 805.
		cloud.launchCloudFromRight();
		engine.start();

		// About one second of ticks at 50 to 100 px/s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After 1 s at 50 to 100 px/s the cloud lies between 805 - 100 and 805 - 50. The bounds
		// are widened by 1 and 2 px to allow for tick timing.
		assertTrue(cloud.getX() > 805 - 101 && cloud.getX() < 805 - 48);

		// Wholly past the left edge: the next tick relaunches it at x 805 and a height of 12 to 50.
		cloud.setPosition(-121, 30);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		assertEquals(805, cloud.getX(), 0);
		assertTrue(cloud.getY() >= 12 && cloud.getY() <= 50);
	}
}
