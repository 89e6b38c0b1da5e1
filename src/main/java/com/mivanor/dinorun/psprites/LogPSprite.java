/*
 * Pools Log hurdles. When the base pool needs one, it builds a Log at (800, 500) with this texture
 * and attaches it to scene child 3 alongside the other hurdles. getNextAvailableObject casts the
 * base result to Log.
 */
package com.mivanor.dinorun.psprites;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.altetra.psprites.AERAnimatedPSpritesAbs1List;
import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.gos.hurdles.Log;
import com.mivanor.dinorun.utils.APSTLog;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class LogPSprite extends AERAnimatedPSpritesAbs1List {

	private TiledTextureRegion mTexture;
	private APSTMainGameActivity mMain;

	public LogPSprite(TiledTextureRegion pTexture,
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
		Log log = new Log(800, 500, mTexture, mMain, 3,82,45,142,165);
		// Attached only at creation, so every pooled Log already sits in layer 3 when it is handed
		// out.
		mMain.getMainGameScene().getChildByIndex(3).attachChild(log);

		APSTLog.i("Log pOb Created, now size = " + (super.getPool().size() + 1));
		return log;
	}

	@Override
	public Log getNextAvailableObject() {
		return (Log) super.getNextAvailableObjectBase();
	}

}
