// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.util.math;

import java.util.Random;

public class MathUtils {

	public static final Random RANDOM = new Random();

	/** A random int from pMin to pMax, both included. */
	public static int random(final int pMin, final int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}

	/** A random float from pMin to pMax, both included. */
	public static float random(final float pMin, final float pMax) {
		return pMin + RANDOM.nextInt(Integer.MAX_VALUE) / (float) (Integer.MAX_VALUE - 1) * (pMax - pMin);
	}
}
