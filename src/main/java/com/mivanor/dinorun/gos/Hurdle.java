/*
 * Runs an obstacle that scrolls left at the parallax rate, reacts by type when the character's box
 * overlaps its collision area, and frees itself once past the left edge or after its break
 * animation. Entering the screen from the right starts the hurdle and gem managers' timers for the
 * next spawn, so each hurdle's arrival schedules the following ones. Types 7, 8 and 9 act as pits:
 * in game modes 1, 2 and 4 they show tile 1 and, like every hurdle in those modes, never collide;
 * passing one without contact adds to the pits covered count. mEnteredInScreen and
 * isInCollisionState are per-use flags reset by makeHurdleFree.
 */
package com.mivanor.dinorun.gos;

import com.altetra.controllers.gos.AERAnimatedSprite;
import com.altetra.controllers.gos.AnimatedSpriteRefurb;
import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.utils.APSTLog;
import com.mivanor.dinorun.utils.APSTMathUtils;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Hurdle extends AERAnimatedSprite{
	/** the type of Hurdle */
	private int mType;

	private boolean mEnteredInScreen = false;
	private boolean isInCollisionState = false;
	
	private APSTMainGameActivity mMain;

	private PhysicsHandler mPhysicsHandler;
	
	/**
	 * Collision area offsets from the hurdle's top-left; with start (10,20), end (60,80) and the
	 * hurdle at (300,400), the box is (310,420) to (360,480).
	 */
	private final float mCollisionAreaStartX;
	private final float mCollisionAreaStartY;
	private final float mCollisionAreaEndX;
	private final float mCollisionAreaEndY;

	public Hurdle(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion, APSTMainGameActivity pMain, int pType
			, float pCollisionAreasStartX,float pCollisionAreaStartY
			, float pCollisionAreaEndX, float pCollisionAreadEndY) {
		super(pX, pY, pTiledTextureRegion,
				pMain.getVertexBufferObjectManager());
		
		mMain = pMain;
		mType = pType;
		
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
		
		mCollisionAreaStartX = pCollisionAreasStartX;
		mCollisionAreaStartY = pCollisionAreaStartY;
		mCollisionAreaEndX = pCollisionAreaEndX;
		mCollisionAreaEndY = pCollisionAreadEndY;
	}

	/**
	 * @return the mType
	 */
	public int getType() {
		return mType;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		

		if (!isObjectFree()) {
			getPhysicsHandler().setVelocityX(
					-mMain.getEntitiesManagerAPST().getParallaxBGCurrentChangePerSecond() * 12);

			// The right edge below CAMERA_WIDTH means the hurdle is fully inside; the flag makes
			// the spawn timers start only once per use.
			if(getX() + getWidthScaled() < APSTMainGameActivity.CAMERA_WIDTH && !isEnteredInScreen()) {
				setEnteredInScreen(true);
				mMain.getHurdleManager().startTimerForNextHurdle();
				mMain.getGemsManager().startTimerForNextGem();
			}
			
		}

		// pit hurdles show their covered tile in game modes 1, 2 and 4
		if ((mType == 7 || mType == 9 || mType == 8) &&
				(mMain.getGameStatusManagerAPST().getGameMode() == 1
				|| mMain.getGameStatusManagerAPST().getGameMode() == 2
				|| mMain.getGameStatusManagerAPST().getGameMode() == 4)) {
			// In other game modes a pit still showing tile 1 is skipped by
			// isCharacterCollidedWithHurdles.
			setCurrentTileIndex(1);
			
		}

		// isInCollisionState makes onCollisionWithCharacter run once per contact rather than on
		// every overlapping frame.
		if (!isObjectFree && !isInCollisionState && isCharacterCollidedWithHurdles()) {
			APSTLog.i("COL","Character collides with Hurdle");
			setInCollisionState(true);
			onCollisionWithCharacter();
			
		}

		// A hurdle in collision state is not freed here; types 0 to 3 and 10 are freed when their
		// break animation ends. Only a pit passed without contact reaches
		// CalculateHurdleAchievements.
		if (getX() + getWidthScaled() < 0
				 && !isInCollisionState ) {
			CalculateHurdleAchievements();
			makeHurdleFree();
		}

	}
	
	public void CalculateHurdleAchievements() {
		switch (mType) {
		case 7:
		case 8:
		case 9:
			//number of pits covered with out diving
			mMain.getGameStatusManagerAPST().setPitsCovered(mMain.getGameStatusManagerAPST().getPitsCovered()+1);
			break;
		
		default:
			break;
		}
	}

	/**
	 * to free the hurdle 
	 */
	public void makeHurdleFree(){
		// The guard makes repeat calls, such as resetGameObject on a free hurdle, do nothing;
		// zeroing velocity keeps a reused hurdle still until the next update sets it.
		if (!isObjectFree) {
			getPhysicsHandler().setVelocity(0);
			makeObjectFree();
			isInCollisionState = false;
			setEnteredInScreen(false);
		}
	}
	
	
	
	// to check if character collides with hurdle
	public boolean isCharacterCollidedWithHurdles() {
		boolean isCollided = false;
		// Modes 1, 2 and 4 skip the check and return false, so no hurdle hits in those modes.
		switch (mMain.getGameStatusManagerAPST().getGameMode()) {
		case 1:
		case 2:
		case 4:
			break;

		default:
			// A pit showing tile 1 is passable and returns false.
			if (((getType() == 7)
					|| (getType() == 9) || (getType() == 8)) 
					&& getCurrentTileIndex() == 1) {
			} else {
				Character character = mMain.getEntitiesManagerAPST().getCharacter();
				// Character boxes match Gem: sliding spans offsets 30,60 to 140,140, otherwise
				// 40,20 to 77,121; the hurdle side uses its own collision area offsets.
				if(character.isSliding())
				{
					isCollided = APSTMathUtils.isEntity1CollidedWithEntity2(
						character.getX() + 30f, character.getY() + 60f,
						character.getX() + 140f, character.getY() + 140f,
						getX() + mCollisionAreaStartX, getY() + mCollisionAreaStartY, getX() + mCollisionAreaEndX, getY()
								+ mCollisionAreaEndY);
					APSTLog.i("COL","Character collided with hurdle when sliding = " + isCollided);
				}
				else
				{
					isCollided = APSTMathUtils.isEntity1CollidedWithEntity2(
						character.getX() + 40f, character.getY() + 20f,
						character.getX() + 77f, character.getY() + 121f,
						getX() + mCollisionAreaStartX, getY() + mCollisionAreaStartY, getX() + mCollisionAreaEndX, getY()
								+ mCollisionAreaEndY);
					APSTLog.i("COL".toUpperCase(),"Character collided with hurdle = " + isCollided);
				}
			}
			break;
		}
		return isCollided;
	}
	
	public void onCollisionWithCharacter() {
		// The bird's progress bar is hidden for every type, including types with no case here such
		// as 6, which do nothing else.
		mMain.getEntitiesManagerAPST().getBird().hideProgressBar();
		switch (mType) {



		case 0:
			mMain.getSoundManagerAPST().playSound("hrdl_breaking_sound.mp3");
			// The break animation runs without looping; its end resets the frame to 0 and frees
			// the hurdle, so freeing waits for the animation rather than the off-screen check.
			animate(0, 3, mMain.getUtilityManagerAPST()
					.getFrameDurationLevelBased(75), false, new AnimatedSpriteRefurb.IAnimationListener() {

				@Override
				public void onAnimationStarted(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pInitialLoopCount) {

				}

				@Override
				public void onAnimationLoopFinished(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pRemainingLoopCount, int pInitialLoopCount) {

				}

				@Override
				public void onAnimationFrameChanged(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pOldFrameIndex, int pNewFrameIndex) {

				}

				@Override
				public void onAnimationFinished(
						AnimatedSpriteRefurb pAnimatedSprite) {
					setCurrentTileIndex(0);
					makeHurdleFree();
				}

			});
			// Ground hurdle types 0, 2 and 3 share this reaction; type 10 differs only in calling
			// cavemanFallingHeadWise.
			mMain.getEntitiesManagerAPST().getCharacter().onCollideWithGroundHurdle();
			mMain.getEntitiesManagerAPST().getDino().EatCaveman();
			mMain.getEntitiesManagerAPST().getDino().IsHurdleOccur = true;
			break;
			
		case 1:
			// For the suspended hurdle, falling conditions are enabled and IsHurdleOccur is set
			// before onCollideWithSuspendedHurdle and EatCaveman run, unlike types 0, 2 and 3,
			// where it is set last.
			mMain.getEntitiesManagerAPST().getCharacter().enableFallingConditons();
			mMain.getSoundManagerAPST().playSound("hrdl_breaking_sound.mp3");
			mMain.getEntitiesManagerAPST().getDino().IsHurdleOccur = true;
			mMain.getEntitiesManagerAPST().getCharacter().onCollideWithSuspendedHurdle();
			mMain.getEntitiesManagerAPST().getDino().EatCaveman();
			animate(0, 3, mMain.getUtilityManagerAPST()
					.getFrameDurationLevelBased(75), false, new AnimatedSpriteRefurb.IAnimationListener() {
				
				@Override
				public void onAnimationStarted(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pInitialLoopCount) {
					
				}
				
				@Override
				public void onAnimationLoopFinished(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pRemainingLoopCount, int pInitialLoopCount) {
					
				}
				
				@Override
				public void onAnimationFrameChanged(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pOldFrameIndex, int pNewFrameIndex) {
					
				}
				
				@Override
				public void onAnimationFinished(
						AnimatedSpriteRefurb pAnimatedSprite) {
					setCurrentTileIndex(0);
					makeHurdleFree();
				}
				
			});
			break;
		case 2:
			mMain.getSoundManagerAPST().playSound("hrdl_breaking_sound.mp3");
			animate(0, 3, mMain.getUtilityManagerAPST()
					.getFrameDurationLevelBased(75), false, new AnimatedSpriteRefurb.IAnimationListener() {
				
				@Override
				public void onAnimationStarted(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pInitialLoopCount) {
					
				}
				
				@Override
				public void onAnimationLoopFinished(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pRemainingLoopCount, int pInitialLoopCount) {
					
				}
				
				@Override
				public void onAnimationFrameChanged(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pOldFrameIndex, int pNewFrameIndex) {
					
				}
				
				@Override
				public void onAnimationFinished(
						AnimatedSpriteRefurb pAnimatedSprite) {
					setCurrentTileIndex(0);
					makeHurdleFree();
				}
				
			});
			mMain.getEntitiesManagerAPST().getCharacter().onCollideWithGroundHurdle();
			mMain.getEntitiesManagerAPST().getDino().EatCaveman();
			mMain.getEntitiesManagerAPST().getDino().IsHurdleOccur = true;
			break;
			
		case 3:
			mMain.getSoundManagerAPST().playSound("hrdl_breaking_sound.mp3");
			animate(0, 3, mMain.getUtilityManagerAPST()
					.getFrameDurationLevelBased(75), false, new AnimatedSpriteRefurb.IAnimationListener() {
				
				@Override
				public void onAnimationStarted(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pInitialLoopCount) {
					
				}
				
				@Override
				public void onAnimationLoopFinished(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pRemainingLoopCount, int pInitialLoopCount) {
					
				}
				
				@Override
				public void onAnimationFrameChanged(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pOldFrameIndex, int pNewFrameIndex) {
					
				}
				
				@Override
				public void onAnimationFinished(
						AnimatedSpriteRefurb pAnimatedSprite) {
					setCurrentTileIndex(0);
					makeHurdleFree();
				}
				
			});
			mMain.getEntitiesManagerAPST().getCharacter().onCollideWithGroundHurdle();
			mMain.getEntitiesManagerAPST().getDino().EatCaveman();
			mMain.getEntitiesManagerAPST().getDino().IsHurdleOccur = true;
			
			
			break;
		case 4:
		case 5:
			// Oil spills are not animated or freed here; the character receives this hurdle
			// itself.
			mMain.getEntitiesManagerAPST().getDino().EatCaveman();
			mMain.getEntitiesManagerAPST().getDino().IsHurdleOccur = true;
			mMain.getSoundManagerAPST().playSound("oilspill_sound.mp3");
			mMain.getEntitiesManagerAPST().getCharacter().onCollideWithOilSpill(this);
			break;

		case 7:
		case 8:
		case 9:
			// Pits only notify the character, with no sound or dino reaction.
			mMain.getEntitiesManagerAPST().getCharacter().onCollideWithPit();
			break;
			
		case 10:
			mMain.getSoundManagerAPST().playSound("hrdl_breaking_sound.mp3");
			animate(0, 3, mMain.getUtilityManagerAPST()
					.getFrameDurationLevelBased(75), false, new AnimatedSpriteRefurb.IAnimationListener() {
				
				@Override
				public void onAnimationStarted(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pInitialLoopCount) {
					
				}
				
				@Override
				public void onAnimationLoopFinished(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pRemainingLoopCount, int pInitialLoopCount) {
					
				}
				
				@Override
				public void onAnimationFrameChanged(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pOldFrameIndex, int pNewFrameIndex) {
					
				}
				
				@Override
				public void onAnimationFinished(
						AnimatedSpriteRefurb pAnimatedSprite) {
					setCurrentTileIndex(0);
					makeHurdleFree();
				}
				
			});
			mMain.getEntitiesManagerAPST().getCharacter().cavemanFallingHeadWise();
			mMain.getEntitiesManagerAPST().getDino().EatCaveman();
			mMain.getEntitiesManagerAPST().getDino().IsHurdleOccur = true;
			break;

		}
		// IsHurdleOccur is cleared before returning, so only calls made after it was set inside a
		// case see it true; code that reads it later sees false.
		mMain.getEntitiesManagerAPST().getDino().IsHurdleOccur = false;
	}
	
	public boolean isEnteredInScreen() {
		return mEnteredInScreen;
	}

	public void setEnteredInScreen(boolean mEnteredInScreen) {
		// The manager's flag is the inverse of this hurdle's, and each call overwrites it, so it
		// reflects the last hurdle to change state.
		mMain.getHurdleManager().setAnyHurdleOutOfScreen(!mEnteredInScreen);
		this.mEnteredInScreen = mEnteredInScreen;
	}

	/**
	 * 
	 * @return the physics handler of Hurdle
	 */
	public PhysicsHandler getPhysicsHandler() {
		return mPhysicsHandler;
	}

	/**
	 * @return the isInCollisionState
	 */
	public boolean isInCollisionState() {
		return isInCollisionState;
	}

	/**
	 * @param isInCollisionState the isInCollisionState to set
	 */
	public void setInCollisionState(boolean isInCollisionState) {
		this.isInCollisionState = isInCollisionState;
	}
	
	public void resetGameObject() {
		super.resetGameObject();
		// Freeing is guarded, so resetting an already free hurdle only runs the base reset.
		makeHurdleFree();
	}
}
