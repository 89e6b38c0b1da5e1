// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.entity.particle.modifier;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Expires a particle once it is wholly outside the camera. */
public class OffCameraExpireParticleModifier<T extends IEntity> implements IParticleModifier<T> {

	private final Camera mCamera;

	public OffCameraExpireParticleModifier(final Camera pCamera) {
		mCamera = pCamera;
	}

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final T entity = pParticle.getEntity();
		if (!mCamera.isRectangleVisible(entity.getX(), entity.getY(), entity.getWidthScaled(), entity.getHeightScaled())) {
			pParticle.setExpired(true);
		}
	}
}
