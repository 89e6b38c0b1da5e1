/*
 * Bundles a tiled texture region with a bitmap texture atlas so both travel as one value; they are
 * set together by the two-argument constructor or one at a time through the setters.
 */
package com.mivanor.dinorun.utils.gos;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class APSTTextureResource {

	private TiledTextureRegion mTexture;
	private BitmapTextureAtlas mBitmapTextureAtlas;

	public APSTTextureResource(TiledTextureRegion pTexture,
			BitmapTextureAtlas pBitmapTextureAtlas) {
		mTexture = pTexture;
		mBitmapTextureAtlas = pBitmapTextureAtlas;
	}

	/**
	 * Leaves both fields null, so the getters return null until the matching setters run.
	 */
	public APSTTextureResource() {
	}
	
	/*
	 * GETTERS AND SETTERS
	 */

	public TiledTextureRegion getTexture() {
		return mTexture;
	}

	public void setTexture(TiledTextureRegion mTexture) {
		this.mTexture = mTexture;
	}

	public BitmapTextureAtlas getBitmapTextureAtlas() {
		return mBitmapTextureAtlas;
	}

	public void setBitmapTextureAtlas(BitmapTextureAtlas mBitmapTextureAtlas) {
		this.mBitmapTextureAtlas = mBitmapTextureAtlas;
	}
}
