// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/**
 * Scene-tree node with position, size, visibility, colour, alpha, scale and rotation. An update
 * (unless ignored) runs the update handlers, then the entity modifiers (finished ones are
 * dropped), then the children, in that order.
 */
public class Entity implements IEntity {

	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private boolean mDisposed;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private float mRotation;
	private float mScaleX = 1, mScaleY = 1;
	private float mScaleCenterX, mScaleCenterY;
	private boolean mScaleCenterSet;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(final float pX) {
		mX = pX;
	}

	public void setY(final float pY) {
		mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	public float getWidthScaled() {
		return mWidth * mScaleX;
	}

	public float getHeightScaled() {
		return mHeight * mScaleY;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(final Color pColor) {
		setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
		mAlpha = pColor.getAlpha();
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public void setScale(final float pScale) {
		setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleX(final float pScaleX) {
		mScaleX = pScaleX;
	}

	/** The scale centre is local to the entity; unset, it is the middle of the entity. */
	public void setScaleCenterX(final float pScaleCenterX) {
		if (!mScaleCenterSet) {
			mScaleCenterY = mHeight / 2;
		}
		mScaleCenterX = pScaleCenterX;
		mScaleCenterSet = true;
	}

	/** Left edge of the scaled bounding box in the parent's coordinates. */
	protected float getScaledLeft() {
		final float centerX = mScaleCenterSet ? mScaleCenterX : mWidth / 2;
		return mX + centerX - centerX * mScaleX;
	}

	/** Top edge of the scaled bounding box in the parent's coordinates. */
	protected float getScaledTop() {
		final float centerY = mScaleCenterSet ? mScaleCenterY : mHeight / 2;
		return mY + centerY - centerY * mScaleY;
	}

	/** Overlap of the two scaled bounding boxes (rotation is not taken into account). */
	public boolean collidesWith(final Entity pOther) {
		// The boxes are measured in each entity's own parent coordinates, so entities under
		// different parents are compared in different frames; AndEngine's shapes instead test
		// their outlines after converting them to scene coordinates.
		final float left = getScaledLeft(), top = getScaledTop();
		final float otherLeft = pOther.getScaledLeft(), otherTop = pOther.getScaledTop();
		return left < otherLeft + pOther.getWidthScaled() && otherLeft < left + getWidthScaled()
				&& top < otherTop + pOther.getHeightScaled() && otherTop < top + getHeightScaled();
	}

	public IEntity getParent() {
		return mParent;
	}

	public void setParent(final IEntity pParent) {
		mParent = pParent;
	}

	public void attachChild(final IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("The entity already has a parent");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(final IEntity pEntity) {
		final boolean removed = mChildren.remove(pEntity);
		if (removed) {
			pEntity.setParent(null);
		}
		return removed;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public IEntity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public final void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Update handlers run before entity modifiers here, whereas AndEngine's Entity updates its
	 * modifiers first, then its handlers, then its children.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final IEntity child : mChildren.toArray(new IEntity[0])) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	public void dispose() {
		mDisposed = true;
	}

}
