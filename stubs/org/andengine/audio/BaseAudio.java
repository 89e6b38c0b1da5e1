// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.audio;

/**
 * Play state of a sound or a music track (no audio is output): playing, paused, stopped or
 * released, with its looping flag and volume. A released one cannot be used again.
 */
public abstract class BaseAudio {

	private boolean mPlaying;
	private boolean mPaused;
	private boolean mReleased;
	private boolean mLooping;
	private float mVolume = 1;

	public boolean isPlaying() {
		return mPlaying;
	}

	public void play() {
		assertNotReleased();
		mPlaying = true;
		mPaused = false;
	}

	public void pause() {
		assertNotReleased();
		if (mPlaying) {
			mPlaying = false;
			mPaused = true;
		}
	}

	public void resume() {
		assertNotReleased();
		if (mPaused) {
			mPlaying = true;
			mPaused = false;
		}
	}

	public void stop() {
		assertNotReleased();
		mPlaying = false;
		mPaused = false;
	}

	public void release() {
		assertNotReleased();
		mPlaying = false;
		mPaused = false;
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
			throw new IllegalStateException(getClass().getSimpleName() + " already released");
		}
	}
}
