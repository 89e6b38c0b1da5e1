package com.mivanor.dinorun.utils;

/**
 * Percentages are of the 800 x 500 camera that every scene works in.
 */
public class APSTMathUtils {

	/**
	 * Scenes place and hit-test in this 800 x 500 space, and touch points are compared against it
	 * as pixels.
	 */
	public static final float CAMERA_WIDTH = 800;
	public static final float CAMERA_HEIGHT = 500;

	/**
	 * Multiplies before dividing, so 25 gives 800 * 25 / 100 = 200.
	 */
	public static float getXPixelsFromPercentage(float pPercentage) {
		return CAMERA_WIDTH * pPercentage / 100f;
	}

	/**
	 * 50 gives 500 * 50 / 100 = 250.
	 */
	public static float getYPixelsFromPercentage(float pPercentage) {
		return CAMERA_HEIGHT * pPercentage / 100f;
	}

	/** Whether the point (pX, pY) in pixels lies in the area given in percentages, edges included. */
	public static boolean isPointInsidePercentageArea(float pStartX, float pStartY, float pEndX, float pEndY, float pX, float pY) {
		return pX >= getXPixelsFromPercentage(pStartX) && pX <= getXPixelsFromPercentage(pEndX)
				&& pY >= getYPixelsFromPercentage(pStartY) && pY <= getYPixelsFromPercentage(pEndY);
	}

	/** Whether two rectangles, each given by its top-left and bottom-right corners, overlap; touching edges do not. */
	public static boolean isEntity1CollidedWithEntity2(float pStartX1, float pStartY1, float pEndX1, float pEndY1,
			float pStartX2, float pStartY2, float pEndX2, float pEndY2) {
		// The rectangles are apart when either one ends at or before the other starts on some
		// axis; this is the negation of that.
		return pStartX1 < pEndX2 && pStartX2 < pEndX1 && pStartY1 < pEndY2 && pStartY2 < pEndY1;
	}
}
