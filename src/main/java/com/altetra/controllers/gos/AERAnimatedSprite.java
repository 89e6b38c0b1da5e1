package com.altetra.controllers.gos;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Game object that a pool can hand out again: a free object is hidden and not updated until the
 * pool takes it (the pool makes it visible, updated and in use again).
 */
public class AERAnimatedSprite extends AnimatedSpriteRefurb {

	/**
	 * This is set only through setObjectFree or makeObjectFree; the flag by itself neither hides
	 * nor stops the object.
	 */
	protected boolean isObjectFree;

	public AERAnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AERAnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public boolean isObjectFree() {
		return isObjectFree;
	}

	public void setObjectFree(boolean pObjectFree) {
		isObjectFree = pObjectFree;
	}

	public void makeObjectFree() {
		setObjectFree(true);
		setVisible(false);
		setIgnoreUpdate(true);
	}

	public void makeObjectFreeWithAllModifiers() {
		// Cleared first because a freed object keeps its modifiers, and they would resume once the
		// pool lets it update again.
		clearEntityModifiers();
		makeObjectFree();
	}

	/**
	 * Brings the object back to its first tile with no animation or modifier running, for a new
	 * run; whether it is freed is up to the subclass.
	 */
	public void resetGameObject() {
		stopAnimation();
		clearEntityModifiers();
		// stopAnimation keeps the current tile, so the first tile is set here.
		setCurrentTileIndex(0);
	}
}
