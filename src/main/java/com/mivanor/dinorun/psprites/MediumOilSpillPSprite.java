/*
 * Pools OilSpill hurdles for this texture, built at (800, 500) and attached to scene child 3 on
 * creation. It builds the same OilSpill type as LargeOilSpillPSprite, differing only in the
 * texture and the five trailing numbers. getNextAvailableObject casts the base result to OilSpill.
 */
package com.mivanor.dinorun.psprites;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.altetra.psprites.AERAnimatedPSpritesAbs1List;
import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.gos.hurdles.OilSpill;
import com.mivanor.dinorun.utils.APSTLog;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class MediumOilSpillPSprite extends AERAnimatedPSpritesAbs1List {

	private TiledTextureRegion mTexture;
	private APSTMainGameActivity mMain;

	public MediumOilSpillPSprite(TiledTextureRegion pTexture,
			APSTMainGameActivity pMain) {
		super(pTexture);
		mTexture = pTexture;
		mMain = pMain;
	}

	@Override
	protected AERAnimatedSprite getNewObject() {

		/**
		 * 
		 * Prepare Item sprite
		 * 
		 */
		OilSpill oilSpill = new OilSpill(800, 500, mTexture, mMain, 5,5,0,215,75);
		// Attached once here; objects reused from the pool are not attached again.
		mMain.getMainGameScene().getChildByIndex(3).attachChild(oilSpill);

		APSTLog.i("SmallOilSpill pOb Created, now size = " + (super.getPool().size() + 1));
		return oilSpill;
	}

	@Override
	public OilSpill getNextAvailableObject() {
		return (OilSpill) super.getNextAvailableObjectBase();
	}

}
