// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.audio.sound;

import java.util.ArrayList;

/** Holds every sound made for it. */
public class SoundManager {

	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	void add(final Sound pSound) {
		mSounds.add(pSound);
	}
}
