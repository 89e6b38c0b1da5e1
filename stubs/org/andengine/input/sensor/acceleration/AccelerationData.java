// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.input.sensor.acceleration;

/** One accelerometer reading: m/s^2 along the device's x, y and z axes. */
public class AccelerationData {

	private final float[] mValues;

	public AccelerationData(final float[] pValues) {
		mValues = pValues.clone();
	}

	public float getX() {
		return mValues[0];
	}
}
