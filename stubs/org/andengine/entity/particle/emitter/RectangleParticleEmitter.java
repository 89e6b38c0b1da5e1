// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.entity.particle.emitter;

import org.andengine.util.math.MathUtils;

/** Emits at random points of a rectangle given by its centre and size. */
public class RectangleParticleEmitter {

	private final float mCenterX, mCenterY, mWidth, mHeight;

	public RectangleParticleEmitter(final float pCenterX, final float pCenterY, final float pWidth, final float pHeight) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** Writes a random point of the rectangle into pOffset (x, y). */
	public void getPositionOffset(final float[] pOffset) {
		pOffset[0] = mCenterX - mWidth / 2 + MathUtils.random(0f, mWidth);
		pOffset[1] = mCenterY - mHeight / 2 + MathUtils.random(0f, mHeight);
	}
}
