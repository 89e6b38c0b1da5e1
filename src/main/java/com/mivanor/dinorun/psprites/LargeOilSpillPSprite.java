/*
 * Pools OilSpill hurdles built from this texture and attached to scene child 3 when created. This
 * pool and MediumOilSpillPSprite build the same OilSpill type, differing only in the texture and
 * the five trailing constructor numbers. getNextAvailableObject casts the base result to OilSpill.
 */
package com.mivanor.dinorun.psprites;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.altetra.psprites.AERAnimatedPSpritesAbs1List;
import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.gos.hurdles.OilSpill;
import com.mivanor.dinorun.utils.APSTLog;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class LargeOilSpillPSprite extends AERAnimatedPSpritesAbs1List {

	private TiledTextureRegion mTexture;
	private APSTMainGameActivity mMain;

	public LargeOilSpillPSprite(TiledTextureRegion pTexture,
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
		OilSpill oilSpill = new OilSpill(800, 500, mTexture, mMain, 4,5,5,380,110);
		// Added to layer 3 once, when created; reused objects stay attached.
		mMain.getMainGameScene().getChildByIndex(3).attachChild(oilSpill);

		APSTLog.i("SmallOilSpill pOb Created, now size = " + (super.getPool().size() + 1));
		return oilSpill;
	}

	@Override
	public OilSpill getNextAvailableObject() {
		return (OilSpill) super.getNextAvailableObjectBase();
	}

}
