// Billing stand-in for the Google Play in-app billing helper, written for this project: no store, answers unpaid.
package com.mivanor.inappbilling.util;

import java.util.HashMap;
import java.util.Map;

/** The purchases an account owns, by sku. */
public class Inventory {
	Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public boolean hasPurchase(String sku) {
		return mPurchaseMap.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}
}
