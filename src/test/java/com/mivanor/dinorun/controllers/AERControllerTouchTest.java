/*
 * Tests how touches split between a registered touch area and AERControllerTouch, outside any
 * activity. An Engine with an 800 x 500 camera and a scene are built by hand, and a
 * RenderSurfaceView laid out at 400 x 250 feeds them MotionEvents. A touch on the button is taken
 * by its onAreaTouched; a touch elsewhere reaches the controller, which moves the dragged sprite
 * as the finger moves.
 */
package com.mivanor.dinorun.controllers;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.altetra.controllers.gos.AERAnimatedSprite;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AERControllerTouchTest {

	/**
	 * Counts calls to the button's onAreaTouched. It is an instance field so that the anonymous
	 * subclass can change it.
	 */
	private int mButtonTouches;

	@Test
	public void aTouchAreaTakesItsTouchesAndTheDragControllerTheRest() {
		Engine engine = new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new Camera(0, 0, 800, 500)));
		Scene scene = new Scene();
		engine.setScene(scene);
		// One 100 x 100 tile, shared by both sprites, so the button's touch area spans (0, 0) to
		// (100, 100).
		TiledTextureRegion region = new TiledTextureRegion(new BitmapTextureAtlas(new TextureManager(), 100, 100), 100, 100, 1, 1);
		AERAnimatedSprite button = new AERAnimatedSprite(0, 0, region, new VertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				mButtonTouches++;
				return true;
			}
		};
		scene.registerTouchArea(button);
		AERAnimatedSprite dragged = new AERAnimatedSprite(300, 300, region, new VertexBufferObjectManager());
		// The controller is not kept in a variable; constructing it with the scene is enough to
		// route that scene's touches to it.
		new AERControllerTouch(dragged, scene);
		// A view half the camera's size: view pixels count double in the scene.
		RenderSurfaceView view = new RenderSurfaceView(RuntimeEnvironment.getApplication());
		view.setEngine(engine);
		view.layout(0, 0, 400, 250);

		// Scene point (90, 90) is on the button, which takes the touch.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 45, 45, 0));
		assertEquals(1, mButtonTouches);
		assertEquals(300, dragged.getX(), 0);

		// Scene point (400, 400) is on no area: the controller drags by the finger's moves.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 210, 205, 0));
		// The count staying at 1 shows that neither the second down nor the move reached the
		// button.
		assertEquals(1, mButtonTouches);
		assertEquals(310, dragged.getX(), 0);
		assertEquals(305, dragged.getY(), 0);
	}
}
