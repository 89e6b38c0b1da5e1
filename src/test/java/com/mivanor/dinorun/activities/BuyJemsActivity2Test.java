/*
 * Robolectric tests of the gem shop, BuyJemsActivity2. They cover reaching it from the store, a
 * package bought but left unpaid, market billing switched off, an owned package consumed at start,
 * and the back button. Each shop test builds the activity through openShop, then reads the outcome
 * from the latest alert dialog and from the gem counts in the "MegaRunning" preferences.
 */
package com.mivanor.dinorun.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.mivanor.dinorun.constants.APSTInAppConstants;
import com.mivanor.inappbilling.util.IabHelper;
import com.mivanor.megarunice.R;

@RunWith(RobolectricTestRunner.class)
public class BuyJemsActivity2Test {

	/**
	 * Builds the activity through setup (create, start, resume) and then drains the main looper.
	 * Work the shop posts while starting, such as consuming an owned purchase, has then finished
	 * before the test looks.
	 */
	private BuyJemsActivity2 openShop() {
		BuyJemsActivity2 shop = Robolectric.buildActivity(BuyJemsActivity2.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return shop;
	}

	private static String lastDialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static int gems(BuyJemsActivity2 shop, String key) {
		SharedPreferences prefs = shop.getSharedPreferences("MegaRunning", 0);
		// -1 marks a key that was never written, and no assertion expects it.
		return prefs.getInt(key, -1);
	}

	@Test
	public void getMoreGemsInTheStoreOpensTheShop() {
		StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
		store.findViewById(R.id.btnGetMoreGame).performClick();
		assertEquals(BuyJemsActivity2.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void packageBoughtUnpaidEndsInTheFailureDialogWithNoGemsAdded() {
		// The main activity sets the tracker at the start; the shop reports its clicks to it.
		APSTMainGameActivity.mGoogleAnalyticsTracker = GoogleAnalyticsTracker.getInstance();
		BuyJemsActivity2 shop = openShop();
		shop.findViewById(R.id.btnPackage3).performClick();
		// Drains the looper so that the purchase flow started by the click runs to its end before
		// the dialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Error: Purchase cancelled or some other error occured please try again later", lastDialogMessage());
		// Both counts stay at the 100 the preferences already hold, so the unpaid package added
		// nothing.
		assertEquals(100, gems(shop, "CurrentGemsPicked"));
		assertEquals(100, gems(shop, "TotalGemsPicked"));
	}

	@Test
	public void withoutMarketBillingAPackageShowsBillingNotSupported() {
		BuyJemsActivity2 shop = openShop();
		APSTInAppConstants.isMarketBillingAllowed = false;
		// The flag is static and shared by every test in the process, so finally puts it back even
		// if the click throws.
		try {
			shop.findViewById(R.id.btnPackage1).performClick();
		} finally {
			APSTInAppConstants.isMarketBillingAllowed = true;
		}
		assertEquals("Billing not supported\non your device.", lastDialogMessage());
	}

	@Test
	public void ownedPackageIsConsumedAndItsGemsAdded() {
		// The purchase is placed before the activity is built, so the shop finds it owned on start
		// and consumes it. Its 800 gems join the 100 already held: 100 + 800 = 900 for both
		// counts.
		IabHelper.placeOwnedPurchase("com.mivanor.mr2.800", "order-1");
		BuyJemsActivity2 shop = openShop();
		assertEquals(900, gems(shop, "CurrentGemsPicked"));
		assertEquals(900, gems(shop, "TotalGemsPicked"));
		assertEquals("800 gems have been successfully\nadded to your account.", lastDialogMessage());
	}

	@Test
	public void backClosesTheShop() {
		BuyJemsActivity2 shop = openShop();
		shop.findViewById(R.id.btn_back).performClick();
		assertTrue(shop.isFinishing());
	}
}
