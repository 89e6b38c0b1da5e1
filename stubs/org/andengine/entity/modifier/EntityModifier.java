// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Common state of the entity modifiers: started/finished and the listener, told when the
 * modifier starts (its first update) and when it finishes.
 */
public abstract class EntityModifier implements IEntityModifier {

	protected final IEntityModifierListener mListener;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(final IEntityModifierListener pListener) {
		mListener = pListener;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
	}

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onStarted(pItem);
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		final float used = onUpdateRunning(pSecondsElapsed, pItem);
		if (mFinished && mListener != null) {
			mListener.onModifierFinished(this, pItem);
		}
		return used;
	}

	protected void setFinished() {
		mFinished = true;
	}

	/** Called at the first update, before the start listener. */
	protected void onStarted(final IEntity pItem) {
	}

	/** Applies the time passed; calls setFinished() at the end. Returns the seconds used. */
	protected abstract float onUpdateRunning(float pSecondsElapsed, IEntity pItem);
}
