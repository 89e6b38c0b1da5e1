/*
 * Wraps one Android SharedPreferences file, named by SharedPreferencesSettings.NAME, reopened in
 * private mode through the held Activity on every call. Nested classes hold the key strings and
 * the fallback values the typed getters pass for absent keys. Each setter writes one key and
 * commits before returning. The constructor does first-run seeding: it reads ad strings, power-up
 * durations and counters with a sentinel fallback, and writes a starting value only where the
 * sentinel comes back. decrementIntByOne combines a read and a write for counters.
 */
package com.mivanor.dinorun.managers;

import android.app.Activity;
import android.content.SharedPreferences;


public class APSTSharedPreferencesManager {
	/**
	 * Context for getSharedPreferences; every accessor reopens the same named file through it
	 * rather than keeping a SharedPreferences instance.
	 */
	private Activity mMain;
	/**
	 * Keys are matched by exact string, so changing a constant's value makes data saved under the
	 * old key unreachable.
	 */
	public static class SharedPreferencesNames{
		public static final String  BACKGROUND_MUSIC_STATUS = "BGMusic";
		public static final String  SOUND_EFFECTS = "sfx";
		public static final String  STORE_MAGNET_LEVEL = "MagnetLevel";
		public static final String  STORE_BOOST_LEVEL = "BoostLevel";
		public static final String  STORE_HANGOUT_LEVEL = "HangoutLevel";
		public static final String  STORE_INVISIBLE_LEVEL = "InvisibleLevel";
		public static final String  STORE_MAGBOOST_COUNTER = "MagBoostCounter";
		public static final String  STORE_SHEILD_COUNTER = "ShieldCounter";
		public static final String  HIGH_SCORE = "high_score";
		public static final String  CURRENT_SCORE = "current_score";
		public static final String  USER_NAME = "username";
		public static final String  BOOST_TIME = "Boosttime";
		public static final String  HANGOUT_TIME = "Hangouttime";
		public static final String  INVISIBLE_TIME = "Invisibletime";
		public static final String  MAGNET_TIME = "Magnettime";
		public static final String PRIVATE_AD_TITLE = "privateAdTitle";
		public static final String PRIVATE_AD_TEXT = "privateAdText";
		public static final String PRIVATE_AD_URL = "privateAdLink";
		public static final String BITLY_URL = "bitlyURL"; 
		public static final String USER_PLAYING_FIRST_TIME = "playingFirstTime"; 
		public static final String USER_RATED_THIS_APP = "userRatedThisApp"; 
		
		//all achievements
		public static final String  ACHIEVEMENT_UNLOCKED = "achievementunlocked";
		public static final String  CURRENT_ACHIEVEMENT_UNLOCKED = "currentachievementunlocked";
		public static final String  ACHIEVEMENT_POCKETMONEY = "PocketMoney";
		public static final String  ACHIEVEMENT_LUMPSUM = "LumpSum";
		public static final String  ACHIEVEMENT_MASSIVEBLING = "MassiveBling";
		public static final String  ACHIEVEMENT_POWERRUNNER = "PowerRunner";
		public static final String  ACHIEVEMENT_BASICPOWERUP = "BasicPowerup";
		public static final String  ACHIEVEMENT_SUPERLEGS = "SuperLegs";
		public static final String  ACHIEVEMENT_GOLDDIGGER = "GoldDigger";
		public static final String  ACHIEVEMENT_GOLDRESISTANT = "GoldResistant";
		public static final String  ACHIEVEMENT_TOTALDISTANCE = "Totaldistance";
		public static final String  ACHIEVEMENT_GOLDBEAST = "GoldBeast";
		public static final String  ACHIEVEMENT_ROOKIE = "Rookie";
		public static final String  ACHIEVEMENT_SUPERPOWERS = "SuperPowers";
		public static final String  ACHIEVEMENT_ATHLETE = "Athlete";
		public static final String  ACHIEVEMENT_GEMILICIOUS = "Gemilicious";
		public static final String  ACHIEVEMENT_CIONORAMA = "CoinORama";
		public static final String  ACHIEVEMENT_ROCK = "RockSteady";
		public static final String  ACHIEVEMENT_DRYRUN = "DryRun";
		public static final String  ACHIEVEMENT_LOWPITSCROSSED = "LowPitScrossed";
		public static final String  ACHIEVEMENT_MEDIUMPITSCROSSED = "MediumPitScrossed";
		public static final String  ACHIEVEMENT_MEGAPITSCROSSED = "MegaPitScrossed";
		public static final String  ACHIEVEMENT_HIGHPITSCROSSED = "HighPitScrossed";
		public static final String  ACHIEVEMENT_MRFLAWLESS = "MrFlawless";
		public static final String  ACHIEVEMENT_RESURRECTION = "Resurrection ";
		public static final String  ACHIEVEMENT_DUALRESURRECTION = "DualResurrection ";
		public static final String  ACHIEVEMENT_UNSTOPPABLE = "Unstoppable";
		
		/**
		 * CURRENTGEMSPICKED and TOTALGEMSPICKED are seeded by the constructor. The pit counters
		 * read as 0 through getSharedPreferenceInt until written.
		 */
		public static final String CURRENTPITSCROSSED = "CurrentPitsCrossed";
		public static final String CURRENTGEMSPICKED = "CurrentGemsPicked";
		public static final String TOTALPITSCROSSED = "TotalPitsCrossed";
		public static final String TOTALGEMSPICKED = "TotalGemsPicked";
		public static final String FIRST_TIME_HELP = "firstTimeHelp";
	}
	/**
	 * File name plus the fallbacks the getters pass when a key is absent. CUSTOM_VALUE_INT of -1
	 * lets the constructor tell a missing int from a stored 0.
	 */
	public static class SharedPreferencesSettings{
		public static final String  NAME = "MegaRunning";
		public static final int  MODE = 0;
		/**
		 * A null default makes getSharedPreferenceString return null for missing keys, which the
		 * constructor tests for.
		 */
		public static final String  DEFAULT_VALUE_STRING = null;
		/**
		 * Booleans default to true, so getSharedPreferenceBoolean reports an unset flag as on;
		 * getSharedPreferenceBooleanDefaultFalse is the reader for flags that must start off.
		 */
		public static final boolean DEFAULT_VALUE_BOOLEAN = true;
		public static final int DEFAULT_VALUE_INT = 0;
		public static final float DEFAULT_VALUE_FLOAT = 0;
		public static final long DEFAULT_VALUE_LONG = 0;
		public static final int CUSTOM_VALUE_INT = -1;
	};
    /**
     * Only MODE_PRIVATE is passed by the methods here.
     */
    public static class SharedPrefencesModes{
		public static final int  MODE_PRIVATE = 0;
		public static final int  MODE_WORLD_WRITEABLE = 1;
		public static final int  MODE_WORLD_READABLE = 2;
    }
    
	/**
	 * Seeds first-run values. Each check reads with a sentinel fallback and writes only when the
	 * read equals it, so values already saved are kept. Each write commits separately.
	 */
	public APSTSharedPreferencesManager(Activity pmActivity){
		mMain = pmActivity;
		// == works here because a missing key returns the null default itself.
		if(getSharedPreferenceString(SharedPreferencesNames.PRIVATE_AD_TEXT) == SharedPreferencesSettings.DEFAULT_VALUE_STRING)
		{
		 setSharedPreference( SharedPreferencesNames.PRIVATE_AD_TEXT,"Sample Studio");
		}
		
		if(getSharedPreferenceString(SharedPreferencesNames.PRIVATE_AD_TITLE) == SharedPreferencesSettings.DEFAULT_VALUE_STRING)
		{
		 setSharedPreference( SharedPreferencesNames.PRIVATE_AD_TITLE,"Checkout our website");
		}
		
		if(getSharedPreferenceString(SharedPreferencesNames.PRIVATE_AD_URL) == SharedPreferencesSettings.DEFAULT_VALUE_STRING)
		{
		 setSharedPreference( SharedPreferencesNames.PRIVATE_AD_URL,"http://www.studio.example");
		}
		
		
		// Float checks use 0 as the sentinel, so a stored duration of exactly 0 is also replaced:
		// 2 for hangout and boost, 3 for invisible, 5 for magnet.
		if(getSharedPreferenceFloat(SharedPreferencesNames.HANGOUT_TIME) == SharedPreferencesSettings.DEFAULT_VALUE_FLOAT)
		{
		 setSharedPreference( SharedPreferencesNames.HANGOUT_TIME,2f);
		}
		
		if(getSharedPreferenceFloat(SharedPreferencesNames.BOOST_TIME) == SharedPreferencesSettings.DEFAULT_VALUE_FLOAT)
		{
		 setSharedPreference( SharedPreferencesNames.BOOST_TIME,2f);
		}
		
		if(getSharedPreferenceFloat(SharedPreferencesNames.INVISIBLE_TIME) == SharedPreferencesSettings.DEFAULT_VALUE_FLOAT)
		{
		 setSharedPreference( SharedPreferencesNames.INVISIBLE_TIME,3f);
		}
		
		if(getSharedPreferenceFloat(SharedPreferencesNames.MAGNET_TIME) == SharedPreferencesSettings.DEFAULT_VALUE_FLOAT)
		{
		 setSharedPreference( SharedPreferencesNames.MAGNET_TIME,5f);
		}
		
		// Int counters use -1 as the sentinel, so a stored 0 survives; a missing magboost or
		// shield counter starts at 1.
		if(getSharedPreferencesIntCustom(SharedPreferencesNames.STORE_MAGBOOST_COUNTER) == SharedPreferencesSettings.CUSTOM_VALUE_INT)
		{
		 setSharedPreference( SharedPreferencesNames.STORE_MAGBOOST_COUNTER,1);
		}
		
		if(getSharedPreferencesIntCustom(SharedPreferencesNames.STORE_SHEILD_COUNTER) == SharedPreferencesSettings.CUSTOM_VALUE_INT)
		{
		 setSharedPreference( SharedPreferencesNames.STORE_SHEILD_COUNTER,1);
		}
		
		if(getSharedPreferencesIntCustom(SharedPreferencesNames.CURRENTGEMSPICKED) == SharedPreferencesSettings.CUSTOM_VALUE_INT)
		{
		 setSharedPreference( SharedPreferencesNames.CURRENTGEMSPICKED,100);
		}
		
		// Must follow the CURRENTGEMSPICKED seed. On a fresh install that line stores 100 first,
		// so the total is also seeded to 100. If the current count already exists, say 40, and the
		// total is missing, the total becomes 40.
		if(getSharedPreferencesIntCustom(SharedPreferencesNames.TOTALGEMSPICKED) == SharedPreferencesSettings.CUSTOM_VALUE_INT)
		{
		 setSharedPreference( SharedPreferencesNames.TOTALGEMSPICKED,getSharedPreferencesIntCustom(SharedPreferencesNames.CURRENTGEMSPICKED));
		}
		
	}

	/**
	 * Background music and sound effects read as on when never set.
	 */
	public boolean getBackGroundMusicStatus(){
		final SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPrefencesModes.MODE_PRIVATE);
		
		return	settings.getBoolean(SharedPreferencesNames.BACKGROUND_MUSIC_STATUS, SharedPreferencesSettings.DEFAULT_VALUE_BOOLEAN);
	}
	
	/**
	 * pBGMusicStatus must not be null, since it is unboxed for putBoolean.
	 */
	public void setBackGroundMusicStatus(Boolean pBGMusicStatus)
	{
  		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPrefencesModes.MODE_PRIVATE);
		SharedPreferences.Editor editor= settings.edit();
		editor.putBoolean(SharedPreferencesNames.BACKGROUND_MUSIC_STATUS, pBGMusicStatus);
		// commit writes synchronously on the calling thread; its success result is ignored.
		editor.commit();
	}

	public boolean getSFXSoundsStatus(){
		final SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPrefencesModes.MODE_PRIVATE);
		
		return	settings.getBoolean(SharedPreferencesNames.SOUND_EFFECTS, SharedPreferencesSettings.DEFAULT_VALUE_BOOLEAN);
	}
	
	public void setSFXSoundsStatus(Boolean pSFXSoundsStatus)
	{
  		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPrefencesModes.MODE_PRIVATE);
		SharedPreferences.Editor editor= settings.edit();
		editor.putBoolean(SharedPreferencesNames.SOUND_EFFECTS, pSFXSoundsStatus);
		editor.commit();
	}
	
/**
 * Typed setters share one pattern: open the file, put one key, commit. A key written as one type
 * and read back as another makes the typed getter throw ClassCastException.
 */
public void setSharedPreference(String pSharedPreferenceName,int pValue)
{
	SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPrefencesModes.MODE_PRIVATE);
	SharedPreferences.Editor editor= settings.edit();
	editor.putInt(pSharedPreferenceName, pValue);
	editor.commit();
}
public void setSharedPreference(String pSharedPreferenceName,boolean pValue)
{
	SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPrefencesModes.MODE_PRIVATE);
	SharedPreferences.Editor editor= settings.edit();
	editor.putBoolean(pSharedPreferenceName, pValue);
	editor.commit();
}

public void setSharedPreference(String pSharedPreferenceName,String pValue)
{
	SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPrefencesModes.MODE_PRIVATE);
	SharedPreferences.Editor editor= settings.edit();
	editor.putString(pSharedPreferenceName, pValue);
	editor.commit();
}

public void setSharedPreference(String pSharedPreferenceName,float pValue)
{
	SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPrefencesModes.MODE_PRIVATE);
	SharedPreferences.Editor editor= settings.edit();
	editor.putFloat(pSharedPreferenceName, pValue);
	editor.commit();
}

public void setSharedPreference(String pSharedPreferenceName,long pValue)
{
	SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPrefencesModes.MODE_PRIVATE);
	SharedPreferences.Editor editor= settings.edit();
	editor.putLong(pSharedPreferenceName, pValue);
	editor.commit();
}
/**
 * Reads with a fallback of 1, so a missing key is stored and returned as 0. There is no lower
 * bound, so a stored 0 becomes -1.
 */
public int decrementIntByOne(String pSharedPreferenceName){
	final SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPrefencesModes.MODE_PRIVATE);
	SharedPreferences.Editor editor= settings.edit();
	
	int newValue = settings.getInt(pSharedPreferenceName, 1);
	newValue--;
	editor.putInt(pSharedPreferenceName, newValue);
	editor.commit();
	return newValue;
}

public boolean getSharedPreferenceBoolean(String pSharedPreferenceName){
	final SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPrefencesModes.MODE_PRIVATE);
	
	return	settings.getBoolean(pSharedPreferenceName, SharedPreferencesSettings.DEFAULT_VALUE_BOOLEAN);
}

/**
 * Same read as getSharedPreferenceBoolean, but an absent key reads as false.
 */
public boolean getSharedPreferenceBooleanDefaultFalse(String pSharedPreferenceName){
	final SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPrefencesModes.MODE_PRIVATE);
	
	return	settings.getBoolean(pSharedPreferenceName, false);
}

/**
 * Missing keys read as 0, unlike the private -1 variant the constructor uses.
 */
public int getSharedPreferenceInt(String pSharedPreferenceName){
	final SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPrefencesModes.MODE_PRIVATE);
	
	return	settings.getInt(pSharedPreferenceName, SharedPreferencesSettings.DEFAULT_VALUE_INT);
}

/**
 * Private sentinel reader: -1 comes back for an absent key or a stored -1, which the constructor
 * treats as not yet seeded.
 */
private int getSharedPreferencesIntCustom(String pSharedPreferenceName){
	final SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPrefencesModes.MODE_PRIVATE);
	
	return	settings.getInt(pSharedPreferenceName, SharedPreferencesSettings.CUSTOM_VALUE_INT);
}

/**
 * Missing keys read as 0f; the duration keys read their seeded values once the constructor has
 * run.
 */
public float getSharedPreferenceFloat(String pSharedPreferenceName){
	final SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPrefencesModes.MODE_PRIVATE);
	
	return	settings.getFloat(pSharedPreferenceName, SharedPreferencesSettings.DEFAULT_VALUE_FLOAT);
}

/**
 * Missing keys read as 0L.
 */
public long getSharedPreferenceLong(String pSharedPreferenceName){
	final SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPrefencesModes.MODE_PRIVATE);
	
	return	settings.getLong(pSharedPreferenceName, SharedPreferencesSettings.DEFAULT_VALUE_LONG);
}
/**
 * Returns null for a missing key, so callers need a null check before using the result.
 */
public String getSharedPreferenceString(String pSharedPreferenceName){
	final SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPrefencesModes.MODE_PRIVATE);
	
	return	settings.getString(pSharedPreferenceName, SharedPreferencesSettings.DEFAULT_VALUE_STRING);
}
}
