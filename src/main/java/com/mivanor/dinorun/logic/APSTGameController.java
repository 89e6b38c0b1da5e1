/*
 * Keeps a reference to the main game activity and does nothing further with it.
 */
package com.mivanor.dinorun.logic;

import com.mivanor.dinorun.activities.APSTMainGameActivity;

public class APSTGameController {

    private APSTMainGameActivity mMain;

    public APSTGameController(APSTMainGameActivity pMain) {

        this.mMain = pMain;
    }

}
