// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.audio;

/**
 * Play state of a sound or a music track (no audio is output), in the manner of a media player:
 * play and resume start it (resume not after a stop), pause and stop end it; a released one
 * cannot be used again. The looping flag and the volume are kept.
 */
public abstract class BaseAudio {

	private boolean mPlaying;
	private boolean mStopped;
	private boolean mReleased;
	private boolean mLooping;
	private float mVolume = 1;

	public boolean isPlaying() {
		return mPlaying;
	}

	public void play() {
		assertNotReleased();
		mPlaying = true;
		mStopped = false;
	}

	public void pause() {
		assertNotReleased();
		mPlaying = false;
	}

	public void resume() {
		assertNotReleased();
		if (!mStopped) {
			mPlaying = true;
		}
	}

	public void stop() {
		assertNotReleased();
		mPlaying = false;
		mStopped = true;
	}

	public void release() {
		assertNotReleased();
		mPlaying = false;
		mReleased = true;
	}

	public void setLooping(final boolean pLooping) {
		assertNotReleased();
		mLooping = pLooping;
	}

	public void setVolume(final float pVolume) {
		assertNotReleased();
		mVolume = pVolume;
	}

	private void assertNotReleased() {
		if (mReleased) {
			// Throws IllegalStateException here, where AndEngine throws its AudioException.
			throw new IllegalStateException(getClass().getSimpleName() + " already released");
		}
	}
}
