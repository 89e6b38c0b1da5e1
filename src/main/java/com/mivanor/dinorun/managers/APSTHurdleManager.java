/*
 * Spawns hurdles on a scene timer. startMovingHurdles registers a one-shot TimerHandler that first
 * fires after 4 seconds. Its callback sets the next wait from a level-based duration between 1.5
 * and 4.0 and calls getAndShowNextHurdle, and startTimerForNextHurdle re-arms it.
 * getAndShowNextHurdle asks getNextHurdle for a kind whose random range widens with the difficulty
 * zone, takes an object from the matching pool and places it at x 850. getNextHurdle also updates
 * the velocity that getNextHurdleVelocity hands to callers.
 */
package com.mivanor.dinorun.managers;

import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.gos.Hurdle;
import com.mivanor.dinorun.utils.APSTLog;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.util.math.MathUtils;

public class APSTHurdleManager {
	
	/**
	 * Source of the scene, the entity pools, the utility manager and the game status manager used
	 * below.
	 */
	private APSTMainGameActivity mMain;
	
	/**
	 * Speed for the next hurdle: 0 until getNextHurdle first runs, set to 650 in zone 0 and raised
	 * by 4 per pick in zones 1 to 5.
	 */
	private float mNextHurdleVelocity;
	
	
	private float hurdleCrossCheckerTimerCounter = 0f;
	
	/**
	 * Stored only through the setter; this class never reads it itself.
	 */
	private boolean isAnyHurdleOutOfScreen = false;
	
 
	/**
	 * Null until startMovingHurdles runs, and startTimerForNextHurdle dereferences it, so that
	 * call must come first.
	 */
	private TimerHandler hurdleManagerTimerHandler;
	
	
	
	public APSTHurdleManager(APSTMainGameActivity pMain){
		mMain = pMain;
	}
	
	/**
	 * Unregisters the current timer, if any, before building a new one, so a reset does not leave
	 * the old spawn timer running beside the new one.
	 */
	public void reset() {

		if (hurdleManagerTimerHandler != null)
			mMain.getMainGameScene().unregisterUpdateHandler(
					hurdleManagerTimerHandler);
		startMovingHurdles();
	}
	
	public void startMovingHurdles() {
		// autoReset is false, so the callback fires once per arming; the first wait is 4 seconds
		// and later waits come from the callback.
		hurdleManagerTimerHandler = new TimerHandler(4.f,false, new ITimerCallback() {
			     
			    @Override
			    public void onTimePassed(TimerHandler pTimerHandler) { 
			    		APSTLog.i("HURDLETIMER", "Hurdle Timer");
			    	
			    	// This sets only the length of the next wait, which applies once
			    	// startTimerForNextHurdle re-arms the timer.
			    	hurdleManagerTimerHandler.setTimerSeconds(mMain.getUtilityManagerAPST().getHurdleDurationDescendingLevelBased(1.5f, 4.0f));
			    	getAndShowNextHurdle();
		        }
		});
		mMain.getMainGameScene().registerUpdateHandler(hurdleManagerTimerHandler);
	}
	
	
	/**
	 * Maps the picked number to a pool: 0 to 5 and 10 each have their own sprite, 7 and 9 share
	 * the medium pit, and 8 is the large pit. 6 and any other value fall to the small ground
	 * rocks.
	 */
	protected void getAndShowNextHurdle() {

		int choice = getNextHurdle();
		Hurdle selectedHurdle;
		APSTLog.i("Choice is=" + choice);
		// each hurdle spawns at x = 850, resting above the ground line at y = 500 by its own offset
		switch (choice) {
		case 0:
			selectedHurdle = mMain.getEntitiesManagerAPST()
					.getSmallGroundRcksPSprite().getNextAvailableObject();
			selectedHurdle.setX(850f);
			selectedHurdle.setY(APSTMainGameActivity.CAMERA_HEIGHT
					- selectedHurdle.getHeightScaled()
					- 15f);
			break;
		case 1:
			selectedHurdle = mMain.getEntitiesManagerAPST()
					.getSmallSuspendedRcksPSprite().getNextAvailableObject();
			selectedHurdle.setX(850f);
			selectedHurdle.setY(APSTMainGameActivity.CAMERA_HEIGHT
					- selectedHurdle.getHeightScaled()
					- 80f);
			break;
		case 2:
			selectedHurdle = mMain.getEntitiesManagerAPST()
					.getLargeGroundRcksPSprite().getNextAvailableObject();
			selectedHurdle.setX(850f);
			selectedHurdle.setY(APSTMainGameActivity.CAMERA_HEIGHT
					- selectedHurdle.getHeightScaled()
					- 15f);
			break;
		case 3:
			selectedHurdle = mMain.getEntitiesManagerAPST()
					.getLogPSprite().getNextAvailableObject();
			selectedHurdle.setX(850f);
			selectedHurdle.setY(APSTMainGameActivity.CAMERA_HEIGHT
					- selectedHurdle.getHeightScaled()
					- 0f);
			break;
		case 4:
			selectedHurdle = mMain.getEntitiesManagerAPST()
					.getLargeOilSpillPSprite().getNextAvailableObject();
			selectedHurdle.setX(850f);
			selectedHurdle.setY(APSTMainGameActivity.CAMERA_HEIGHT
					- selectedHurdle.getHeightScaled()
					- 0f);
			break;
		case 5:
			selectedHurdle = mMain.getEntitiesManagerAPST()
					.getMediumOilSpillPSprite().getNextAvailableObject();
			selectedHurdle.setX(850f);
			selectedHurdle.setY(APSTMainGameActivity.CAMERA_HEIGHT
					- selectedHurdle.getHeightScaled()
					- 0f);
			break;
		case 7:
		case 9:
			selectedHurdle = mMain.getEntitiesManagerAPST()
					.getMediumPitPsprite().getNextAvailableObject();
			selectedHurdle.setX(850f);
			// Subtracting -15 puts the pit 15 px below flush with the bottom edge, where the
			// ground rocks sit 15 px above it.
			selectedHurdle.setY(APSTMainGameActivity.CAMERA_HEIGHT
					- selectedHurdle.getHeightScaled()
					- (-15f));
			
			// Game modes 1 and 2 show tile 1 of the medium pit; every other mode shows tile 0.
			if(mMain.getGameStatusManagerAPST().getGameMode() == 1 ||
               mMain.getGameStatusManagerAPST().getGameMode() == 2){
				selectedHurdle.setCurrentTileIndex(1);
			}
			else
			{
				selectedHurdle.setCurrentTileIndex(0);
			}
			break;
			
		case 8:
			selectedHurdle = mMain.getEntitiesManagerAPST()
					.getLargePitPSprite().getNextAvailableObject();
			selectedHurdle.setX(850f);
			selectedHurdle.setY(APSTMainGameActivity.CAMERA_HEIGHT
					- selectedHurdle.getHeightScaled()
					- (-15f)); 
			// The large pit also uses tile 1 in mode 4, which the medium pit does not.
			if(mMain.getGameStatusManagerAPST().getGameMode() == 1 ||
               mMain.getGameStatusManagerAPST().getGameMode() == 2 ||
               mMain.getGameStatusManagerAPST().getGameMode() == 4){
				selectedHurdle.setCurrentTileIndex(1);
			}
			else
			{
			selectedHurdle.setCurrentTileIndex(0);
			}
			break; 
			
		case 10:
			selectedHurdle = mMain.getEntitiesManagerAPST()
					.getDinoSkullPSprite().getNextAvailableObject();
			selectedHurdle.setX(850f);
			selectedHurdle.setY(APSTMainGameActivity.CAMERA_HEIGHT
					- selectedHurdle.getHeightScaled()
					- 30f);
			break;
		default:
			selectedHurdle = mMain.getEntitiesManagerAPST()
					.getSmallGroundRcksPSprite().getNextAvailableObject();
			selectedHurdle.setX(850f);
			selectedHurdle.setY(APSTMainGameActivity.CAMERA_HEIGHT
					- selectedHurdle.getHeightScaled()
					- 15f);
			break;
		}

		moveSelectedHurdle(selectedHurdle);
	}
	
	private void moveSelectedHurdle(final Hurdle selectedHurdle) {
	}
	/**
	 * Draws an inclusive random number whose top grows with the zone, from 0 to 3 in zone 0 up to
	 * 0 to 10 in zone 5. Pits first appear in zone 4, and the large pit and skull only in zone 5.
	 */
	public int getNextHurdle(){
		
		int selectedHurdle;
		switch(mMain.getGameStatusManagerAPST().getCurrentDifficultyZone()){
		case 0:
			selectedHurdle = MathUtils.random(0, 3);
			mNextHurdleVelocity = 650;
			break;
		case 1:
			selectedHurdle = MathUtils.random(0, 4);
			// Velocity grows by 4 per pick here and in zones 2 to 5. For example, 650 after zone 0
			// becomes 662 after three picks in zone 1.
			mNextHurdleVelocity += 4;
			break;
		case 2:
			selectedHurdle = MathUtils.random(0, 5);
			mNextHurdleVelocity+=4;
			break;
		case 3:
			selectedHurdle = MathUtils.random(0, 6);
			mNextHurdleVelocity+=4;
			break;
		case 4:
			selectedHurdle = MathUtils.random(0, 7);
			mNextHurdleVelocity+=4;
			break;
		case 5:
			selectedHurdle = MathUtils.random(0, 10);
			mNextHurdleVelocity+=4;
			break;
		default:
			// Zones outside 0 to 5 always give the small ground rocks and put the velocity back at
			// 650.
			selectedHurdle = 0;
			mNextHurdleVelocity = 650;			 
		}
		
		return selectedHurdle;
	}

	public void slowDownHurdles(){
	}
	
	public void stopHurdles(){
	}
		
	public float getNextHurdleVelocity(){
		return mNextHurdleVelocity;
				
	}
	
	/**
	 * Re-arms the one-shot timer. reset clears the elapsed time and the fired flag, so the
	 * callback runs again after the interval set in the last callback.
	 */
	public void startTimerForNextHurdle(){
		hurdleManagerTimerHandler.setTimerSeconds(hurdleManagerTimerHandler.getTimerSeconds());
		
		hurdleManagerTimerHandler.reset();
	}
	
	public boolean isAnyHurdleOutOfScreen() {
		return isAnyHurdleOutOfScreen;
	}
	public void setAnyHurdleOutOfScreen(boolean isAnyHurdleOutOfScreen) {
		this.isAnyHurdleOutOfScreen = isAnyHurdleOutOfScreen;
	}
}
