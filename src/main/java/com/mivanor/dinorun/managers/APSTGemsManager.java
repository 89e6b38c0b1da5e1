package com.mivanor.dinorun.managers;

import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.gos.Gem;
import com.mivanor.dinorun.utils.APSTLog;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * This class is reponsible for controlling the fall of gems
 * @see startFallingGems : control the falling of gems
 */
public class APSTGemsManager {


    private APSTMainGameActivity mMain;
    private TimerHandler mGemsTimerHandler;
    private TimerHandler mGemsRandomTimerHandler;


    public APSTGemsManager(APSTMainGameActivity pMain) {
        this.mMain = pMain;
    }


    /*
     *  Gems Falling Distribution
     */
    public void startFallingGems(){

        // Hurdle Controlled Gems
        mGemsTimerHandler = new TimerHandler( 1.1f , false, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {

                // as time increases difficulty level increases
                // reset the timer handler
                mGemsTimerHandler.setTimerSeconds(mMain.getUtilityManagerAPST().getHurdleDurationDescendingLevelBased(1.3f, 3.8f));
                getAndShowNextGem();
                APSTLog.i("GEMS", "HURDLE CONTROLLED GEM");

            }
        });

        // register gem timerHandler
        this.mMain.getMainGameScene().registerUpdateHandler(mGemsTimerHandler);


        // Random Controlled Gems
        mGemsRandomTimerHandler = new TimerHandler( 2.0f , true, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {

                getAndShowNextRandomGem();
                APSTLog.i("GEMS", "RANDOM GEM");

            }
        });

        this.mMain.getMainGameScene().registerUpdateHandler(mGemsRandomTimerHandler);

    }



    /*
     * reset the gems
     */
    public void reset() {

        if(mGemsTimerHandler != null) {
            this.mMain.getMainGameScene().unregisterUpdateHandler(mGemsTimerHandler);
            APSTLog.i("GEMS", "GEMS TIMER HANDLER UNREGISTERED");
        }

        if(mGemsRandomTimerHandler != null) {
            this.mMain.getMainGameScene().unregisterUpdateHandler(mGemsRandomTimerHandler);
            APSTLog.i("GEMS", "GEMS RANDOM TIMER HANDLER UNREGISTERED");
        }

        // Old handlers are unregistered first so a restart does not leave two copies running,
        // which would double gem spawns.
        startFallingGems();
    }




    // restart the gem timer with its current duration
    public void startTimerForNextGem() {

        // Keeps the interval already set by the last callback and restarts the countdown from
        // zero.
        mGemsTimerHandler.setTimerSeconds(mGemsTimerHandler.getTimerSeconds());
        mGemsTimerHandler.reset();

    }



    // get next available object from pool
    protected void getAndShowNextGem() {

        Gem pGem = mMain.getEntitiesManagerAPST().getGemsPSprite().getNextAvailableObject();
        // new X,Y co-ordinates to place gem
        pGem.setPosition(APSTMainGameActivity.CAMERA_WIDTH + pGem.getWidthScaled() * 1.1f , 400);


    }

    // get next available object from pool
    protected void getAndShowNextRandomGem() {

        Gem pGem = mMain.getEntitiesManagerAPST().getGemsPSprite().getNextAvailableObject();
        // new X,Y co-ordinates to place gem
        pGem.setPosition(APSTMainGameActivity.CAMERA_WIDTH + pGem.getWidthScaled() * 1.1f , mMain.getUtilityManagerAPST().getRandomInt(152.0f, 400.0f));


    }
}
