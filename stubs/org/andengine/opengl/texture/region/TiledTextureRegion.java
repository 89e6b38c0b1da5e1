// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A region of columns x rows equal tiles; getWidth/getHeight give one tile's size. */
public class TiledTextureRegion implements ITiledTextureRegion {

	private final ITexture mTexture;
	private final float mTileWidth, mTileHeight;
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(final ITexture pTexture, final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		mTexture = pTexture;
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
		mTileWidth = pWidth / pTileColumns;
		mTileHeight = pHeight / pTileRows;
	}

	@Override
	public float getWidth() {
		return mTileWidth;
	}

	@Override
	public float getHeight() {
		return mTileHeight;
	}

	@Override
	public int getTileCount() {
		return mTileColumns * mTileRows;
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}
}
