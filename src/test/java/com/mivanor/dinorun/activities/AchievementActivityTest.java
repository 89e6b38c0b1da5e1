/*
 * Checks that the achievement screen marks each achievement unlocked or locked from the stored
 * distance, pit and gem totals. It also checks that adding a run's gems to the total gives a value
 * the next manager reads back. The totals are written to shared preferences before the activity
 * starts.
 */
package com.mivanor.dinorun.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivanor.dinorun.managers.APSTSharedPreferencesManager.SharedPreferencesSettings;
import com.mivanor.dinorun.managers.GemsAchievementsManager;
import com.mivanor.megarunice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AchievementActivityTest {

	@Test
	public void eachAchievementShowsUnlockedOrLockedFromTheStoredTotals() {
		// The totals must be stored before the activity is created, since it reads them as it
		// builds the list.
		RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferencesSettings.NAME, 0).edit()
				.putFloat("Totaldistance", 1200f).putFloat("TotalPitsCrossed", 60f).putInt("TotalGemsPicked", 600).commit();

		AchievementActivity activity = Robolectric.setupActivity(AchievementActivity.class);

		LinearLayout list = (LinearLayout) activity.findViewById(R.id.sv_achievements);
		// 5 meters (500, 1000 reached), 4 pits (25, 50 reached), 7 gems (500 reached) achievements.
		String expected = "AALLL" + "AALL" + "ALLLLLL";
		// One letter per row: A is the unlocked icon and L the locked one. Any other resource
		// gives '?', so the comparison fails.
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			ImageView icon = (ImageView) list.getChildAt(i).findViewById(R.id.ivicon);
			// The resource id that the drawable was created from identifies which icon the row
			// shows.
			int res = shadowOf(icon.getDrawable()).getCreatedFromResId();
			shown.append(res == R.drawable.achiicon ? 'A' : res == R.drawable.lockicon ? 'L' : '?');
		}
		assertEquals(expected, shown.toString());

		// Adding this run's gems keeps the total an int that the next manager reads
		activity.getSharedPreferences(SharedPreferencesSettings.NAME, 0).edit().putInt("CurrentGemsPicked", 50).commit();
		// 50 gems from this run are added to the stored 600, so a new manager reads 650.
		new GemsAchievementsManager(activity).UpdateTotalGems();
		assertEquals(650f, new GemsAchievementsManager(activity).getTotalCoveredGems(), 0);
	}
}
