/*
 * Drops a random power-up gift every 12 seconds and applies its effect when collected. reset
 * unregisters any previous timer, registers a fresh one through startFallingGifts and reloads the
 * three mode durations from shared preferences. onGetGift clears the previous character mode, sets
 * the game mode and hands the matching duration to the scene. The durations are read only in
 * reset, so before it runs they hold 0.
 */
package com.mivanor.dinorun.managers;

import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.gos.Gift;
import com.mivanor.dinorun.utils.APSTLog;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.util.math.MathUtils;

/**
 * This class is reponsible for controlling the fall of gifts
 * @see startFallingGifts : control the falling of gifts
 */
public class APSTGiftsManager {

    private APSTMainGameActivity mMain;
    private TimerHandler mGiftsTimeHandler;

    private float mBoostModeTime;
    private float mInvisibleModeTime;
    private float mMagneticModeTime;

    public APSTGiftsManager(APSTMainGameActivity pMain) {

        this.mMain = pMain;
    }



    /*
     * reset the gifts
     */
    public void reset() {

        // unregister gifts TH
        if(mGiftsTimeHandler != null)
            this.mMain.getMainGameScene().unregisterUpdateHandler(mGiftsTimeHandler);

        // let's start a fresh TH
        if(mGiftsTimeHandler != null) {
            mGiftsTimeHandler.reset();
        }

        // reset a new Timer
        mMain.getGiftsManagerAPST().startFallingGifts();

        // update Game mode time
        mBoostModeTime = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceFloat( "Boosttime");
        mInvisibleModeTime = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceFloat( "Invisibletime");
        mMagneticModeTime = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceFloat( "Magnettime");
    }



    public void startFallingGifts() {

        // Repeats every 12 s. Each call creates a new handler, so calling it twice without reset
        // leaves two timers registered.
        mGiftsTimeHandler = new TimerHandler( 12.0f , true, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {

                switch( mMain.getGameStatusManagerAPST().getGameMode() ) {

                    // no gifts in game mode 4
                    case 4:

                        break;

                    // show Gift
                    default:
                        getGiftRandomlyAndStartFalling();
                        break;
                }
            }
        });

        this.mMain.getMainGameScene().registerUpdateHandler(mGiftsTimeHandler);

    }



    public void getGiftRandomlyAndStartFalling() {

        // AndEngine's MathUtils.random(int, int) includes both ends, giving 0, 1 or 2, one value
        // per case in onGetGift.
        int pGiftType = MathUtils.random(0, 2);

        Gift pGift = mMain.getEntitiesManagerAPST().getGiftsPSprite().getNextAvailableObject();
        // Pooled gifts are reused, so the type is set on every draw before the gift starts
        // falling.
        pGift.setGiftType(pGiftType);
        pGift.startFalling();
    }




    /**
     * Gift types map to game modes in reverse: 0 (magnet) sets mode 3, 1 (boost) sets mode 2 and 2
     * (invisible) sets mode 1. Each mode number is passed with its stored duration to
     * registerGameModeDelayModifier.
     */
    public void onGetGift( int pGiftType) {

        this.mMain.getMainGameScene().removePrevCharacterModes();

        switch( pGiftType ) {

            case 0 :// Gift-> Magnet

                mMain.getGameStatusManagerAPST().setGameMode(3);
                mMain.getEntitiesManagerAPST().getBird().showMagneticEffect();
                this.mMain.getMainGameScene().registerGameModeDelayModifier(3, mMagneticModeTime);
                break;

            case 1 :// Gift->boost

                mMain.getEntitiesManagerAPST().entitiesChangeOnBoostModeEnabled();
                mMain.getGameStatusManagerAPST().setGameMode(2);
                mMain.getEntitiesManagerAPST().getCharacter().showBoostAnimation();
                this.mMain.getMainGameScene().registerGameModeDelayModifier(2, mBoostModeTime);
                break;

            case 2 :// Gift->invisible

                mMain.getGameStatusManagerAPST().setGameMode(1);
                mMain.getEntitiesManagerAPST().getCharacter().showInvisibleModeAnimation();
                this.mMain.getMainGameScene().registerGameModeDelayModifier(1, mInvisibleModeTime);
                break;

            // Reached only when a type outside 0–2 is passed. The game mode is left unchanged, but
            // removePrevCharacterModes has already run.
            default: APSTLog.e("Some Exception occured in Gift -> onGetGift()");
                break;

        }
    }

}
