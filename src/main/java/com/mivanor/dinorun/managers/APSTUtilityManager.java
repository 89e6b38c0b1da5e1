/*
 * Derives frame and obstacle timings from the game mode and the elapsed run time, and supplies
 * random numbers and a whole-number formatter. Both timing methods read elapsed seconds from the
 * main activity's game status manager and split them into 15-second levels, so their results shift
 * as a run goes on.
 */
package com.mivanor.dinorun.managers;

import com.mivanor.dinorun.activities.APSTMainGameActivity;
import com.mivanor.dinorun.utils.APSTLog;

import java.text.DecimalFormat;
import java.util.Random;

public class APSTUtilityManager {

	APSTMainGameActivity mMain;
	Random mRandom = new Random();
	/**
	 * Fraction digits are fixed at zero in the constructor, so every caller sharing this formatter
	 * gets whole numbers.
	 */
	DecimalFormat mDecimalFormat = new DecimalFormat();

	public APSTUtilityManager(APSTMainGameActivity p_Main) {
		mMain = p_Main;
		mDecimalFormat.setMinimumFractionDigits(0);
		mDecimalFormat.setMaximumFractionDigits(0);
	}

	public long getFrameDurationLevelBased(float p_FrameMovementDuration) {

		long l_CharacterMovmentSpeedNew;

		switch (mMain.getGameStatusManagerAPST().getGameMode()) {
			// Modes 2 and 4 shorten the input by 60% and 39%, so an input of 100 gives 40 in mode
			// 2 and 61 in mode 4.
			case 2:
				APSTLog.i("TIMER1", "boost mode frame duration....");
				l_CharacterMovmentSpeedNew = (long) (p_FrameMovementDuration - (60 * p_FrameMovementDuration) / 100);
				break;
			
			case 4:				
				APSTLog.i("TIMER1", "boost mode frame duration....");
				l_CharacterMovmentSpeedNew = (long) (p_FrameMovementDuration - (39 * p_FrameMovementDuration) / 100);
				break;
				
			default:
				/*
				 * Start 10% slower; with speed-up enabled, shorten the frame duration
				 * one step per 15 seconds, down to half after level 6.
				 */
				l_CharacterMovmentSpeedNew = (long) (p_FrameMovementDuration + (10 * p_FrameMovementDuration) / 100);
				// This branch overwrites the 10%-slower value. For 100 at 40 s the level is 2 and
				// the step is 50/6 ≈ 8.33, so the result is 83; from level 6 (90 s) on, the result
				// is 50.
				if (mMain.getEntitiesManagerAPST().isLevelSpeedUpCheckEnabled()) {
					float l_movementReductionFactor = p_FrameMovementDuration / 2;
					float l_stpesToReduceBy = l_movementReductionFactor / 6;
					float l_TimeInSecs = mMain.getGameStatusManagerAPST().getTimeInSecs();
					int l_level = (int) (l_TimeInSecs / 15);
					if (l_level > 6) {				// reached max velocity
						l_CharacterMovmentSpeedNew = (long) (p_FrameMovementDuration - l_movementReductionFactor);
					} else {
						l_CharacterMovmentSpeedNew = (long) (p_FrameMovementDuration - (l_level * l_stpesToReduceBy));
					}	
				}
				break;
		}
		return l_CharacterMovmentSpeedNew;
	}

	public float getHurdleDurationDescendingLevelBased(float p_lowerLimit, float p_UpperLimit) {

		float l_DifficultyFactor;
		float l_TimeInSecs = mMain.getGameStatusManagerAPST().getTimeInSecs();

		float l_level = l_TimeInSecs / 15;

		// The factor falls from 1 at 0 s to 0 at 90 s and goes negative after that, and the result
		// is clamped to the lower limit. At 45 s an upper limit of 2.0 scales to 1.0, which beats
		// a lower limit of 0.8.
		l_DifficultyFactor = (6 - l_level) / 6.0f;

		p_UpperLimit = p_UpperLimit * l_DifficultyFactor;

		return ((p_UpperLimit >= p_lowerLimit) ? p_UpperLimit : p_lowerLimit);

	}

	public float getRandomFloatInRange(float p_lowerLimit, float p_UpperLimit) {
		float l_Difference = p_UpperLimit - p_lowerLimit;
		float l_RandomNumberWithinRange = mRandom.nextFloat() * l_Difference;
		return l_RandomNumberWithinRange;
	}

	public float getRandomInt() {
		return mRandom.nextInt();
	}

	public DecimalFormat getDecimalFormat() {
		return mDecimalFormat;
	}

	/**
	 * Random.nextInt needs a positive bound, so the truncated span must be at least 1; the result
	 * is the lower limit plus an offset below that span.
	 */
	public int getRandomInt(float p_lowerLimit, float p_UpperLimit) {
		int l_Difference = (int) (p_UpperLimit - p_lowerLimit);
		int l_RandomNumberWithinRange = mRandom.nextInt(l_Difference);
		return (int) (l_RandomNumberWithinRange + p_lowerLimit);
	}


}
