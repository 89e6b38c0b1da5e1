// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.entity.particle;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.IEntity;

/** One particle: its entity, the physics handler that moves it, and whether it has expired. */
public class Particle<T extends IEntity> {

	private final T mEntity;
	private final PhysicsHandler mPhysicsHandler;
	private boolean mExpired;

	Particle(final T pEntity) {
		mEntity = pEntity;
		mPhysicsHandler = new PhysicsHandler(pEntity);
		pEntity.registerUpdateHandler(mPhysicsHandler);
	}

	public T getEntity() {
		return mEntity;
	}

	public PhysicsHandler getPhysicsHandler() {
		return mPhysicsHandler;
	}

	public boolean isExpired() {
		return mExpired;
	}

	public void setExpired(final boolean pExpired) {
		mExpired = pExpired;
	}
}
