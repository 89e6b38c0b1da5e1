/*
 * Pools Gift sprites. Each new Gift is created at (0, 0) with an extra argument of 2 and attached
 * to scene child 9. Every Gift handed out goes through resetGift before it is returned.
 */
package com.mivanor.dinorun.psprites;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.altetra.psprites.AERAnimatedPSpritesAbs1List;
import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.gos.Gift;
import com.mivanor.dinorun.utils.APSTLog;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class GiftsPSprite extends AERAnimatedPSpritesAbs1List {

	private TiledTextureRegion mTexture;
	private APSTMainGameActivity mMain;

	public GiftsPSprite(TiledTextureRegion pTexture,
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
		Gift gift = new Gift(0, 0, mTexture, mMain,2);
		mMain.getMainGameScene().getChildByIndex(9).attachChild(gift);

		APSTLog.i("Uz","->GiftsPSprite POb Created, now size = "+(super.getPool().size()+1));
		return gift;
	}

	@Override
	public Gift getNextAvailableObject() {
		Gift gift= (Gift) super.getNextAvailableObjectBase();
		// resetGift runs on every object returned, so callers never need to reset a gift
		// themselves.
		gift.resetGift();
		return gift;
	}

}
