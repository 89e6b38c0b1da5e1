// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.util.modifier.ease;

public class EaseLinear implements IEaseFunction {

	private static EaseLinear sInstance;

	public static EaseLinear getInstance() {
		if (sInstance == null) {
			sInstance = new EaseLinear();
		}
		return sInstance;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return pSecondsElapsed / pDuration;
	}
}
