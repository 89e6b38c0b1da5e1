// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.util.modifier.ease;

public class EaseQuadIn implements IEaseFunction {

	private static EaseQuadIn sInstance;

	public static EaseQuadIn getInstance() {
		if (sInstance == null) {
			sInstance = new EaseQuadIn();
		}
		return sInstance;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return p * p;
	}
}
