/*
 * Fills one list with meter, pits and gems achievement rows, in that order, each showing an
 * unlocked or locked icon and a fixed description picked by position. Each manager returns a
 * boolean array whose entry i says whether achievement i is earned. A failure in any section logs
 * and calls finish(), but the remaining sections still run because finish() does not stop the
 * calling method.
 */
package com.mivanor.dinorun.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altetra.AERActivity;
import com.mivanor.dinorun.managers.GemsAchievementsManager;
import com.mivanor.dinorun.managers.MetersAchievementsManager;
import com.mivanor.dinorun.managers.PitsAchievementsManager;
import com.mivanor.dinorun.utils.APSTLog;
import com.mivanor.megarunice.R;

public class AchievementActivity extends AERActivity implements
		View.OnClickListener {

	/**
	 * Shared container that all three sections append their rows to.
	 */
	private LinearLayout svUserScores;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.achievementlayout);
		// Only the back button gets a listener; the rows are display only.
		findViewById(R.id.achibackbtn).setOnClickListener(this);
		LoadAllAchievements();
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.achibackbtn) {
			this.finish();
		}

	}

	@Override
	protected View getRootView() {
		return null;
	}
	
	protected void LoadAllAchievements()
	{
		svUserScores =(LinearLayout) findViewById(R.id.sv_achievements);
		// Clearing first keeps a repeated load from duplicating rows.
		svUserScores.removeAllViews();
		LoadMetersAchievements();
		LoadPitsAchievements();
		LoadGemsAchievements();
	}

	protected void LoadMetersAchievements() {

		try {
			
			MetersAchievementsManager pMeterAchievements = new MetersAchievementsManager(this);
			
			boolean[] pAchi = pMeterAchievements.getMeterAchievements();			

			// One row per array entry, so the manager's array length sets the row count.
			for (int cnt=0;cnt<pAchi.length;cnt++)
			{
				View view = getLayoutInflater().inflate(R.layout.list_item_achievement, null);

				ImageView ivicon = (ImageView)view.findViewById(R.id.ivicon);
				TextView tv_description = (TextView)view.findViewById(R.id.tv_description);
				

				// Earned entries get the achievement icon, others the lock icon.
				if (pAchi[cnt]) {
					ivicon.setImageResource(R.drawable.achiicon);
				}else {
					ivicon.setImageResource(R.drawable.lockicon);
				}

				// Indices 0 to 4 have texts; a sixth entry would show "Not Available [Meter
				// Achievements]".
				if (cnt==0)
					tv_description.setText("Ran 500 meters (Easy)");
				else if (cnt==1) 
					tv_description.setText("Ran 1000 meters (Easy)");
				else if (cnt == 2) 
					tv_description.setText("Ran 2500 meters");
				else if (cnt == 3) 
					tv_description.setText("Ran 5000 meters (Medium)");
				else if(cnt == 4)  
					tv_description.setText("Ran 10,000 meters (Hard)");
				else tv_description.setText("Not Available [Meter Achievements]");		

				svUserScores.addView(view);

			} 

		} catch (Exception e) {
			APSTLog.e("Some Exception occured in loading contents of APSTLeaderboardActivity"+ e.getMessage());
			// Rows added before the failure stay; finish() closes the screen, but the next
			// section's load still runs.
			finish();
		}
	}
	
	protected void LoadPitsAchievements()
	{
		try {
			
			PitsAchievementsManager pPitsAchievementsManager = new PitsAchievementsManager(this);			
			
			boolean[] pAchi = pPitsAchievementsManager.getPitsAchievements();			

			for (int cnt=0;cnt<pAchi.length;cnt++)
			{
				View view = getLayoutInflater().inflate(R.layout.list_item_achievement, null);

				ImageView ivicon = (ImageView)view.findViewById(R.id.ivicon);
				TextView tv_description = (TextView)view.findViewById(R.id.tv_description);
				

				if (pAchi[cnt]) {
					ivicon.setImageResource(R.drawable.achiicon);
				}else {
					ivicon.setImageResource(R.drawable.lockicon);
				}
				

				// Four texts for indices 0 to 3; any later entry gets the pits "Not Available"
				// label.
				if (cnt == 0) 
					tv_description.setText("25 pits crossed");
				else if (cnt == 1) 
					tv_description.setText("50 pits crossed ");
				else if (cnt == 2) 
					tv_description.setText("100 pits crossed");
				else if (cnt == 3) 
					tv_description.setText("500 pits crossed");
				else 
					tv_description.setText("Not Available [Pits Achievements]");		
				
				svUserScores.addView(view);

			} 


		} catch (Exception e) {
			APSTLog.e("Some Exception occured in loading contents of APSTLeaderboardActivity"+ e.getMessage());
			finish();
		}
	}	
	
	protected void LoadGemsAchievements()
	{
		try {
			
			GemsAchievementsManager pGemsAchievementsManager = new GemsAchievementsManager(this);

			boolean[] pAchi = pGemsAchievementsManager.getGemsAchievements();

			// Same row-building steps as the meter section, with its own set of descriptions.
			for (int cnt=0;cnt<pAchi.length;cnt++)
			{
				View view = getLayoutInflater().inflate(R.layout.list_item_achievement, null);

				ImageView ivicon = (ImageView)view.findViewById(R.id.ivicon);
				TextView tv_description = (TextView)view.findViewById(R.id.tv_description);

				if (pAchi[cnt]) {
					ivicon.setImageResource(R.drawable.achiicon);
				}else {
					ivicon.setImageResource(R.drawable.lockicon);
				}

				// Seven texts for indices 0 to 6, from 500 to 50000 gems; index 7 and beyond get
				// the gems "Not Available" label.
				if (cnt == 0) 
					tv_description.setText("Collected 500 Gems");
				else if (cnt == 1) 
					tv_description.setText("Collected 1000 Gems");
				else if (cnt == 2) 
					tv_description.setText("Collected 2500 Gems");
				else if (cnt == 3) 
					tv_description.setText("Collected 5000 Gems");
				else if (cnt == 4) 
					tv_description.setText("Collected 10000 Gems");
				else if (cnt == 5) 
					tv_description.setText("Collected 25000 Gems");
				else if (cnt == 6) 
					tv_description.setText("Collected 50000 Gems");
				else 
					tv_description.setText("Not Available [Gems Achievements]");		
				
				svUserScores.addView(view);

			} 

		} catch (Exception e) {
			APSTLog.e("Some Exception occured in loading contents of APSTLeaderboardActivity"+ e.getMessage());
			finish();
		}
	}
	
	
}
