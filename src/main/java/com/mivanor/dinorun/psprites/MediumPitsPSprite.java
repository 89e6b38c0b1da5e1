/*
 * Pools Pits hurdles stretched 1.3 times horizontally. Each new pit is built at (800, 500), scaled
 * from its left edge and attached to scene child 3. getNextAvailableObject casts the base pool's
 * result to Pits.
 */
package com.mivanor.dinorun.psprites;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.altetra.psprites.AERAnimatedPSpritesAbs1List;
import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.gos.hurdles.Pits;
import com.mivanor.dinorun.utils.APSTLog;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class MediumPitsPSprite extends AERAnimatedPSpritesAbs1List {

	private TiledTextureRegion mTexture;
	private APSTMainGameActivity mMain;

	public MediumPitsPSprite(TiledTextureRegion pTexture,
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
		Pits largePit = new Pits(800, 500, mTexture, mMain, 9,45 * 1.3f,20,728,115);
		// Scaling about x = 0 keeps the left edge fixed while the width grows by 1.3.
		largePit.setScaleCenterX(0f);
		largePit.setScaleX(1.3f);
		mMain.getMainGameScene().getChildByIndex(3).attachChild(largePit);

		APSTLog.i("LargePits pOb Created, now size = " + (super.getPool().size() + 1));
		return largePit;
	}

	@Override
	public Pits getNextAvailableObject() {
		return (Pits) super.getNextAvailableObjectBase();
	}

}
