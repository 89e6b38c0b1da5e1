// Billing stand-in for the Google Play in-app billing helper, written for this project: no store, answers unpaid.
package com.mivanor.inappbilling.util;

/** An owned item: its product id (sku) and the order it was bought in. */
public class Purchase {
	private String mSku;
	private String mOrderId;

	Purchase(String sku, String orderId) {
		mSku = sku;
		mOrderId = orderId;
	}

	public String getSku() {
		return mSku;
	}

	public String getOrderId() {
		return mOrderId;
	}
}
