package com.altetra.psprites;

import com.altetra.controllers.gos.AERAnimatedSprite;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;

/**
 * Base type for pools of animated sprites; the concrete pool decides how sprites are created,
 * reused and released.
 */
public abstract class AERAnimatedPSpriteAbs {
	
	public abstract AERAnimatedSprite getNextAvailableObject();
	
	/**
	 * Clear All the sprites in the pool
	 */
	public abstract void clearAllPool();
	
	/**
	 * clear the pool and detach from pPoolPArentEntity
	 * @param pPoolPArentEntity
	 * @param pEngine
	 */
	public abstract void clearAndReleaseAllPool(final Entity pPoolPArentEntity, Engine pEngine);
}
