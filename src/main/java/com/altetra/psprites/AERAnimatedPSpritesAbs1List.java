/*
 * Keeps a growable round-robin pool of animated sprites, with the subclass supplying new ones
 * through getNewObject. getNextAvailableObjectBase takes a sprite from findAvailableObject and
 * resets it for reuse. The search starts just after currentUsedIndex and wraps to the start. A new
 * sprite is added only when no pooled one reports isObjectFree. The pool only ever sets that flag
 * to false, so callers must free a sprite before it can be reused.
 */
package com.altetra.psprites;

import com.altetra.controllers.gos.AERAnimatedSprite;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public abstract class AERAnimatedPSpritesAbs1List extends AERAnimatedPSpriteAbs {

	private ArrayList<AERAnimatedSprite> pool=new ArrayList<AERAnimatedSprite>();
	/**
	 * Stays -1 until the first sprite is handed out, then holds the index of the sprite last
	 * returned.
	 */
	private int currentUsedIndex = -1;
	public ArrayList<AERAnimatedSprite> getPool(){
		return pool;
	}
	
	protected abstract AERAnimatedSprite getNewObject();

	public AERAnimatedPSpritesAbs1List(TiledTextureRegion pTexture) {
		super();
	}	
	
	public AERAnimatedSprite getNextAvailableObjectBase(){
		AERAnimatedSprite animatedSprite=findAvailableObject();
		
		animatedSprite.clearEntityModifiers();
		animatedSprite.setIgnoreUpdate(false);
		animatedSprite.setObjectFree(false);
		// Puts the sprite one width and one height past the top-left origin, so it starts out of
		// view until the caller moves it.
		animatedSprite.setPosition(-animatedSprite.getWidth(), -animatedSprite.getHeight());
		animatedSprite.setVisible(true);
		return animatedSprite;
	}
	
	private AERAnimatedSprite findAvailableObject() {
		AERAnimatedSprite sprite;
		if(pool.size()==0){
			pool.add(getNewObject());
			currentUsedIndex=0;
			sprite = pool.get(currentUsedIndex);
		}else{
			// Example with three sprites and index 2: the index becomes 3, equals the size and
			// wraps to 0. If slot 0 is busy, slots 1 and 2 are checked, and if all are busy a
			// fourth sprite is added at index 3.
			currentUsedIndex++;
			if(currentUsedIndex==pool.size()) currentUsedIndex=0;
			if(pool.get(currentUsedIndex).isObjectFree()){
				sprite = pool.get(currentUsedIndex);
			}else{			
				int availIndex=getIndexOfAvailableObject();
				if(availIndex!=-1){
					currentUsedIndex = availIndex;
					sprite = pool.get(currentUsedIndex);
				}else{
					pool.add(getNewObject());
					currentUsedIndex=pool.size()-1;
					sprite = pool.get(currentUsedIndex);
				}
			}
		}	
		
		return sprite;
	}

	/**
	 * Scans from just after currentUsedIndex to the end, then from 0 up to but not including it,
	 * so the slot already found busy is skipped. Returns -1 when every sprite is in use.
	 */
	private int getIndexOfAvailableObject() {		
		int i;
		for(i=(currentUsedIndex+1);i<pool.size();i++){
			if(pool.get(i).isObjectFree()){
				return i;
			}
		}
		for(i=0;i<currentUsedIndex;i++){
			if(pool.get(i).isObjectFree()){
				return i;
			}
		}
		return -1;
	}

	public void clearAllPool() {
		int size = pool.size();
		for(int i=0;i<size;i++){
			pool.remove(0);
		}
	}

	public void clearAndReleaseAllPool(final Entity pPoolPArentEntity, Engine pEngine) {
		// Detaching and removing run later on the engine's update thread, so the pool is not yet
		// empty when this method returns.
		pEngine.runOnUpdateThread(new Runnable() {
			public void run() {
				int size = pool.size();
				for(int i=0;i<size;i++){
					pPoolPArentEntity.detachChild(pool.get(0));
					pool.remove(0);
				}
			}
		});
	}	
}
