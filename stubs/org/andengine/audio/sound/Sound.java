// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudio;

/** A sound made from an asset; it keeps its play state (see BaseAudio). */
public class Sound extends BaseAudio {

	Sound() {
	}
}
