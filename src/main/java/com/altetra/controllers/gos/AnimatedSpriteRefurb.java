package com.altetra.controllers.gos;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Tiled sprite that plays a sequence of its tiles, each shown for the same number of
 * milliseconds, as the engine's time passes. A loop count of -1 repeats without end; otherwise
 * the sequence plays once and then repeats loop-count more times, and the animation stops on its
 * last frame.
 */
public class AnimatedSpriteRefurb extends TiledSprite {

	public static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning;
	private int[] mFrames;
	private long mFrameDuration;
	private int mFrameIndex;
	private float mFrameMillisPassed;
	/**
	 * Kept for the listener calls. mRemainingLoopCount counts down, except at -1, which is never
	 * decremented and so never reaches 0.
	 */
	private int mInitialLoopCount;
	private int mRemainingLoopCount;
	private IAnimationListener mAnimationListener;

	public AnimatedSpriteRefurb(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSpriteRefurb(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	/** Keeps the current tile. */
	public void stopAnimation() {
		mAnimationRunning = false;
	}

	/** All tiles in order, repeated without end. */
	public void animate(long pFrameDuration) {
		animate(pFrameDuration, LOOP_CONTINUOUS, null);
	}

	/** All tiles in order. */
	public void animate(long pFrameDuration, int pLoopCount, IAnimationListener pAnimationListener) {
		animate(getFrameRange(0, getTileCount() - 1), pFrameDuration, pLoopCount, pAnimationListener);
	}

	/** Tiles pFirstTileIndex to pLastTileIndex; pLoop repeats them without end, else once. */
	public void animate(int pFirstTileIndex, int pLastTileIndex, long pFrameDuration, boolean pLoop) {
		animate(pFirstTileIndex, pLastTileIndex, pFrameDuration, pLoop, null);
	}

	public void animate(int pFirstTileIndex, int pLastTileIndex, long pFrameDuration, boolean pLoop,
			IAnimationListener pAnimationListener) {
		// A false pLoop gives loop count 0: one play, then onAnimationFinished.
		animate(getFrameRange(pFirstTileIndex, pLastTileIndex), pFrameDuration, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	public void animate(int[] pFrames, long pFrameDuration, int pLoopCount) {
		animate(pFrames, pFrameDuration, pLoopCount, null);
	}

	/** Shows the first frame at once and tells the listener that the animation started. */
	public void animate(int[] pFrames, long pFrameDuration, int pLoopCount, IAnimationListener pAnimationListener) {
		// The copy keeps later changes to the caller's array out. Its new identity is also what
		// updateAnimation compares to notice a restart.
		mFrames = pFrames.clone();
		mFrameDuration = pFrameDuration;
		mInitialLoopCount = pLoopCount;
		mRemainingLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mFrameIndex = 0;
		mFrameMillisPassed = 0;
		mAnimationRunning = true;
		// At least one frame is needed; an empty sequence throws ArrayIndexOutOfBoundsException
		// here.
		setCurrentTileIndex(mFrames[0]);
		if (mAnimationListener != null) {
			mAnimationListener.onAnimationStarted(this, mInitialLoopCount);
		}
	}

	private static int[] getFrameRange(int pFirst, int pLast) {
		// Both ends are included: 2 to 5 gives {2, 3, 4, 5}. A last index below first - 1 gives a
		// negative size and throws.
		int[] frames = new int[pLast - pFirst + 1];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = pFirst + i;
		}
		return frames;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mAnimationRunning) {
			updateAnimation(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void updateAnimation(float pSecondsElapsed) {
		// Leftover time carries over: with 100 ms frames, an update of 250 ms moves two frames and
		// keeps 50 ms.
		mFrameMillisPassed += pSecondsElapsed * 1000;
		// The listener may start another animation or stop this one; the loop then ends.
		final IAnimationListener listener = mAnimationListener;
		final int[] frames = mFrames;
		while (mAnimationRunning && frames == mFrames && mFrameMillisPassed >= mFrameDuration) {
			mFrameMillisPassed -= mFrameDuration;
			int oldFrameIndex = mFrameIndex;
			// With frames {0, 1, 2}, 100 ms and loop count 1, tiles 0, 1, 2 show until 300 ms. The
			// loop then finishes with 0 remaining and 0, 1, 2 play again. At 600 ms the animation
			// finishes on tile 2.
			if (mFrameIndex + 1 < mFrames.length) {
				mFrameIndex++;
			} else if (mRemainingLoopCount == 0) {
				mAnimationRunning = false;
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			} else {
				if (mRemainingLoopCount > 0) {
					mRemainingLoopCount--;
				}
				if (listener != null) {
					listener.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
				}
				// The loop listener may have restarted or stopped the animation; the index must
				// not be reset then.
				if (frames != mFrames || !mAnimationRunning) {
					return;
				}
				mFrameIndex = 0;
			}
			setCurrentTileIndex(mFrames[mFrameIndex]);
			if (listener != null) {
				listener.onAnimationFrameChanged(this, oldFrameIndex, mFrameIndex);
			}
			// A duration of zero or less never uses up the time, so this allows one frame per
			// update instead of an endless loop.
			if (mFrameDuration <= 0) {
				break;
			}
		}
	}

	/** Frame indexes are positions in the animation's frame sequence. */
	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSpriteRefurb pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSpriteRefurb pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSpriteRefurb pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSpriteRefurb pAnimatedSprite);
	}
}
