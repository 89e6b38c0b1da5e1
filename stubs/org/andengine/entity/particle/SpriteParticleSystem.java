// Stand-in for AndEngine (GLES2 API), written for this project: plain Java, no rendering, no GL.
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

/**
 * Spawns sprite particles at the emitter, between the minimum and maximum rate per second and up
 * to the maximum alive at once; each is set up by the initializers, moved by its velocity, checked
 * by the modifiers at every update, and removed once expired.
 */
public class SpriteParticleSystem extends Entity {

	private final RectangleParticleEmitter mEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<IParticleInitializer<Sprite>> mInitializers = new ArrayList<IParticleInitializer<Sprite>>();
	private final ArrayList<IParticleModifier<Sprite>> mModifiers = new ArrayList<IParticleModifier<Sprite>>();
	private final ArrayList<Particle<Sprite>> mParticles = new ArrayList<Particle<Sprite>>();
	private final float[] mPosition = new float[2];
	private float mParticlesDue;

	public SpriteParticleSystem(final RectangleParticleEmitter pEmitter, final float pRateMinimum, final float pRateMaximum,
			final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		mEmitter = pEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void addParticleInitializer(final IParticleInitializer<Sprite> pInitializer) {
		mInitializers.add(pInitializer);
	}

	public void addParticleModifier(final IParticleModifier<Sprite> pModifier) {
		mModifiers.add(pModifier);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		for (int i = mParticles.size() - 1; i >= 0; i--) {
			final Particle<Sprite> particle = mParticles.get(i);
			for (final IParticleModifier<Sprite> modifier : mModifiers) {
				modifier.onUpdateParticle(particle);
			}
			if (particle.isExpired()) {
				detachChild(particle.getEntity());
				mParticles.remove(i);
			}
		}
		mParticlesDue += MathUtils.random(mRateMinimum, mRateMaximum) * pSecondsElapsed;
		while (mParticlesDue >= 1 && mParticles.size() < mParticlesMaximum) {
			mParticlesDue--;
			mEmitter.getPositionOffset(mPosition);
			final Particle<Sprite> particle = new Particle<Sprite>(new Sprite(mPosition[0], mPosition[1], mTextureRegion,
					mVertexBufferObjectManager));
			for (final IParticleInitializer<Sprite> initializer : mInitializers) {
				initializer.onInitializeParticle(particle);
			}
			mParticles.add(particle);
			attachChild(particle.getEntity());
		}
		// Any spawns still owed above one are dropped here, so a frame held back by the maximum
		// loses the rest of its count; AndEngine's particle system keeps the whole leftover for
		// later frames.
		mParticlesDue = Math.min(mParticlesDue, 1);
	}
}
