package com.mivanor.dinorun.psprites;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.altetra.psprites.AERAnimatedPSpritesAbs1List;
import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.gos.hurdles.Rocks;
import com.mivanor.dinorun.utils.APSTLog;

import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Pool of suspended Rocks (hurdle type 1) on scene child layer 3. The rock hangs 80 above the
 * ground line; its collision box keeps to the top of the 100 x 90 tile, so a standing caveman hits
 * it and a sliding one (whose box starts 60 below his top) passes under it.
 */
public class SmallSuspendedRockPSprite extends AERAnimatedPSpritesAbs1List {

	private TiledTextureRegion mTexture;
	private APSTMainGameActivity mMain;

	public SmallSuspendedRockPSprite(TiledTextureRegion pTexture,
			APSTMainGameActivity pMain) {
		super(pTexture);
		mTexture = pTexture;
		mMain = pMain;
	}

	@Override
	protected AERAnimatedSprite getNewObject() {
		// Only 1 and 30 differ from the ground pool's 2 and 85; 800, 500 equal the camera's size.
		Rocks rock = new Rocks(800, 500, mTexture, mMain, 1, 5, 5, 95, 30);
		// Attached once at creation; reused rocks stay in the scene.
		mMain.getMainGameScene().getChildByIndex(3).attachChild(rock);

		// The new rock is not in the pool yet, hence the + 1.
		APSTLog.i("SmallSuspendedRock POb Created, now size = " + (super.getPool().size() + 1));
		return rock;
	}

	@Override
	public Rocks getNextAvailableObject() {
		// The cast holds while getNewObject is the only source of pooled objects.
		return (Rocks) super.getNextAvailableObjectBase();
	}

}
