// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.util.modifier.ease;

/** Maps the time passed within a duration to the share (0..1) of the change applied. */
public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
