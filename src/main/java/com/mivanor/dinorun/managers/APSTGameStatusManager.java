/*
 * Tracks the current run's distance, elapsed time, pits covered, achievement count and game mode,
 * and derives a difficulty level from elapsed time. Distance changes go through setDistance, which
 * also refreshes the on-screen distance label when it exists. The achievement count is written to
 * shared preferences on every change. initOrResetStatus, also reached through reset, zeroes all of
 * it.
 */
package com.mivanor.dinorun.managers;

import com.mivanor.dinorun.activities.APSTMainGameActivity;

public class APSTGameStatusManager {

    /**
     * Set to 0 on reset. onGetGift in the gifts manager sets 1, 2 or 3, and the gift timer skips
     * gifts in mode 4.
     */
    private  int mGameMode;

    private float mDistance;
    private float mTimeInSecs;
    private int  mPitsCovered;

    private APSTMainGameActivity	mMain;

    private  int mAchievementsUnlocked;


    /*
     * Constructor
     */
    public APSTGameStatusManager(APSTMainGameActivity pMain) {
        this.mMain = pMain;
    }



    /*
     *  initOrResetStatus(): initialization of the game status
     */
    public void initOrResetStatus(){
        mDistance = 0.0f;
        mTimeInSecs = 0.0f;
        setPitsCovered(0);
        setAchievementsUnlocked(0);
        mGameMode = 0;
    }

    public int getGameMode() {
        return mGameMode;
    }

    public void setGameMode(int pGameMode) {
        mGameMode = pGameMode;
    }

    public void reset() {
        initOrResetStatus();
    }




    // Getters
    public float getDistance() {
        // Math.round gives the nearest whole metre, widened back to float: 12.6 becomes 13.0.
        return Math.round(mDistance);
    }


    public float getTimeInSecs() {
        return mTimeInSecs;
    }

    // Direct Setters for new game
    public void setDistance(float pDistance) {

        mDistance = pDistance;

        if(mMain.getEntitiesManagerAPST().getTextDistance() != null) {

            mMain.getEntitiesManagerAPST().getTextDistance().setText( mMain.getUtilityManagerAPST().getDecimalFormat().format(pDistance) + " M" );
		}
    }


    // Setters and getters
    public void addTimeInSecs(float pTimeInSecs) {
        mTimeInSecs = mTimeInSecs + pTimeInSecs;
    }

    public void addDistance(float pDistanceToAdd) {
        setDistance( mDistance + pDistanceToAdd );
    }

    public int getCurrentDifficultyZone(){
        return getCurrentLevel();
    }
    public int getCurrentLevel(){
        // One level per 15 seconds, truncated: 47 s gives 3. From 90 s the quotient is 6 or more
        // and is capped at 5, so levels run from 0 to 5.
        int lCurrentLevel = (int) (getTimeInSecs()/15.0f);
        if(lCurrentLevel >= 6) return 5;
        return lCurrentLevel ;
    }

    public int getPitsCovered() {
        return mPitsCovered;
    }

    public void setPitsCovered(int pPitsCovered) {
        this.mPitsCovered = pPitsCovered;
    }

    public int getAchievementsUnlocked() {
        return mAchievementsUnlocked;

    }

    public void setAchievementsUnlocked(int pAchievementsUnlocked) {

        this.mAchievementsUnlocked = pAchievementsUnlocked;
        mMain.getSharedPreferencesManagerAPST().setSharedPreference( "currentachievementunlocked", this.mAchievementsUnlocked);
    }
}
