/*
 * Vibrates the device through the system vibrator service, taken from the main activity, either
 * once for a given length or with a fixed pattern.
 */
package com.mivanor.dinorun.managers;

import android.content.Context;
import android.os.Vibrator;

import com.mivanor.dinorun.activities.APSTMainGameActivity;

public class APSTVibrationManager {
	private APSTMainGameActivity mMain;
	
	public APSTVibrationManager(APSTMainGameActivity p_Main)	{
		mMain = p_Main;
	}
	
	public void vibrate(long p_vibrationTimeInMilliSecs)	{
		Vibrator l_vibrator = (Vibrator) mMain.getSystemService(Context.VIBRATOR_SERVICE);
		l_vibrator.vibrate(p_vibrationTimeInMilliSecs);
	}

	public void vibrateWithPattern()	{
		long[] pattern = {200, 200, 50, 500};
		Vibrator l_vibrator = (Vibrator) mMain.getSystemService(Context.VIBRATOR_SERVICE);
		// Repeat index -1 plays the pattern once: wait 200 ms, buzz 200, pause 50, buzz 500.
		l_vibrator.vibrate(pattern, -1);
	}
}
