/*
 * Shows a full-screen help background as its own scene, and on the first finger lift anywhere
 * starts the game the way the menu's Play area does. Its texture is unloaded when the scene is
 * unset.
 */
package com.mivanor.dinorun.activities;

import com.altetra.controllers.gos.AERAnimatedSprite;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class OneTimeHelpActivity extends APSTScene implements
		IOnSceneTouchListener {

	APSTMainGameActivity mMain;
	private AERAnimatedSprite mHelpBackground;

	public OneTimeHelpActivity(APSTMainGameActivity pMain) {
		mMain = pMain;
		TiledTextureRegion mMainMenuBGTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("bg_help.png", 1, 1);
		mHelpBackground = new AERAnimatedSprite(0, 0, mMainMenuBGTextureRegion, mMain.getVertexBufferObjectManager());
		attachChild(mHelpBackground);
		setOnSceneTouchListener(this);
	}

	@Override
	public void onSetScene() {
	
	}

	@Override
	public void onUnSetScene() {
		// Only the texture is released; the sprite stays attached.
		mMain.getTextureManagerAPST().unLoadTextureResource("bg_help.png");
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		boolean handled = false;
		// Here mMain.reset runs after the tracks are swapped and the page view is sent, while the
		// menu runs it first.
		if (pSceneTouchEvent.isActionUp()) {
			mMain.getSoundManagerAPST().pauseMusic("mainmenu.mp3");
			mMain.getSoundManagerAPST().playMusic("game_play.mp3");
			mMain.getAndSendUserInfoToServer();
			mMain.getTracker().trackPageView("/GameScene");
			mMain.getTracker().dispatch();
			mMain.reset();
			mMain.setGameScene(0);
			handled = true;
		}
		return handled;
	}

}
