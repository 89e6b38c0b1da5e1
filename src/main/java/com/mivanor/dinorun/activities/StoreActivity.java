/*
 * Runs the store screen where gems buy upgrades for six powers. onCreate builds the two managers,
 * fills each power's row through the Load methods, shows the gem balance and routes every button
 * to onClick. HangOut, Boost, Invisible and Magnet level up to a cap and show a progress bar plus
 * the next price or Full. MegaBoost and Shield have no cap and show a counter. A purchase first
 * asks the gems manager to subtract the price, and only on success upgrades and redraws that row;
 * otherwise a dialog offers more gems.
 */
package com.mivanor.dinorun.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altetra.AERActivity;
import com.mivanor.dinorun.constants.APSTMessages;
import com.mivanor.dinorun.managers.GemsAchievementsManager;
import com.mivanor.dinorun.managers.StoreUpgradeManager;
import com.mivanor.megarunice.R;

public class StoreActivity extends AERActivity implements View.OnClickListener{
	private TextView mTextView;
	private ProgressBar mProgress;
	private StoreUpgradeManager mStoreUpgradeManager;
	private GemsAchievementsManager mGemsAchievementsManager;
	/**
	 * Message passed to the purchase dialog whenever a gem subtraction reports failure.
	 */
	private String GemPurchaseMsg="You don't have enough Gems. do you want to buy more Gems?";
	
	public int doWork(int progress){
		return progress;		
	}
	   protected View getRootView() {
			return null;
		}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the Load methods run, since they look up their views with
		// findViewById and would get null otherwise.
		setContentView(R.layout.store_layout);
		// Both managers are built before any Load call because every row reads its level, counter
		// and price from them.
		mStoreUpgradeManager = new StoreUpgradeManager(this);
		mGemsAchievementsManager = new GemsAchievementsManager(this);		 
		//-----------To HANGOUT Scene-----------//
		 LoadHangOut();
		//-----------To BOOST Scene--------//
		 LoadBoost();
		//-----------To INVISIBLE Scene--------//
		 LoadInvisible();
		//-----------To MAGNET Scene--------//		
		 LoadMagnet();
		//-----------To Magic Power MEGABOOST Scene--------//
		 LoadMegaBoost();		
		//-----------To SHEILD Scene--------//
		 LoadSheild();
		//---------------CurrentGems:-----------//		 
		LoadTextView(R.id.tvcurrentgems,mGemsAchievementsManager.getCurrentCoveredGems());
		//---------end CurrentGems-----------------//
		
		//----------------BtnGet More Game--------------//
		findViewById(R.id.btnGetMoreGame).setOnClickListener(this);
		// Every button shares this activity as its listener and onClick tells them apart by view
		// id, so a new button needs both a line here and a branch there.
		findViewById(R.id.btnback).setOnClickListener(this);
		findViewById(R.id.BtnHangOut).setOnClickListener(this);
		findViewById(R.id.BtnBoost).setOnClickListener(this);
		findViewById(R.id.Btninvisible).setOnClickListener(this);
		findViewById(R.id.BtnMagnet).setOnClickListener(this);
		findViewById(R.id.BtnMegaBoost).setOnClickListener(this);
		findViewById(R.id.BtnSheild).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		//---------------------HangOut Button-------------///
		if (v.getId()==R.id.BtnHangOut) {
			// At or above the cap the click does nothing: no gems are taken and no dialog appears.
			if (mStoreUpgradeManager.getSTORE_HANGOUT_LEVEL()<StoreUpgradeManager.STORE_HANGOUT_MAX_LEVEL) {
				// The price is read before upgrading, so the player pays for the current level and
				// the redraw then shows the next level's price; the level only changes when
				// subtractCurrentGems returns true.
				if (mGemsAchievementsManager.subtractCurrentGems(mStoreUpgradeManager.getGem_STORE_HANGOUT_LEVEL())) {
					mStoreUpgradeManager.Upgrade_STORE_HANGOUT_LEVEL();
					LoadHangOut();}
				else{
					APSTMessages.displayGemsPurchaseDialog(this,GemPurchaseMsg);
				}
			}
			//---------end HangOut Button------------///

			//---------------------BOOST Button-------------///
		}else if (v.getId()==R.id.BtnBoost) {
			if (mStoreUpgradeManager.getSTORE_BOOST_LEVEL()<StoreUpgradeManager.STORE_BOOST_MAX_LEVEL) {
				if (mGemsAchievementsManager.subtractCurrentGems(mStoreUpgradeManager.getGem_STORE_BOOST_LEVEL())) {
					mStoreUpgradeManager.Upgrade_STORE_BOOST_LEVEL();
					LoadBoost();}
				else{
					APSTMessages.displayGemsPurchaseDialog(this,GemPurchaseMsg);
				}
			}
			
			//---------end BOOST Button------------///
			//---------------------INVISIBLE Button-------------///
		}else if (v.getId()==R.id.Btninvisible) {
			if (mStoreUpgradeManager.getSTORE_INVISIBLE_LEVEL()<StoreUpgradeManager.STORE_INVISIBLE_MAX_LEVEL) {
				if (mGemsAchievementsManager.subtractCurrentGems(mStoreUpgradeManager.getGem_STORE_INVISIBLE_LEVEL())) {
					mStoreUpgradeManager.Upgrade_STORE_INVISIBLE_LEVEL();
					LoadInvisible();
				}else{
					APSTMessages.displayGemsPurchaseDialog(this,GemPurchaseMsg);
				}
			
			}
			//---------end INVISIBLE Button------------///
		}else if (v.getId()==R.id.BtnMagnet) {
			if (mStoreUpgradeManager.getSTORE_MAGNET_LEVEL()<StoreUpgradeManager.STORE_MAGNET_MAX_LEVEL) {
				if (mGemsAchievementsManager.subtractCurrentGems(mStoreUpgradeManager.getGem_STORE_MAGNET_LEVEL())) {
					mStoreUpgradeManager.Upgrade_STORE_MAGNET_LEVEL();
					LoadMagnet();
				}else{
					APSTMessages.displayGemsPurchaseDialog(this,GemPurchaseMsg);
				}
			}
			//---------end MAGNET Button------------///
		}else if (v.getId()==R.id.BtnMegaBoost) {
			//---------------------MEGABOOST Button-------------///
			if (mGemsAchievementsManager.subtractCurrentGems(mStoreUpgradeManager.getGem_STORE_MAGBOOST_LEVEL())) {
				// MegaBoost has no cap check, so every successful subtraction calls the counter
				// upgrade and redraws the row.
				mStoreUpgradeManager.Upgrade_STORE_MAGBOOST_COUNTER();
				LoadMegaBoost();
			}else{
				APSTMessages.displayGemsPurchaseDialog(this,GemPurchaseMsg);
			}
			//---------end MEGABOOST Button------------///
		}
		else if (v.getId()==R.id.BtnSheild) {
			//---------------------SHEILD Button-------------///
			if (mGemsAchievementsManager.subtractCurrentGems(mStoreUpgradeManager.getGem_STORE_SHEILD_LEVEL())) {
				mStoreUpgradeManager.Upgrade_STORE_SHEILD_COUNTER();
				LoadSheild();
			}else{
				APSTMessages.displayGemsPurchaseDialog(this,GemPurchaseMsg);
			}
			//---------end SHEILD Button------------///
		}
		else if (v.getId()==R.id.btnGetMoreGame) {			
			// Opens the gem shop; when the player comes back, onResume redraws the balance so gems
			// bought there show up.
			Intent i = new Intent(this,BuyJemsActivity2.class);
			startActivity(i);	
		}else if (v.getId()==R.id.btnback) {				
			finish();	
		}
		// Runs after every branch, back and gem shop included, so the balance reflects any
		// subtraction made above.
		LoadTextView(R.id.tvcurrentgems,mGemsAchievementsManager.getCurrentCoveredGems());
	}			
	public void LoadTextView(int IDs,int Gems){
		 mTextView = (TextView) findViewById(IDs);	
		 // Concatenating with an empty string turns the int into its decimal text, e.g. 150
		 // becomes "150".
		 mTextView.setText(Gems+"");
	}
	public void LoadTextView(int IDs,String Gems){
		 mTextView = (TextView) findViewById(IDs);	
		 mTextView.setText(Gems+"");
	}	
	/*
	 * Progress bars count only bought levels: the callers subtract the
	 * levels given for free (2 for HangOut and Boost, 3 for Invisible,
	 * 5 for Magnet) from the stored level.
	 */
	public void LoadProgressBar(int IDs,int MaxLevel,int CurrentLevel){
		mProgress=(ProgressBar)findViewById(IDs);	
		// The max is set before the progress so the progress is clamped against this bar's own
		// range; ProgressBar clamps a negative value to 0 and one above the max to the max.
		mProgress.setMax(MaxLevel);
		mProgress.setProgress(CurrentLevel);
	}

	//--------------------------------Load HangOut Image View-------------------------//
	public void LoadHangOut(){
		// Example: a stored level of 4 gives 4 - 2 = 2 of 4 segments filled.
		LoadProgressBar(R.id.pb_HangOut,4,(int)mStoreUpgradeManager.SharedPref_STORE_HANGOUT_LEVEL()-2);		
		if (mStoreUpgradeManager.getSTORE_HANGOUT_LEVEL()>=StoreUpgradeManager.STORE_HANGOUT_MAX_LEVEL) {
			// Full replaces the price once the level reaches the cap, matching the onClick check
			// that stops buying there.
			LoadTextView(R.id.tvscorehangout,"Full");
		}else
		LoadTextView(R.id.tvscorehangout,mStoreUpgradeManager.getGem_STORE_HANGOUT_LEVEL());
	}
	//-----------To Boost Scene--------//
	public void LoadBoost(){
		// Example: a stored level of 7 gives 7 - 2 = 5 of 10.
		LoadProgressBar(R.id.pb_Boost,10,(int)mStoreUpgradeManager.SharedPref_STORE_BOOST_LEVEL()-2);	
		if (mStoreUpgradeManager.getSTORE_BOOST_LEVEL()>=StoreUpgradeManager.STORE_BOOST_MAX_LEVEL) {
			LoadTextView(R.id.tvscoreboost,"Full");
		}else
		LoadTextView(R.id.tvscoreboost,mStoreUpgradeManager.getGem_STORE_BOOST_LEVEL());
	}
	
	//-----------To INVISIBLE Scene--------//
	public void LoadInvisible(){
		// Example: a stored level of 8 gives 8 - 3 = 5 of 10.
		LoadProgressBar(R.id.pb_invisible,10,(int)mStoreUpgradeManager.SharedPref_STORE_INVISIBLE_LEVEL()-3);	
		if (mStoreUpgradeManager.getSTORE_INVISIBLE_LEVEL() >= StoreUpgradeManager.STORE_INVISIBLE_MAX_LEVEL) {
			LoadTextView(R.id.tvscoreinvisible,"Full");
		}else
		LoadTextView(R.id.tvscoreinvisible,mStoreUpgradeManager.getGem_STORE_INVISIBLE_LEVEL());
	}
	
	//-----------To MAGNET Scene--------//
	public void LoadMagnet(){			 
		// Example: a stored level of 12 gives 12 - 5 = 7 of 18.
		LoadProgressBar(R.id.pb_Magnet,18,(int)mStoreUpgradeManager.SharedPref_STORE_MAGNET_LEVEL()-5);	
		if (mStoreUpgradeManager.getSTORE_MAGNET_LEVEL() >= StoreUpgradeManager.STORE_MAGNET_MAX_LEVEL) {
			LoadTextView(R.id.tvscoremagnet,"Full");
		}else
		LoadTextView(R.id.tvscoremagnet,mStoreUpgradeManager.getGem_STORE_MAGNET_LEVEL());
	}
	
	//-----------To Magic Power MEGABOOST Scene--------//
	public void LoadMegaBoost(){	
		// Counter rows have no bar and no Full state; they show the stored counter and the current
		// price.
		LoadTextView(R.id.tvscoreMegaBoost,mStoreUpgradeManager.SharedPref_STORE_MAGBOOST_COUNTER());
		LoadTextView(R.id.tvgemsMegaBoost,mStoreUpgradeManager.getGem_STORE_MAGBOOST_LEVEL());
	}
	
	//-----------To SHEILD Scene--------//
	public void LoadSheild(){
		LoadTextView(R.id.tvscoreSheild,mStoreUpgradeManager.SharedPref_STORE_SHEILD_COUNTER());
		LoadTextView(R.id.TVGemsSheild,mStoreUpgradeManager.getGem_STORE_SHEILD_LEVEL());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//---------------CurrentGems:-----------//
		try {
			// Runs right after onCreate as well, and again on each return from another screen such
			// as the gem shop. Any exception here is swallowed, leaving the previous text in
			// place.
			LoadTextView(R.id.tvcurrentgems,mGemsAchievementsManager.getCurrentCoveredGems());
		} catch (Exception e) {}
	}
	  
}
