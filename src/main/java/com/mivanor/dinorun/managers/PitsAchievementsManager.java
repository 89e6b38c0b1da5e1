package com.mivanor.dinorun.managers;

import android.app.Activity;

/** The pits achievements manager. */
public class PitsAchievementsManager {

    /** The total and current pits covered or crossed. */
    private float TotalPitsCovered;
    /**
     * Filled by UpdateTotalPits but never read here.
     */
    private float CurrentPitsCovered;

    /** The Shared preference manager. */
    private APSTSharedPreferencesManager mSharedprefma;

    /**
     * Instantiates a new pits achievements manager.
     * 
     * @param mActivity
     *            the activity
     */
    public PitsAchievementsManager(Activity mActivity) {
        mSharedprefma = new APSTSharedPreferencesManager(mActivity);
        // Must precede the achievement update, which compares this field against the thresholds.
        getTotalCoveredPits();

        UpdatePitsAchievements();
    }

  

    /** Update pits _achi_ lowpitscrossed. */
    public void Update_Achi_LOWPITSCROSSED() // Cross 25 Pits
    {
        // Flags are overwritten each update, so they mirror the stored total rather than latching
        // once earned.
        if (this.TotalPitsCovered >= 25) {
            mSharedprefma.setSharedPreference("LowPitScrossed", true);
        } else {
            mSharedprefma.setSharedPreference("LowPitScrossed", false);
        }
    }

    /**
     * Gets pits _achi_ lowpitscrossed.
     * 
     * @return the pits _achi_ lowpitscrossed
     */
    public boolean get_Achi_LOWPITSCROSSED() {
        return mSharedprefma.getSharedPreferenceBoolean("LowPitScrossed");
    }

    /** Update pits _achi_ mediumpitscrossed. */
    public void Update_Achi_MEDIUMPITSCROSSED() // Cross 50 Pits
    {
        if (this.TotalPitsCovered >= 50) {
            mSharedprefma.setSharedPreference("MediumPitScrossed", true);
        } else {
            mSharedprefma.setSharedPreference("MediumPitScrossed", false);
        }
    }

    /**
     * Gets pits _achi_ mediumpitscrossed.
     * 
     * @return the pits _achi_ mediumpitscrossed
     */
    public boolean get_Achi_MEDIUMPITSCROSSED() {
        return mSharedprefma.getSharedPreferenceBoolean("MediumPitScrossed");
    }

    /** Update pits _achi_ highpitscrossed. */
    public void Update_Achi_HIGHPITSCROSSED() // Cross 100 Pits
    {
        if (this.TotalPitsCovered >= 100) {
            mSharedprefma.setSharedPreference("HighPitScrossed", true);
        } else {
            mSharedprefma.setSharedPreference("HighPitScrossed", false);
        }
    }

    /**
     * Gets pits _achi_ highpitscrossed.
     * 
     * @return the pits _achi_ highpitscrossed
     */
    public boolean get_Achi_HIGHPITSCROSSED() {
        return mSharedprefma.getSharedPreferenceBoolean("HighPitScrossed");
    }

    /** Update pits _achi_ megapitscrossed. */
    public void Update_Achi_MEGAPITSCROSSED() // Cross 500 Pits
    {
        if (this.TotalPitsCovered >= 500) {
            mSharedprefma.setSharedPreference("MegaPitScrossed", true);
        } else {
            mSharedprefma.setSharedPreference("MegaPitScrossed", false);
        }
    }

    /**
     * Gets pits _achi_ megapitscrossed.
     * 
     * @return the pits _achi_ megapitscrossed
     */
    public boolean get_Achi_MEGAPITSCROSSED() {
        return mSharedprefma.getSharedPreferenceBoolean("MegaPitScrossed");
    }



    /**
     * Gets the current crossed pits.
     * 
     * @return the stored current crossed pits
     */
    public float getCurrentCoveredPits() {
        return mSharedprefma.getSharedPreferenceFloat("CurrentPitsCrossed");
    }

    /**
     * Gets the total crossed pits.
     * 
     * @return the stored total crossed pits
     */
    public float getTotalCoveredPits() {
        this.TotalPitsCovered = mSharedprefma
                .getSharedPreferenceFloat("TotalPitsCrossed");
        return this.TotalPitsCovered;
    }

    /** Adds the given pit count to the stored total. */
    public void UpdateTotalPits(float pit)
    {
        // The stored current value is read but not added; only the argument increases the total,
        // e.g. total 20 plus 7 gives 27.
        CurrentPitsCovered = getCurrentCoveredPits();
        TotalPitsCovered = getTotalCoveredPits();
        TotalPitsCovered += pit;
        // Achievements stay stale until UpdatePitsAchievements is called after this.
        mSharedprefma.setSharedPreference("TotalPitsCrossed", TotalPitsCovered);
    }

    /** Update pits achievements. */
    public void UpdatePitsAchievements() {
        Update_Achi_LOWPITSCROSSED();
        Update_Achi_MEDIUMPITSCROSSED();
        Update_Achi_HIGHPITSCROSSED();
        Update_Achi_MEGAPITSCROSSED();
      
    }

    /**
     * Gets the pits achievements.
     * 
     * @return the pits achievements
     */
    public boolean[] getPitsAchievements() {
        // Order is 25, 50, 100 and 500 pits.
        boolean[] Pits_Achievements = { get_Achi_LOWPITSCROSSED(),
                get_Achi_MEDIUMPITSCROSSED(), get_Achi_HIGHPITSCROSSED(),
                get_Achi_MEGAPITSCROSSED()};

        return Pits_Achievements;
    }


}
