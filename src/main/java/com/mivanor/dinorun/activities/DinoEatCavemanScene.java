/*
 * Plays a one-shot transition that shows an eating background, fades in a game-over tile and then
 * switches the game to scene 2. The constructor loads both textures and attaches the sprites with
 * the tile transparent. onSetScene plays the game-over sound, pauses gameplay music and starts the
 * fade. onUnSetScene unloads the textures and disposes and nulls both sprites, so onSetScene must
 * not run again after it.
 */
package com.mivanor.dinorun.activities;

import com.altetra.controllers.gos.AERAnimatedSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class DinoEatCavemanScene extends APSTScene {


	APSTMainGameActivity mMain;
	private  AERAnimatedSprite mMainMenuBackground;
	private AERAnimatedSprite mTileGameOver;

	public DinoEatCavemanScene(APSTMainGameActivity pMain) 
	{
		mMain = pMain;
		/* Textures. */
		final TiledTextureRegion mMainMenuBGTextureRegion = mMain.getTextureManagerAPST().getTiledTextureRegion("eating.png",1,1);
		final TiledTextureRegion textureTileGameover = mMain.getTextureManagerAPST().getTiledTextureRegion("tile_game_over.png");
		
	
		mMainMenuBackground =new AERAnimatedSprite(0, 0,  mMainMenuBGTextureRegion, mMain.getVertexBufferObjectManager());
		attachChild(mMainMenuBackground);
		mTileGameOver =new AERAnimatedSprite(0, 0, textureTileGameover, mMain.getVertexBufferObjectManager());
		attachChild(mTileGameOver );
		// The tile starts fully transparent so that only the background shows until the fade.
		mTileGameOver.setAlpha(0);
		

	}

	@Override
	public void onSetScene() 
	{
		mMain.getSoundManagerAPST().playSound("game_over.wav");
		mMain.getSoundManagerAPST().pauseMusic("game_play.mp3");
		// Resetting alpha makes every set of the scene start the fade from invisible.
		mTileGameOver.setAlpha(0);
		startGameOverFadeInAnimation();
	}
	
	public void startGameOverFadeInAnimation()
	{
		
		 // Timing: a 1 s delay, a 3 s alpha ramp from 0 to 1, then a 1 s hold. The listener
		 // therefore fires about 5 s after the scene is set.
		 this.mTileGameOver.registerEntityModifier(new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener() 
					{
	                    @Override
	                    public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) 
	                    {
	                    	
	                    }
	                    @Override
	                    public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) 
	                    {
	                    	// When the sequence finishes, a page view is recorded and dispatched
	                    	// before control moves to scene 2.
	                    	mMain.getTracker().trackPageView("/GameOverScene");
	                    	mMain.getTracker().dispatch();
	                    	
	                    	mMain.setGameScene(2);
	                    }
	            }, new DelayModifier(1),
				new AlphaModifier(3, 0, 1),
				new DelayModifier(1)
				));
	}

	@Override
	public void onUnSetScene() 
	{
		// Textures are released first, then both sprites are detached, disposed and nulled.
		mMain.getTextureManagerAPST().unLoadTextureResource("eating.png","tile_game_over.png","music.png");
		mMainMenuBackground.detachSelf();
		mMainMenuBackground.dispose();
		mMainMenuBackground = null;
		mTileGameOver.detachSelf();
		mTileGameOver.dispose();
		mTileGameOver=null;

	}
}
