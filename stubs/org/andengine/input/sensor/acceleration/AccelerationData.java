// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.input.sensor.acceleration;

/** One accelerometer reading (m/s^2 on the device's x, y and z axes) and its accuracy. */
public class AccelerationData {

	private final float[] mValues;
	private final int mAccuracy;

	public AccelerationData(final float[] pValues, final int pAccuracy) {
		mValues = pValues.clone();
		mAccuracy = pAccuracy;
	}

	public float getX() {
		return mValues[0];
	}

	public float getY() {
		return mValues[1];
	}

	public float getZ() {
		return mValues[2];
	}

	public int getAccuracy() {
		return mAccuracy;
	}
}
