package com.mivanor.dinorun.psprites;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.altetra.psprites.AERAnimatedPSpritesAbs1List;
import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.gos.hurdles.Rocks;
import com.mivanor.dinorun.utils.APSTLog;

import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Pool of small ground Rocks (hurdle type 2) on scene child layer 3; the collision box covers most
 * of the 100 x 90 tile, so a running or sliding caveman hits it and a jumping one clears it.
 */
public class SmallGroundRocksPSprite extends AERAnimatedPSpritesAbs1List {

	private TiledTextureRegion mTexture;
	private APSTMainGameActivity mMain;

	public SmallGroundRocksPSprite(TiledTextureRegion pTexture,
			APSTMainGameActivity pMain) {
		super(pTexture);
		mTexture = pTexture;
		mMain = pMain;
	}

	@Override
	protected AERAnimatedSprite getNewObject() {
		// Only 2 and 85 differ from the suspended pool's 1 and 30.
		Rocks rock = new Rocks(800, 500, mTexture, mMain, 2, 5, 5, 95, 85);
		// Attached once at creation; reused rocks stay in the scene.
		mMain.getMainGameScene().getChildByIndex(3).attachChild(rock);

		// The new rock is not in the pool yet, hence the + 1.
		APSTLog.i("SmallGroundRock POb Created, now size = " + (super.getPool().size() + 1));
		return rock;
	}

	@Override
	public Rocks getNextAvailableObject() {
		// The cast holds while getNewObject is the only source of pooled objects.
		return (Rocks) super.getNextAvailableObjectBase();
	}

}
