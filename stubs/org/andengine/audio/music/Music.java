// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.audio.music;

import org.andengine.audio.BaseAudio;

/** A music made from an asset; it keeps its play state (see BaseAudio). */
public class Music extends BaseAudio {

	Music() {
	}
}
