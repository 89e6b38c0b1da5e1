package com.mivanor.dinorun.constants;

/**
 * isMarketBillingAllowed is not final, so it can change at run time.
 */
public class APSTInAppConstants {

	/** Whether the gem shop may start a purchase flow; when false it shows "Billing not supported". */
	public static boolean isMarketBillingAllowed = true;
}
