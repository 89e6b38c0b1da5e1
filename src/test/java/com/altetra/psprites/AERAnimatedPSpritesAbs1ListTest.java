/*
 * Checks that the sprite pool hands a freed object out again before it creates a new one. It also
 * checks what freeing and reusing do to an object's visibility and free flag. The pool is an
 * anonymous subclass that supplies how objects are created and how the next one is fetched.
 */
package com.altetra.psprites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.altetra.controllers.gos.AERAnimatedSprite;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;

public class AERAnimatedPSpritesAbs1ListTest {

	/**
	 * A single-tile region covering the whole 100 x 50 atlas is enough, since only pooling is
	 * checked.
	 */
	private final TiledTextureRegion mRegion = new TiledTextureRegion(new BitmapTextureAtlas(new TextureManager(), 100, 50), 100, 50, 1, 1);

	/**
	 * The subclass creates each new sprite from the same region and sends getNextAvailableObject
	 * straight to the base lookup, so the base logic is what runs here.
	 */
	private final AERAnimatedPSpritesAbs1List mPool = new AERAnimatedPSpritesAbs1List(mRegion) {
		@Override
		protected AERAnimatedSprite getNewObject() {
			return new AERAnimatedSprite(0, 0, mRegion, new VertexBufferObjectManager());
		}

		@Override
		public AERAnimatedSprite getNextAvailableObject() {
			return getNextAvailableObjectBase();
		}
	};

	@Test
	public void aFreedObjectIsHandedOutAgainAndTheListGrowsOnlyWhenNoneIsFree() {
		AERAnimatedSprite first = mPool.getNextAvailableObject();
		AERAnimatedSprite second = mPool.getNextAvailableObject();
		assertNotSame(first, second);

		// A freed object is hidden and left out of the updates until reused.
		PhysicsHandler physicsHandler = new PhysicsHandler(first);
		first.registerUpdateHandler(physicsHandler);
		physicsHandler.setVelocity(-100, 0);
		first.makeObjectFree();
		// The assertion below expects x at -100: a velocity of -100 px/s over the one second
		// passed to onUpdate, starting from 0.
		first.onUpdate(1);
		assertFalse(first.isVisible());
		assertEquals(-100, first.getX(), 0);

		AERAnimatedSprite third = mPool.getNextAvailableObject();
		// The freed sprite is returned instead of a new one, so the pool still holds two objects.
		assertSame(first, third);
		assertTrue(third.isVisible());
		assertFalse(third.isObjectFree());
		assertEquals(2, mPool.getPool().size());

		// With both objects in use, the pool has to create a third.
		assertNotSame(first, mPool.getNextAvailableObject());
		assertEquals(3, mPool.getPool().size());
	}
}
