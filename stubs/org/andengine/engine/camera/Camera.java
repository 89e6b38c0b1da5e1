// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.engine.camera;

/** The visible rectangle of the scene, in scene coordinates. */
public class Camera {

	private final float mX, mY, mWidth, mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	/** Whether a rectangle at (pX, pY) of the given size overlaps the camera. */
	public boolean isRectangleVisible(final float pX, final float pY, final float pWidth, final float pHeight) {
		return pX < mX + mWidth && pX + pWidth > mX && pY < mY + mHeight && pY + pHeight > mY;
	}
}
