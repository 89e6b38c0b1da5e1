/*
 * Pools Rocks hurdles. When the base pool runs short, it builds a Rocks at (800, 500) with this
 * texture and attaches it to scene child 3, where the other hurdle pools also attach.
 * getNextAvailableObject casts the base pool's result to Rocks.
 */
package com.mivanor.dinorun.psprites;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.altetra.psprites.AERAnimatedPSpritesAbs1List;
import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.gos.hurdles.Rocks;
import com.mivanor.dinorun.utils.APSTLog;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class LargeGroundRockPSprite extends AERAnimatedPSpritesAbs1List {

	private TiledTextureRegion mTexture;
	private APSTMainGameActivity mMain;

	public LargeGroundRockPSprite(TiledTextureRegion pTexture,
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
		Rocks gRock = new Rocks(800,500, mTexture, mMain, 0,145,70,265,170);
		// Attached only here, at creation, so later reuse from the pool does not attach the sprite
		// again.
		mMain.getMainGameScene().getChildByIndex(3).attachChild(gRock);

		APSTLog.i("LargeGroundRock POb Created, now size = "+(super.getPool().size()+1));
		
		return gRock;
	}

	@Override
	public Rocks getNextAvailableObject() {
		return (Rocks) super.getNextAvailableObjectBase();
	}

}
