// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.entity.util;

import android.util.Log;

/** Logs the updates per second once a second. */
public class FPSLogger extends FPSCounter {

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mSecondsElapsed >= 1) {
			Log.d("FPSLogger", String.format("FPS: %.2f", getFPS()));
			reset();
		}
	}
}
