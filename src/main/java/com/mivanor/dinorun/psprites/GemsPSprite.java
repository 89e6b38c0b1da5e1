/*
 * Pools Gem sprites. Each new Gem is created at (0, 0) and attached to scene child 9. Every Gem
 * handed out goes through resetGem before it is returned.
 */
package com.mivanor.dinorun.psprites;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.altetra.psprites.AERAnimatedPSpritesAbs1List;
import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.gos.Gem;
import com.mivanor.dinorun.utils.APSTLog;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class GemsPSprite extends AERAnimatedPSpritesAbs1List {

	private TiledTextureRegion mTexture;
	private APSTMainGameActivity mMain;

	public GemsPSprite(TiledTextureRegion pTexture,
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
		Gem gem = new Gem(0, 0, mTexture, mMain);
		mMain.getMainGameScene().getChildByIndex(9).attachChild(gem);

		APSTLog.i("Uz","**GemsPSprite POb Created, now size = "+(super.getPool().size()+1));
		return gem;
	}

	@Override
	public Gem getNextAvailableObject() {
		Gem gem= (Gem) super.getNextAvailableObjectBase();
		// resetGem runs on every object this method returns, so callers always get a gem that has
		// been reset.
		gem.resetGem();
		return gem;
	}

}
