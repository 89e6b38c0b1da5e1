/*
 * Keeps a running distance total in storage and derives five achievement flags from it, at 500,
 * 1000, 2500, 5000 and 10000. The constructor loads the stored total into the field and recomputes
 * the flags. UpdateTotalDistance adds the stored current score to the total, and the flags catch
 * up only when UpdateMetersAchievements is called again.
 */
package com.mivanor.dinorun.managers;

import android.app.Activity;

public class MetersAchievementsManager {
    /**
     * Cached copy of the stored total; the updaters compare against this field, so it must be
     * loaded before they run.
     */
    private float TotalDistance;    // Total distance covered till date
  
   private float currentScore;
   private APSTSharedPreferencesManager mSharedprefma;
   private Activity mActivity;
     
public MetersAchievementsManager (Activity pActivity)
{
     mSharedprefma = new APSTSharedPreferencesManager(pActivity);
     mActivity = pActivity;
     getTotalCoveredMeters(); // Getting  Total Distance Runned
   
     UpdateMetersAchievements();    
}

public void UpdateMetersAchievements()
{
     Update_Meters_Achi_ROOKIE();           //500 Meters
     Update_Meters_Achi_SUPERLEGS();        //1000 Meters
     Update_Meters_Achi_ATHLETE();          //2500 Meters
     Update_Meters_Achi_POWERRUNNER();      //5000 Meters 
     Update_Meters_Achi_UNSTOPPABLE();      //10000 Meters
         
}

/**
 * Flags are read back from storage in the same ascending order the updaters use.
 */
public boolean[] getMeterAchievements()
{
 boolean[] Meter_Achievements = {get_Meters_Achi_ROOKIE(),get_Meters_Achi_SUPERLEGS(),
                                 get_Meters_Achi_ATHLETE(),get_Meters_Achi_POWERRUNNER(),
                                 get_Meters_Achi_UNSTOPPABLE()
                                }; 

 return Meter_Achievements;
}

/**
 * Writes false as well as true, so the flag follows the stored total in both directions.
 */
public void Update_Meters_Achi_ROOKIE ()   //500 Meters
{
  if (this.TotalDistance >= 500)
  {
    mSharedprefma.setSharedPreference("Rookie", true);
  }
  else
  {
    mSharedprefma.setSharedPreference("Rookie", false);  
  }
}

public boolean get_Meters_Achi_ROOKIE()
{  
return mSharedprefma.getSharedPreferenceBoolean("Rookie");
}

public void Update_Meters_Achi_SUPERLEGS()  //1000 Meters
{
  if (this.TotalDistance >= 1000)
  {
    mSharedprefma.setSharedPreference("SuperLegs", true);
  }
  else
  {
    mSharedprefma.setSharedPreference("SuperLegs", false);  
  }
}
public boolean get_Meters_Achi_SUPERLEGS()
{  
return mSharedprefma.getSharedPreferenceBoolean("SuperLegs");
}

public void Update_Meters_Achi_ATHLETE() //2500 Meters
{
  if (this.TotalDistance >= 2500)
  {
    mSharedprefma.setSharedPreference("Athlete", true);
  }
  else
  {
    mSharedprefma.setSharedPreference("Athlete", false);  
  }
}
public boolean get_Meters_Achi_ATHLETE()
{  
return mSharedprefma.getSharedPreferenceBoolean("Athlete");
}


public void Update_Meters_Achi_POWERRUNNER() //5000
{
  if (this.TotalDistance >= 5000)
  {
    mSharedprefma.setSharedPreference("PowerRunner", true);
  }
  else
  {
    mSharedprefma.setSharedPreference("PowerRunner", false);  
  }
}

public boolean get_Meters_Achi_POWERRUNNER()
{  
   return mSharedprefma.getSharedPreferenceBoolean("PowerRunner");
}


public void Update_Meters_Achi_UNSTOPPABLE() //10000
{
  if (this.TotalDistance >= 10000)
  {
    mSharedprefma.setSharedPreference("Unstoppable", true);
  }
  else
  {
    mSharedprefma.setSharedPreference("Unstoppable", false);  
  }
}

public boolean get_Meters_Achi_UNSTOPPABLE()
{  
return mSharedprefma.getSharedPreferenceBoolean("Unstoppable");
}


/**
 * Reads the score under its own key on each call, without caching it in a field.
 */
public float getCurrentScore()
{ 
   return mSharedprefma.getSharedPreferenceFloat("current_score");

}

public float getTotalCoveredMeters()
{
  this.TotalDistance =  mSharedprefma.getSharedPreferenceFloat("Totaldistance"); 
  return this.TotalDistance;
}

/**
 * Both values are reread from storage before adding, so a total of 950 and a score of 120.5 saves
 * 1070.5. The score key is not reset here, so calling this twice adds the same score twice.
 */
public void UpdateTotalDistance()
{      
    currentScore = getCurrentScore();
    TotalDistance = getTotalCoveredMeters();
    TotalDistance += currentScore;
    mSharedprefma.setSharedPreference("Totaldistance", TotalDistance);   
} 

}
