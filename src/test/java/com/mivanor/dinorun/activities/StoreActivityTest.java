/*
 * Robolectric test of buying upgrades in StoreActivity. Gems are seeded in the shared preferences
 * before the activity starts, and one hang-out upgrade is bought and its cost taken. A second try
 * with too few gems shows an offer whose positive button opens BuyJemsActivity2.
 */
package com.mivanor.dinorun.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivanor.dinorun.managers.APSTSharedPreferencesManager.SharedPreferencesSettings;
import com.mivanor.megarunice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

	@Test
	public void anUpgradeSpendsGemsAndTooFewGemsOfferTheGemShop() {
		// Written and committed before setupActivity so the store reads 300 gems when it builds
		// its views.
		RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferencesSettings.NAME, 0).edit()
				.putInt("CurrentGemsPicked", 300).commit();
		StoreActivity activity = Robolectric.setupActivity(StoreActivity.class);
		TextView gems = (TextView) activity.findViewById(R.id.tvcurrentgems);
		assertEquals("300", gems.getText().toString());

		// Hang-out level 2 costs 250: bought, the bar moves one step, the next level costs 500.
		activity.findViewById(R.id.BtnHangOut).performClick();
		// 300 - 250 leaves 50.
		assertEquals("50", gems.getText().toString());
		assertEquals(1, ((ProgressBar) activity.findViewById(R.id.pb_HangOut)).getProgress());
		assertEquals("500", ((TextView) activity.findViewById(R.id.tvscorehangout)).getText().toString());

		// 50 gems are too few: nothing is bought and the gem shop is offered.
		activity.findViewById(R.id.BtnHangOut).performClick();
		assertEquals("50", gems.getText().toString());
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Drains the looper after the offer's button is clicked, then reads the intent it started.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("com.mivanor.dinorun.activities.BuyJemsActivity2",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
