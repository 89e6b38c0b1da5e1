/*
 * Pools Hurdle sprites built with the skull texture. When the base pool needs a new object, it
 * builds a Hurdle at (800, 500) and attaches it to scene layer 3. getNextAvailableObject casts
 * whatever the base pool hands out to Hurdle.
 */
package com.mivanor.dinorun.psprites;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.altetra.psprites.AERAnimatedPSpritesAbs1List;
import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.gos.Hurdle;
import com.mivanor.dinorun.utils.APSTLog;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class DinoSkullPSprite extends AERAnimatedPSpritesAbs1List {

	private TiledTextureRegion mTexture;
	private APSTMainGameActivity mMain;

	public DinoSkullPSprite(TiledTextureRegion pTexture,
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
		Hurdle gRock = new Hurdle(800,500, mTexture, mMain, 10,50,70,165,150);
		// The object is attached once, at creation, to the scene child at index 3, the same layer
		// the rock, log, oil-spill and pit pools use.
		mMain.getMainGameScene().getChildByIndex(3).attachChild(gRock);

		APSTLog.i("LargeGroundRock POb Created, now size = "+(super.getPool().size()+1));
		
		return gRock;
	}

	@Override
	public Hurdle getNextAvailableObject() {
		return (Hurdle) super.getNextAvailableObjectBase();
	}

}
