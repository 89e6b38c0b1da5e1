/*
 * Keeps the store upgrade levels for four timed power-ups and two purchase counters, and persists
 * them through APSTSharedPreferencesManager. The constructor loads each value from its preference
 * key; a level that reads 0 is filled from a matching "time" key instead. Each upgrade method
 * raises its in-memory level by a fixed step while the level is below a cap, adds the same step to
 * the stored time value and writes the new level back. The getGem methods turn a level into a
 * zero-based index that getLevelPrice maps to a price.
 */
package com.mivanor.dinorun.managers;

import android.app.Activity;

public class StoreUpgradeManager {
	
	/**
	 * Levels are floats stepped by the float MULTI_TIME constants; the two counters are ints
	 * stepped by one.
	 */
	private float STORE_HANGOUT_LEVEL;
	private float STORE_BOOST_LEVEL;
	private float STORE_INVISIBLE_LEVEL;
	private float STORE_MAGNET_LEVEL;
	private int STORE_MAGBOOST_COUNTER;
	private int STORE_SHEILD_COUNTER;

	
	/**
	 * Amount each upgrade adds both to a level and to its stored time value; for example, a magnet
	 * upgrade raises the level from 5 to 8 and also adds 3 to Magnettime.
	 */
	public static final float STORE_HANGOUT_MULTI_TIME = 1;
	public static final float STORE_BOOST_MULTI_TIME = 2;
	public static final float STORE_INVISIBLE_MULTI_TIME = 2;
	public static final float STORE_MAGNET_MULTI_TIME = 3;
	public static final float STORE_MEGABOOST_MULTI_TIME = 2;
	public static final float STORE_SHEILD_MULTI_TIME = 1;
	
	/**
	 * An upgrade runs only while the current level is strictly below its cap.
	 */
	public static final float STORE_HANGOUT_MAX_LEVEL = 6;
	public static final float STORE_BOOST_MAX_LEVEL = 12;
	public static final float STORE_INVISIBLE_MAX_LEVEL = 13;
	public static final float STORE_MAGNET_MAX_LEVEL = 23;
	
	/**
	 * Every preference read and write in this class goes through this one store.
	 */
	private APSTSharedPreferencesManager mSharedprefma;

	public StoreUpgradeManager(Activity mActivity) {
		
		mSharedprefma = new APSTSharedPreferencesManager(mActivity);
		

		// Each value is first loaded from its Level or Counter key; the checks below then fill in
		// levels that came back as 0.
		setSTORE_HANGOUT_LEVEL(SharedPref_STORE_HANGOUT_LEVEL());
		setSTORE_BOOST_LEVEL(SharedPref_STORE_BOOST_LEVEL());
		setSTORE_INVISIBLE_LEVEL(SharedPref_STORE_INVISIBLE_LEVEL());
		setSTORE_MAGNET_LEVEL(SharedPref_STORE_MAGNET_LEVEL());
		setSTORE_MAGBOOST_COUNTER(SharedPref_STORE_MAGBOOST_COUNTER());
		setSTORE_SHEILD_COUNTER(SharedPref_STORE_SHEILD_COUNTER());
		
			// When a stored level reads 0, the level is taken from the value under the matching
			// time key.
			if(getSTORE_HANGOUT_LEVEL() == 0){
				setSTORE_HANGOUT_LEVEL(mSharedprefma.getSharedPreferenceFloat("Hangouttime"));
			}
		
		if(getSTORE_BOOST_LEVEL() == 0){
			setSTORE_BOOST_LEVEL(mSharedprefma.getSharedPreferenceFloat("Boosttime"));
		}
		
		if(getSTORE_INVISIBLE_LEVEL() == 0){
			setSTORE_INVISIBLE_LEVEL(mSharedprefma.getSharedPreferenceFloat("Invisibletime"));
		}
		
		if(getSTORE_MAGNET_LEVEL() == 0){
			setSTORE_MAGNET_LEVEL(mSharedprefma.getSharedPreferenceFloat("Magnettime"));
		}
		
		if(getSTORE_MAGBOOST_COUNTER() == 0){
			setSTORE_MAGBOOST_COUNTER(0);
		}
		
		if(getSTORE_SHEILD_COUNTER() == 0 ){
			setSTORE_SHEILD_COUNTER(0);
		}
		
	}
	
	
	
	/**
	 * 
	 * 
	 * STORE_HANGOUT_LEVEL
	 * 
	 * 
	 */
	public float SharedPref_STORE_HANGOUT_LEVEL(){
		return mSharedprefma.getSharedPreferenceFloat("HangoutLevel");
	}
	
	/**
	 * Raises the level by 1 while it is below 6, adds 1 to the stored Hangouttime, then persists
	 * the level; for example, 5 becomes 6, and any later call at 6 changes nothing.
	 */
	public void Upgrade_STORE_HANGOUT_LEVEL(){
		if(getSTORE_HANGOUT_LEVEL()<STORE_HANGOUT_MAX_LEVEL){
			
			setSTORE_HANGOUT_LEVEL(getSTORE_HANGOUT_LEVEL()+STORE_HANGOUT_MULTI_TIME);
			
			// The time value is read back from preferences rather than from a field, so it grows
			// by the step on every upgrade, separately from the level.
			float temp = mSharedprefma.getSharedPreferenceFloat("Hangouttime");
			temp = temp + STORE_HANGOUT_MULTI_TIME;
			mSharedprefma.setSharedPreference("Hangouttime", temp);
			
			// Persisting the level keeps HangoutLevel matching the field, so the next constructor
			// load starts from it.
			mSharedprefma.setSharedPreference("HangoutLevel", getSTORE_HANGOUT_LEVEL());
			
		}
	}
	
	public int getGem_STORE_HANGOUT_LEVEL(){
	
		// The index is level minus 2, truncated: level 2 gives getLevelPrice(0), which is 250, and
		// level 4 gives index 2, which is 1000. A level below 2 gives a negative index, which
		// prices at 250.
		return getLevelPrice((int) (getSTORE_HANGOUT_LEVEL()-2));
		
	}
	
	
	
	
	
	
	
	
	
	/**
	 * 
	 * 
	 * STORE_BOOST_LEVEL
	 * 
	 * 
	 */
	public float SharedPref_STORE_BOOST_LEVEL(){
		return mSharedprefma.getSharedPreferenceFloat("BoostLevel");
	}
	
	public void Upgrade_STORE_BOOST_LEVEL(){
		// Same pattern as hangout, with step 2 and cap 12: level 10 upgrades to 12, and calls
		// after that do nothing.
		if(getSTORE_BOOST_LEVEL()<STORE_BOOST_MAX_LEVEL){
			
			setSTORE_BOOST_LEVEL(getSTORE_BOOST_LEVEL()+STORE_BOOST_MULTI_TIME);
			
			float temp = mSharedprefma.getSharedPreferenceFloat("Boosttime");
			temp = temp + STORE_BOOST_MULTI_TIME;
			mSharedprefma.setSharedPreference("Boosttime", temp);
			
			mSharedprefma.setSharedPreference("BoostLevel", getSTORE_BOOST_LEVEL());
			
		}
	}
	
	public int getGem_STORE_BOOST_LEVEL(){
		// The index is (level − 2) / 2, truncated: level 2 gives 0 (250), level 4 gives 1 (500)
		// and level 8 gives 3 (2000).
		if (getSTORE_BOOST_LEVEL()-2 == 0) {
			return getLevelPrice(0);
		}else{
			return getLevelPrice((int) ((getSTORE_BOOST_LEVEL()-2)/STORE_BOOST_MULTI_TIME));
		}
	}
	
	
	
	
	
	
	
	
	

	/**
	 * 
	 * 
	 * STORE_INVISIBLE_LEVEL
	 * 
	 * 
	 */
	public float SharedPref_STORE_INVISIBLE_LEVEL(){
		return mSharedprefma.getSharedPreferenceFloat("InvisibleLevel");
	}
	
	public void Upgrade_STORE_INVISIBLE_LEVEL(){
		// Same pattern, with step 2 and cap 13.
		if(getSTORE_INVISIBLE_LEVEL()<STORE_INVISIBLE_MAX_LEVEL){
			
			setSTORE_INVISIBLE_LEVEL(getSTORE_INVISIBLE_LEVEL()+STORE_INVISIBLE_MULTI_TIME);
			
			float temp = mSharedprefma.getSharedPreferenceFloat("Invisibletime");
			temp = temp + STORE_INVISIBLE_MULTI_TIME;
			mSharedprefma.setSharedPreference("Invisibletime", temp);

			
			mSharedprefma.setSharedPreference("InvisibleLevel", getSTORE_INVISIBLE_LEVEL());
		}
	}
	
	public int getGem_STORE_INVISIBLE_LEVEL(){
		// The index is (level − 3) / 2: level 3 gives 0 (250), level 7 gives 2 (1000) and level 9
		// gives 3 (2000).
		if (getSTORE_INVISIBLE_LEVEL()-3 == 0) {
			return getLevelPrice(0);
		}else{
			return getLevelPrice((int) ((getSTORE_INVISIBLE_LEVEL()-3)/STORE_INVISIBLE_MULTI_TIME));
		}
	}
	
	
	
	
	
	
	
	

	/**
	 * 
	 * 
	 * STORE_MAGNET_LEVEL
	 * 
	 * 
	 */
	public float SharedPref_STORE_MAGNET_LEVEL(){
		return mSharedprefma.getSharedPreferenceFloat("MagnetLevel");
	}
	
	public void Upgrade_STORE_MAGNET_LEVEL(){
		// Same pattern, with step 3 and cap 23.
		if(getSTORE_MAGNET_LEVEL()<STORE_MAGNET_MAX_LEVEL){
			
			setSTORE_MAGNET_LEVEL(getSTORE_MAGNET_LEVEL()+STORE_MAGNET_MULTI_TIME);
			
			float temp = mSharedprefma.getSharedPreferenceFloat("Magnettime");
			temp = temp + STORE_MAGNET_MULTI_TIME;
			mSharedprefma.setSharedPreference("Magnettime", temp);
			
			mSharedprefma.setSharedPreference("MagnetLevel", getSTORE_MAGNET_LEVEL());
		}
	}
	
	public int getGem_STORE_MAGNET_LEVEL(){
		// The index is (level − 5) / 3, truncated by the int cast: level 8 gives 1 (500), level 9
		// gives 1.33, which becomes 1 (500), and level 11 gives 2 (1000).
		if (getSTORE_MAGNET_LEVEL()-5 == 0) {
			return getLevelPrice(0);
		}else{
			return getLevelPrice((int) ((getSTORE_MAGNET_LEVEL()-5)/STORE_MAGNET_MULTI_TIME));
		}
	}
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * 
	 * 
	 * STORE_MAGBOOST_LEVEL
	 * 
	 * 
	 */
	public int SharedPref_STORE_MAGBOOST_COUNTER(){
		return mSharedprefma.getSharedPreferenceInt("MagBoostCounter");
	}
	
	/**
	 * The counter has no cap; each call adds one and writes the new count under MagBoostCounter.
	 */
	public void Upgrade_STORE_MAGBOOST_COUNTER(){
	
			setSTORE_MAGBOOST_COUNTER(getSTORE_MAGBOOST_COUNTER()+1);
			mSharedprefma.setSharedPreference("MagBoostCounter", getSTORE_MAGBOOST_COUNTER());
		
	}
	
	public int getGem_STORE_MAGBOOST_LEVEL(){
		
		// The price does not depend on the counter: index 2 always gives 1000.
		return getLevelPrice(2);
		
	}
	
	
	
	
	

	/**
	 * 
	 * 
	 * SHEILD_LEVEL
	 * 
	 * 
	 */
	public int SharedPref_STORE_SHEILD_COUNTER(){
		return mSharedprefma.getSharedPreferenceInt("ShieldCounter");
	}
	
	/**
	 * Uncapped like the magboost counter; each call adds one and persists the count under
	 * ShieldCounter.
	 */
	public void Upgrade_STORE_SHEILD_COUNTER(){
	
			setSTORE_SHEILD_COUNTER(getSTORE_SHEILD_COUNTER()+1);
			mSharedprefma.setSharedPreference("ShieldCounter", getSTORE_SHEILD_COUNTER());
		
	}
	
	public int getGem_STORE_SHEILD_LEVEL(){
		
		// Fixed index 1, so the price is always 500.
		return getLevelPrice(1);
		
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * Switches on index + 1, so 0 gives 250, 1 gives 500, 2 gives 1000, 3 gives 2000, 4 gives
	 * 4000, 5 gives 6000, 6 gives 8000, 7 gives 16000, 8 gives 32000, and any index of 9 or more
	 * gives 64000.
	 */
	public int getLevelPrice(int Level){
		
		int price = 250;
		
		
		switch (Level+1) {
		
		
		case 1:price = 250;
		break;
		
		case 2:price = 500;
		break;
		
		case 3:price = 1000;
		break;
		
		case 4:price = 2000;
		break;
		
		case 5:price = 4000;
		break;
		
		case 6:price = 6000;
		break;
		
		case 7:price = 8000;
		break;
		
		case 8:price = 16000;
		break;
		
		case 9:price = 32000;
		break;
		
		// levels below the first keep the base price
		default:if (Level+1 >= 10) {
			price = 64000;
		}

		
		}
		
		
		return price;
	}





	/**
	 * @return the sTORE_HANGOUT_LEVEL
	 */
	public float getSTORE_HANGOUT_LEVEL() {
		return STORE_HANGOUT_LEVEL;
	}







	/**
	 * @param sTORE_HANGOUT_LEVEL the sTORE_HANGOUT_LEVEL to set
	 */
	public void setSTORE_HANGOUT_LEVEL(float sTORE_HANGOUT_LEVEL) {
		// Changes only the in-memory value; the upgrade methods are the ones that write levels to
		// preferences.
		STORE_HANGOUT_LEVEL = sTORE_HANGOUT_LEVEL;
	}







	/**
	 * @return the sTORE_BOOST_LEVEL
	 */
	public float getSTORE_BOOST_LEVEL() {
		return STORE_BOOST_LEVEL;
	}







	/**
	 * @param sTORE_BOOST_LEVEL the sTORE_BOOST_LEVEL to set
	 */
	public void setSTORE_BOOST_LEVEL(float sTORE_BOOST_LEVEL) {
		STORE_BOOST_LEVEL = sTORE_BOOST_LEVEL;
	}







	/**
	 * @return the sTORE_INVISIBLE_LEVEL
	 */
	public float getSTORE_INVISIBLE_LEVEL() {
		return STORE_INVISIBLE_LEVEL;
	}







	/**
	 * @param sTORE_INVISIBLE_LEVEL the sTORE_INVISIBLE_LEVEL to set
	 */
	public void setSTORE_INVISIBLE_LEVEL(float sTORE_INVISIBLE_LEVEL) {
		STORE_INVISIBLE_LEVEL = sTORE_INVISIBLE_LEVEL;
	}







	/**
	 * @return the sTORE_MAGNET_LEVEL
	 */
	public float getSTORE_MAGNET_LEVEL() {
		return STORE_MAGNET_LEVEL;
	}







	/**
	 * @param sTORE_MAGNET_LEVEL the sTORE_MAGNET_LEVEL to set
	 */
	public void setSTORE_MAGNET_LEVEL(float sTORE_MAGNET_LEVEL) {
		STORE_MAGNET_LEVEL = sTORE_MAGNET_LEVEL;
	}







	/**
	 * @return the sTORE_MAGBOOST_COUNTER
	 */
	public int getSTORE_MAGBOOST_COUNTER() {
		return STORE_MAGBOOST_COUNTER;
	}







	/**
	 * @param sTORE_MAGBOOST_COUNTER the sTORE_MAGBOOST_COUNTER to set
	 */
	public void setSTORE_MAGBOOST_COUNTER(int sTORE_MAGBOOST_COUNTER) {
		STORE_MAGBOOST_COUNTER = sTORE_MAGBOOST_COUNTER;
	}







	/**
	 * @return the sTORE_SHEILD_COUNTER
	 */
	public int getSTORE_SHEILD_COUNTER() {
		return STORE_SHEILD_COUNTER;
	}







	/**
	 * @param sTORE_SHEILD_COUNTER the sTORE_SHEILD_COUNTER to set
	 */
	public void setSTORE_SHEILD_COUNTER(int sTORE_SHEILD_COUNTER) {
		STORE_SHEILD_COUNTER = sTORE_SHEILD_COUNTER;
	}
	
}
