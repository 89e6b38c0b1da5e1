/*
 * Sells six consumable gem packs through in-app billing and credits the player's gem counters in
 * shared preferences once a purchase is consumed. onCreate wires the pack buttons and a back
 * button to onClick, builds the billing helper and starts its asynchronous setup, which on success
 * queries inventory. A pack click shows the wait screen and launches a purchase flow. The store's
 * result returns through onActivityResult to the helper, which calls the purchase listener. That
 * listener consumes the purchase, and the consume listener adds the pack's gems to both counters
 * and hides the wait screen.
 */
package com.mivanor.dinorun.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.altetra.AERActivity;
import com.mivanor.dinorun.constants.APSTInAppConstants;
import com.mivanor.dinorun.managers.APSTSharedPreferencesManager;
import com.mivanor.inappbilling.util.IabHelper;
import com.mivanor.inappbilling.util.IabResult;
import com.mivanor.inappbilling.util.Inventory;
import com.mivanor.inappbilling.util.Purchase;
import com.mivanor.megarunice.R;

public class BuyJemsActivity2 extends AERActivity implements View.OnClickListener {

	// The helper object
	IabHelper mHelper;
	/**
	 * Log tag used by every Log call in this activity.
	 */
	String TAG = "IN_APP";
	/**
	 * Holds the CurrentGemsPicked and TotalGemsPicked counters that the consume listener reads and
	 * rewrites.
	 */
	protected APSTSharedPreferencesManager mSharedPreferencesManager;

	// request code for the purchase flow
	static final int RC_REQUEST = 10001;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base class must be set up before the layout is inflated and views are looked up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_gems);
		// Every pack button and the back button share this activity as listener, so onClick tells
		// them apart by view id.
		Button rlGP1 = (Button) this.findViewById(R.id.btnPackage1);
		rlGP1.setOnClickListener(this);

		Button rlGP2 = (Button) this.findViewById(R.id.btnPackage2);
		rlGP2.setOnClickListener(this);

		Button rlGP3 = (Button) this.findViewById(R.id.btnPackage3);
		rlGP3.setOnClickListener(this);

		Button rlGP4 = (Button) this.findViewById(R.id.btnPackage4);
		rlGP4.setOnClickListener(this);

		Button rlGP5 = (Button) this.findViewById(R.id.btnPackage5);
		rlGP5.setOnClickListener(this);

		Button rlGP6 = (Button) this.findViewById(R.id.btnPackage6);
		rlGP6.setOnClickListener(this);

		Button rltBackToUpgradeGorilla = (Button) this.findViewById(R.id.btn_back);
		rltBackToUpgradeGorilla.setOnClickListener(this);

		// Create the helper, passing it our context and the public key to
		// verify signatures with
		initInAppContents();
		// The consume listener dereferences this manager, so it must be assigned before any
		// consumption callback arrives.
		mSharedPreferencesManager = new APSTSharedPreferencesManager(this);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "Destroying helper.");
		// The helper is disposed only if it was created. The field is then nulled so no later
		// callback can reach a disposed helper through it.
		if (mHelper != null) {
			mHelper.dispose();
		}
		mHelper = null;
	}

	@Override
	protected View getRootView() {
		// Gives the base activity the root of the buy_gems layout.
		return findViewById(R.id.rlt_main);
	}

	@Override
	public void onClick(View v) {
		// The back button is checked before the billing flag, so leaving the screen works even
		// where billing is not allowed.
		if (v.getId() == R.id.btn_back) {
			finish();
		} else if (APSTInAppConstants.isMarketBillingAllowed) {
			// Each pack case does the same steps with its own SKU: it shows the wait screen,
			// launches the purchase flow with RC_REQUEST and the purchase listener, then logs a
			// "Clicks" event (SKU as action and label, value 1) and dispatches it at once. The
			// wait screen stays up until the purchase listener fails or the consume listener
			// finishes.
			switch (v.getId()) {

			case R.id.btnPackage1:
				setWaitScreen(true);
				Log.d(TAG, "Launching purchase flow for "
						+ "com.mivanor.mr2.250");
				mHelper.launchPurchaseFlow(this, "com.mivanor.mr2.250", RC_REQUEST,
						mPurchaseFinishedListener);
				APSTMainGameActivity.mGoogleAnalyticsTracker
						.trackEvent("Clicks", // Category
								"com.mivanor.mr2.250", // Action
								"com.mivanor.mr2.250", // Label
								1); // Value

				APSTMainGameActivity.mGoogleAnalyticsTracker.dispatch();
				break;
			case R.id.btnPackage2:
				setWaitScreen(true);
				Log.d(TAG, "Launching purchase flow for "
						+ "com.mivanor.mr2.800");
				mHelper.launchPurchaseFlow(this, "com.mivanor.mr2.800", RC_REQUEST,
						mPurchaseFinishedListener);
				APSTMainGameActivity.mGoogleAnalyticsTracker
				.trackEvent("Clicks", // Category
						"com.mivanor.mr2.800", // Action
						"com.mivanor.mr2.800", // Label
						1); // Value

				APSTMainGameActivity.mGoogleAnalyticsTracker.dispatch();
				break;
				
				
			case R.id.btnPackage3:
				setWaitScreen(true);
				
				Log.d(TAG, "Launching purchase flow for "
						+ "com.mivanor.mr2.1400");
				mHelper.launchPurchaseFlow(this, "com.mivanor.mr2.1400", RC_REQUEST,
						mPurchaseFinishedListener);
				APSTMainGameActivity.mGoogleAnalyticsTracker
				.trackEvent("Clicks", // Category
						"com.mivanor.mr2.1400", // Action
						"com.mivanor.mr2.1400", // Label
						1); // Value

				APSTMainGameActivity.mGoogleAnalyticsTracker.dispatch();
				break;
				
			
			case R.id.btnPackage4:
				setWaitScreen(true);
				Log.d(TAG, "Launching purchase flow for "
						+ "com.mivanor.mr2.3000");
				mHelper.launchPurchaseFlow(this, "com.mivanor.mr2.3000", RC_REQUEST,
						mPurchaseFinishedListener);
				APSTMainGameActivity.mGoogleAnalyticsTracker
				.trackEvent("Clicks", // Category
						"com.mivanor.mr2.3000", // Action
						"com.mivanor.mr2.3000", // Label
						1); // Value

				APSTMainGameActivity.mGoogleAnalyticsTracker.dispatch();
				break;
			case R.id.btnPackage5:
				setWaitScreen(true);
				Log.d(TAG, "Launching purchase flow for "
						+ "com.mivanor.mr2.7000");
				mHelper.launchPurchaseFlow(this, "com.mivanor.mr2.7000", RC_REQUEST,
						mPurchaseFinishedListener);
				APSTMainGameActivity.mGoogleAnalyticsTracker
				.trackEvent("Clicks", // Category
						"com.mivanor.mr2.7000", // Action
						"com.mivanor.mr2.7000", // Label
						1); // Value

				APSTMainGameActivity.mGoogleAnalyticsTracker.dispatch();
				break;
				
			case R.id.btnPackage6:
				setWaitScreen(true);
					Log.d(TAG, "Launching purchase flow for "
							+ "com.mivanor.mr2.15000");
					mHelper.launchPurchaseFlow(this, "com.mivanor.mr2.15000", RC_REQUEST,
							mPurchaseFinishedListener);
					APSTMainGameActivity.mGoogleAnalyticsTracker
					.trackEvent("Clicks", // Category
							"com.mivanor.mr2.15000", // Action
							"com.mivanor.mr2.15000", // Label
							1); // Value

					APSTMainGameActivity.mGoogleAnalyticsTracker.dispatch();
				break;
				
				
			case R.id.btnBack:
				// Closes the screen in the same way as the btn_back branch above.
				finish();
				break;

			default:
				break;
			}
		} else {

			// When the constant flag disallows billing, every click other than btn_back shows this
			// dialog instead of starting a purchase.
			billingSupportErrorDialog(this, "Billing not supported\n" + "on your device.");

		}

	}

	/**
	 * Creates the helper, turns its debug logging off and starts setup. The anonymous setup
	 * listener chains to an inventory query only when setup succeeds. On failure it shows an alert
	 * and stops, so no inventory is queried.
	 */
	public void initInAppContents() {
		// Create the helper, passing it our context and the public key to
		// verify signatures with

		Log.d(TAG, "Creating IAB helper.");
		// The second argument is the public key the helper verifies purchase signatures against.
		mHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");

		// enable debug logging (for a production application, you should set this to false).
		mHelper.enableDebugLogging(false);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				// Hooray, IAB is fully set up! Now, let's get an inventory of
				// stuff we own.
				Log.d(TAG, "Setup successful. Querying inventory.");
				// Querying after setup lets packs that are still owned, for example from a flow
				// that ended before consumption, be consumed and credited.
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});
	}

	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// The SKUs are checked in ascending pack order, and only the first owned one is consumed.
		// For example, if the 800 and 3000 packs are both owned, only the 800 pack is consumed by
		// this query and the 3000 pack stays owned. Crediting happens later, in
		// mConsumeFinishedListener.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			// Is it a failure?
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			else {

				Log.d(TAG, "Query inventory was successful.");

				// Consume the first owned gem package, if any
				if (inventory.hasPurchase("com.mivanor.mr2.250")) {
					Log.d(TAG, "We have BUY_PACKAGE_1. Consuming it.");
					mHelper.consumeAsync(inventory.getPurchase("com.mivanor.mr2.250"), mConsumeFinishedListener);

				} else {
					if (inventory.hasPurchase("com.mivanor.mr2.800")) {
						Log.d(TAG, "We have BUY_PACKAGE_2. Consuming it.");
						mHelper.consumeAsync(inventory.getPurchase("com.mivanor.mr2.800"), mConsumeFinishedListener);

					} 
					else {
						if (inventory.hasPurchase("com.mivanor.mr2.1400")) {
							Log.d(TAG, "We have BUY_PACKAGE_3. Consuming it.");
							mHelper.consumeAsync(inventory.getPurchase("com.mivanor.mr2.1400"), mConsumeFinishedListener);

						} 
						else {
							if (inventory.hasPurchase("com.mivanor.mr2.3000")) {
								Log.d(TAG, "We have BUY_PACKAGE_4. Consuming it.");
								mHelper.consumeAsync(inventory.getPurchase("com.mivanor.mr2.3000"), mConsumeFinishedListener);


							}
							else {
								if (inventory.hasPurchase("com.mivanor.mr2.7000")) {
									Log.d(TAG, "We have BUY_PACKAGE_5. Consuming it.");
									mHelper.consumeAsync(inventory.getPurchase("com.mivanor.mr2.7000"), mConsumeFinishedListener);

								} 
								else {
									if (inventory.hasPurchase("com.mivanor.mr2.15000")) {
										Log.d(TAG, "We have BUY_PACKAGE_6. Consuming it.");
										mHelper.consumeAsync(inventory.getPurchase("com.mivanor.mr2.15000"), mConsumeFinishedListener);

									} 

								}
							}
						} 
					}
				}
				// This runs on every successful query, whether or not a consume was started, so
				// the main screen can come back before a pending consume completes.
				updateUi();
				setWaitScreen(false);
				Log.d(TAG, "Initial inventory query finished; enabling main UI.");
			}
		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Handles the outcome of launchPurchaseFlow once the helper has processed the activity
		// result.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);

			if (result.isFailure()) {
				complain("Purchase cancelled or some other error occured please try again later");

				// No consume follows a failure, so the wait screen has to be hidden here.
				setWaitScreen(false);
				return;
			}

			else {
				Log.d(TAG, "Purchase successful.");
				Log.d(TAG, "Purchase is " + purchase.getSku()
						+ ". Starting " + purchase.getSku() + " consumption.");
				// The wait screen stays visible. Consuming the pack lets it be bought again, and
				// the consume listener does the crediting.
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}

		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// On success, reads both counters and adds the matched pack's gem count to each. For
		// example, with CurrentGemsPicked 100 and TotalGemsPicked 500, consuming the 800 pack
		// stores 900 and 1300 and shows the success dialog.
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);

			int mCurrentTotalGems;
			int totalGems;
			String orderID = null;
			String itemId=null;
			if (result.isSuccess()) {
				// successfully consumed, so we add the purchased gems
				Log.d(TAG, "Consumption successful. Provisioning.");
				itemId = purchase.getSku();
				orderID = purchase.getOrderId();

				mCurrentTotalGems = mSharedPreferencesManager
						.getSharedPreferenceInt("CurrentGemsPicked");
				totalGems = mSharedPreferencesManager
						.getSharedPreferenceInt("TotalGemsPicked");
				// Stores a true flag keyed by the SKU followed by the order ID, giving each
				// consumed order its own preference entry. This happens before the SKU is matched.
				mSharedPreferencesManager.setSharedPreference(itemId + orderID, true);
				// SKUs are compared ignoring case. A SKU that matches none of the six branches
				// sets only the flag above and credits no gems.
				if (itemId.equalsIgnoreCase("com.mivanor.mr2.250")) {
					mCurrentTotalGems = mCurrentTotalGems + 250;
					mSharedPreferencesManager
							.setSharedPreference("CurrentGemsPicked",
									mCurrentTotalGems);
						mSharedPreferencesManager.setSharedPreference("TotalGemsPicked", totalGems + 250);
					
					
					gorilleonsAddedSuccessfullyDialog(BuyJemsActivity2.this, "250 gems have been successfully\nadded to your account.");

				} 
				else if (itemId.equalsIgnoreCase("com.mivanor.mr2.800")) {
					mCurrentTotalGems = mCurrentTotalGems + 800;
					mSharedPreferencesManager
							.setSharedPreference("CurrentGemsPicked",
									mCurrentTotalGems);
					mSharedPreferencesManager.setSharedPreference("TotalGemsPicked", totalGems + 800);

					
					gorilleonsAddedSuccessfullyDialog(BuyJemsActivity2.this, "800 gems have been successfully\nadded to your account.");

				}
				else if (itemId.equalsIgnoreCase("com.mivanor.mr2.1400")) {
					mCurrentTotalGems = mCurrentTotalGems + 1400;
					mSharedPreferencesManager
							.setSharedPreference("CurrentGemsPicked",
									mCurrentTotalGems);
					mSharedPreferencesManager.setSharedPreference("TotalGemsPicked", totalGems + 1400);

					gorilleonsAddedSuccessfullyDialog(BuyJemsActivity2.this, "1400 gems have been successfully\nadded to your account.");

				}
				else if (itemId.equalsIgnoreCase("com.mivanor.mr2.3000")) {
					mCurrentTotalGems = mCurrentTotalGems + 3000;
					mSharedPreferencesManager
							.setSharedPreference("CurrentGemsPicked",
									mCurrentTotalGems);
					
					mSharedPreferencesManager.setSharedPreference("TotalGemsPicked", totalGems + 3000);

					gorilleonsAddedSuccessfullyDialog(BuyJemsActivity2.this, "3000 gems have been successfully\nadded to your account.");

				}
				else if (itemId.equalsIgnoreCase("com.mivanor.mr2.7000")) {
					mCurrentTotalGems = mCurrentTotalGems + 7000;
					mSharedPreferencesManager
							.setSharedPreference("CurrentGemsPicked",
									mCurrentTotalGems);
					mSharedPreferencesManager.setSharedPreference("TotalGemsPicked", totalGems + 7000);

					gorilleonsAddedSuccessfullyDialog(BuyJemsActivity2.this, "7000 gems have been successfully\nadded to your account.");

				}
				else if (itemId.equalsIgnoreCase("com.mivanor.mr2.15000")) {
					mCurrentTotalGems = mCurrentTotalGems + 15000;
					mSharedPreferencesManager
							.setSharedPreference("CurrentGemsPicked",
									mCurrentTotalGems);

					mSharedPreferencesManager.setSharedPreference("TotalGemsPicked", totalGems + 15000);
					gorilleonsAddedSuccessfullyDialog(BuyJemsActivity2.this, "15000 gems have been successfully\nadded to your account.");

				}
				

			} 
			
			else {
				// Nothing is credited when consumption fails.
				complain("Error while consuming: " + result);
			}
			// Both outcomes refresh the UI and hide the wait screen, which ends the flow started
			// in onClick.
			updateUi();
			setWaitScreen(false);
			Log.d(TAG, "End consumption flow.");
		}
	};

	/**
	 * Shows a "Billing Error" dialog with the given text. Its Ok handler is empty, so the button
	 * only closes the dialog.
	 */
	public void billingSupportErrorDialog(Activity activity,
			String errorString) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		AlertDialog.Builder errDialog = builder
				.setTitle("Billing Error")
				.setMessage(errorString)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				});
		errDialog.show();
	}
	
	/**
	 * Same dialog shape as billingSupportErrorDialog, with the game title. It is used to confirm
	 * credited gems.
	 */
	public void gorilleonsAddedSuccessfullyDialog(Activity activity,
			String errorString) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		AlertDialog.Builder errDialog = builder
				.setTitle("Mega Running")
				.setMessage(errorString)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				});
		errDialog.show();
	}

	// updates UI to reflect model
	private void updateUi() {

	}

	// Enables or disables the "please wait" screen.
	void setWaitScreen(boolean set) {
		// Toggles the two layout sections in opposite directions: true shows screen_wait and hides
		// screen_main, and false does the reverse.
		findViewById(R.id.screen_main).setVisibility(
				set ? View.GONE : View.VISIBLE);
		findViewById(R.id.screen_wait).setVisibility(
				set ? View.VISIBLE : View.GONE);
	}

	/**
	 * Logs the message at error level and also shows it to the player as an alert.
	 */
	void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
		alert("Error: " + message);
	}

	/**
	 * The neutral button has a null listener, so it only closes the alert.
	 */
	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

}
