/*
 * Plays the pit-fall game-over sequence, then switches the game to scene 3. Setting the scene
 * plays the game-over sound, pauses the game music, slides the background up, animates the caveman
 * and moves him down. When his move ends, a sequence fades the game-over tile in and changes
 * scene. The three sprites are built once in the constructor and disposed in onUnSetScene.
 */
package com.mivanor.dinorun.activities;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.altetra.controllers.gos.AnimatedSpriteRefurb;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadIn;

public class pitFalling extends APSTScene {
	APSTMainGameActivity mMain;
	private AERAnimatedSprite mAS_PitFallingBG, mAS_CavemanFalling, mTileGameOver;
	/**
	 * Holds whichever move was made last: bgMovingup stores the background move here and
	 * CavemanMovingDown then replaces it with the caveman's.
	 */
	private MoveYModifier mMoveYModifier;

	// For caveman falling
	private final int cavemanFallingFrameStart = 27, cavemanFallingFrameEnd = 28, cavemanFallingLoopFrameStart = 29, cavemanFallingLoopFrameEnd = 30;

	private final int cavemanFallingX = 280;
	private final int cavemanFallingY = 200;

	/**
	 * Distance the background rises, and the y at which the caveman's fall ends.
	 */
	private final float endY = 350;

	private final float PitfallingSpeed = 1;
	private final float CavemanFallingSpeed = 1.8f;

	public pitFalling(APSTMainGameActivity pMain) {
		mMain = pMain;

		TiledTextureRegion mTTR_PitFallingBG = mMain.getTextureManagerAPST().getTiledTextureRegion("pitfalling.png", 1, 1);
		mAS_PitFallingBG = new AERAnimatedSprite(0.0F, 0.0F, mTTR_PitFallingBG, mMain.getVertexBufferObjectManager());
		attachChild(mAS_PitFallingBG);

		// For caveman
		TiledTextureRegion mTTR_CavemanFallingImg = mMain.getTextureManagerAPST().getTiledTextureRegion("cave_man_3.png");
		// The caveman sheet is registered as 6 by 6 tiles, so the region holds the falling frames
		// 27 to 30.
		mAS_CavemanFalling = new AERAnimatedSprite(cavemanFallingX, cavemanFallingY, mTTR_CavemanFallingImg, mMain.getVertexBufferObjectManager());
		attachChild(mAS_CavemanFalling);

		// for gameover
		TiledTextureRegion textureTileGameover = mMain.getTextureManagerAPST().getTiledTextureRegion("tile_game_over.png");
		mTileGameOver = new AERAnimatedSprite(0f, 0f, textureTileGameover, mMain.getVertexBufferObjectManager());
		attachChild(mTileGameOver);
		// Starts fully transparent so it only appears through the fade in
		// startGameOverFadeInAnimation.
		mTileGameOver.setAlpha(0.0f);
	}

	@Override
	public void onSetScene() {
		mMain.getSoundManagerAPST().playSound("game_over.wav");
		mMain.getSoundManagerAPST().pauseMusic("game_play.mp3");

		// Reset on each set, not only in the constructor, so the fade always starts from
		// invisible.
		mTileGameOver.setAlpha(0.0f);

		// All three start together; the scene then changes after 1.8 s of falling plus the 5 s
		// fade sequence, about 6.8 s in all.
		bgMovingup();
		CreateCaveman();
		CavemanMovingDown();

	}

	public void bgMovingup() {

		// Runs from the scene's own y to 350 above it with quadratic ease-in; with the scene at 0
		// the background goes from 0 to -350 in 1 second.
		mMoveYModifier = new MoveYModifier(PitfallingSpeed, this.getY(), this.getY() - endY, EaseQuadIn.getInstance());
		mAS_PitFallingBG.registerEntityModifier(mMoveYModifier);

	}

	public void CavemanMovingDown() {
		IEntityModifier.IEntityModifierListener caveManMovingDownListener = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// Stops the looping frames 29 to 30 started in CreateCaveman, which would
				// otherwise repeat without end.
				mAS_CavemanFalling.stopAnimation();
				mMain.getTracker().trackPageView("/GameOverScene");
				mMain.getTracker().dispatch();
				startGameOverFadeInAnimation();

			}

		};
		// The caveman falls from where he is placed to endY over 1.8 seconds. The background move
		// has already finished by then, so this listener alone drives the game-over steps.
		mMoveYModifier = new MoveYModifier(CavemanFallingSpeed, cavemanFallingY, endY, caveManMovingDownListener, EaseQuadIn.getInstance());
		mAS_CavemanFalling.registerEntityModifier(mMoveYModifier);

	}

	public void CreateCaveman() {
		// Plays frames 27 to 28 once, with no loop; this listener's onAnimationFinished then
		// starts the looping fall.
		mAS_CavemanFalling.animate(cavemanFallingFrameStart, cavemanFallingFrameEnd, mMain.getUtilityManagerAPST().getFrameDurationLevelBased(20f), false,
				new AnimatedSpriteRefurb.IAnimationListener() {

					@Override
					public void onAnimationStarted(AnimatedSpriteRefurb pAnimatedSprite, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationLoopFinished(AnimatedSpriteRefurb pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFrameChanged(AnimatedSpriteRefurb pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
					}

					@Override
					public void onAnimationFinished(AnimatedSpriteRefurb pAnimatedSprite) {
						mAS_CavemanFalling.animate(cavemanFallingLoopFrameStart, cavemanFallingLoopFrameEnd, mMain.getUtilityManagerAPST().getFrameDurationLevelBased(20f), true);
					}
				});
	}

	public void startGameOverFadeInAnimation() {

		// Sequence: wait 1 s, fade alpha from 0 to 1 over 3 s, wait 1 s; the listener fires after
		// all 5 s.
		mTileGameOver.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				mMain.getTracker().trackPageView("/GameOverScene");
				mMain.getTracker().dispatch();
				// Changes scene only after the whole sequence, so the tile stays fully shown for
				// the last second.
				mMain.setGameScene(3);

			}

		}, new DelayModifier(1.0f), new AlphaModifier(3.0f, 0.0f, 1.0f), new DelayModifier(1.0f)));
	}

	@Override
	public void onUnSetScene() {
		mMain.getTextureManagerAPST().unLoadTextureResource("pitfalling.png", "tile_game_over.png");

		// Each sprite is detached, disposed and set to null, so this instance cannot be set again
		// afterwards; onSetScene would reach a null sprite.
		mAS_PitFallingBG.detachSelf();
		mAS_PitFallingBG.dispose();
		mAS_PitFallingBG = null;

		mAS_CavemanFalling.detachSelf();
		mAS_CavemanFalling.dispose();
		mAS_CavemanFalling = null;

		mTileGameOver.detachSelf();
		mTileGameOver.dispose();
		mTileGameOver = null;

	}
}
