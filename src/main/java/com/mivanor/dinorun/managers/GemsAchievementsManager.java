/*
 * Tracks gems from the current episode and from all play, stored through the shared-preferences
 * manager, and turns the stored total into seven achievement flags with thresholds from 500 to
 * 50000. The getters load the in-memory counts from storage, and the constructor calls them before
 * it recomputes the flags. Adding the episode count to the total and refreshing the flags are
 * separate calls, made in that order: UpdateTotalGems, then UpdateGemsAchievements.
 */
package com.mivanor.dinorun.managers;

import android.app.Activity;

public class GemsAchievementsManager {

	/**
	 * Held as a float but saved as an int, so the value is truncated on save.
	 */
	private float TotalGemsPicked;			// Total Gems picked till date
	private int CurrentGemsPicked;			// Gems picked in current episode
	
	private APSTSharedPreferencesManager mSharedprefma;
	
  public GemsAchievementsManager (Activity mActivity)
  {
    mSharedprefma = new APSTSharedPreferencesManager(mActivity);
    getTotalCoveredGems();
    getCurrentCoveredGems();
    UpdateGemsAchievements();
    
  }
  
  /**
   * Each updater writes false as well as true, so a flag turns off again if the stored total falls
   * below its threshold.
   */
  public void Update_Achi_GEMILICIOUS()					// Cross 500 Gems
  {
    if (this.TotalGemsPicked >= 500)
    {
      mSharedprefma.setSharedPreference("Gemilicious", true);
    }
    else
    {
      mSharedprefma.setSharedPreference("Gemilicious", false);
    }
  }
  
  public boolean get_Achi_GEMILICIOUS()				
  {
    return mSharedprefma.getSharedPreferenceBoolean("Gemilicious");
  }
  
	public void Update_Achi_POCKETMONEY()					// Cross 1000 Gems
	{
		if (this.TotalGemsPicked >= 1000) 
		{
			mSharedprefma.setSharedPreference("PocketMoney", true);
		} 
		else 
		{
			mSharedprefma.setSharedPreference("PocketMoney", false);
		}
	}
  
  public boolean get_Achi_POCKETMONEY()				
  {
    return mSharedprefma.getSharedPreferenceBoolean("PocketMoney");
  }
  
 
  public void Update_Achi_LUMPSUM()						// Cross 2500 Gems
  {
    if (this.TotalGemsPicked >= 2500)
    {
      mSharedprefma.setSharedPreference("LumpSum", true);
    }
    else
    {
      mSharedprefma.setSharedPreference("LumpSum", false);
    }
  }
  
  public boolean get_Achi_LUMPSUM()				
  {
    return mSharedprefma.getSharedPreferenceBoolean("LumpSum");
  }
  
  
  public void Update_Achi_CIONORAMA()					// Cross 5000 Gems
  {
    if (this.TotalGemsPicked >= 5000)
    {
      mSharedprefma.setSharedPreference("CoinORama", true);
    }
    else
    {
      mSharedprefma.setSharedPreference("CoinORama", false);
    }
  }
  
  public boolean get_Achi_CIONORAMA()				
  {
    return mSharedprefma.getSharedPreferenceBoolean("CoinORama");
  }
 
  
  public void Update_Achi_MASSIVEBLING()				// Cross 10000 Gems
  {
    if (this.TotalGemsPicked >= 10000)
    {
      mSharedprefma.setSharedPreference("MassiveBling", true);
    }
    else
    {
      mSharedprefma.setSharedPreference("MassiveBling", false);
    }
  }
  
  public boolean get_Achi_MASSIVEBLING()				
  {
    return mSharedprefma.getSharedPreferenceBoolean("MassiveBling");
  }
  
  public void Update_Achi_GOLDDIGGER()					// Cross 25000 Gems
  {
    if (this.TotalGemsPicked >= 25000)
    {
      mSharedprefma.setSharedPreference("GoldDigger", true);
    }
    else
    {
      mSharedprefma.setSharedPreference("GoldDigger", false);
    }
  }
  
  public boolean get_Achi_GOLDDIGGER()					
  {
    return mSharedprefma.getSharedPreferenceBoolean("GoldDigger");
  }
  
  public void Update_Achi_GOLDBEAST()					// Cross 50000 Gems
  {
    if (this.TotalGemsPicked >= 50000)
    {
      mSharedprefma.setSharedPreference("GoldBeast", true);
    }
    else
    {
      mSharedprefma.setSharedPreference("GoldBeast", false);
    }
  }
  
  public boolean get_Achi_GOLDBEAST()	
  {
    return mSharedprefma.getSharedPreferenceBoolean("GoldBeast");
  }
  
  /**
   * Deducts only when the episode holds enough gems, and saves the new count; otherwise nothing
   * changes and false is returned. With 30 gems, subtracting 50 fails and subtracting 20 leaves
   * 10.
   */
  public boolean subtractCurrentGems(int p_subtractGems)		// subtract gems picked in current episode
  {
	  boolean l_bResult = false;
	  if (CurrentGemsPicked >= p_subtractGems)
	  {
		  l_bResult = true;
		  CurrentGemsPicked -= p_subtractGems;
		  mSharedprefma.setSharedPreference("CurrentGemsPicked", CurrentGemsPicked);
	  }    
	  return l_bResult;
  }
  
  /**
   * Refreshes the cached field from storage, overwriting any value held in memory.
   */
  public int getCurrentCoveredGems()			// Get Gems picked in current episode
  {
    this.CurrentGemsPicked = mSharedprefma.getSharedPreferenceInt("CurrentGemsPicked");
    return this.CurrentGemsPicked;
  }
  
  public float getTotalCoveredGems()			// Get Total Gems picked till date	
  {
    this.TotalGemsPicked = mSharedprefma.getSharedPreferenceInt("TotalGemsPicked");
    return this.TotalGemsPicked;
  }
  
  /**
   * Both counts are reloaded first, so only stored values are added. The current count is not
   * cleared here, so each call adds it again. The flags stay stale until UpdateGemsAchievements
   * runs. A total of 480 and a current count of 40 saves 520.
   */
  public void UpdateTotalGems()				// add current gems to the stored total	
  {
    CurrentGemsPicked = getCurrentCoveredGems();
    TotalGemsPicked = getTotalCoveredGems();
    TotalGemsPicked += CurrentGemsPicked;
    mSharedprefma.setSharedPreference("TotalGemsPicked", (int)TotalGemsPicked);
  }
  
  public void UpdateGemsAchievements()
  {
    Update_Achi_GEMILICIOUS();
    Update_Achi_POCKETMONEY();
    Update_Achi_LUMPSUM();
    Update_Achi_CIONORAMA();
    Update_Achi_MASSIVEBLING();
    Update_Achi_GOLDDIGGER();
    Update_Achi_GOLDBEAST();
  }
  
  /**
   * Reads the stored flags, not the field, in threshold order from 500 to 50000, matching the
   * order in UpdateGemsAchievements.
   */
  public boolean[] getGemsAchievements()
  {
    boolean[] Gems_Achievements = { get_Achi_GEMILICIOUS(), get_Achi_POCKETMONEY(),
            get_Achi_LUMPSUM(), get_Achi_CIONORAMA(), get_Achi_MASSIVEBLING(),
            get_Achi_GOLDDIGGER(),get_Achi_GOLDBEAST() };
    
    return Gems_Achievements;
  }
  
  }
