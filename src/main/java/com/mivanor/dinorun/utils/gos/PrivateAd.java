/*
 * Holds an ad's title, text and URL as mutable strings, exposed through plain getters and setters
 * that store whatever they are given, including null.
 */
package com.mivanor.dinorun.utils.gos;

public class PrivateAd {

	/**
	 * Protected rather than private, so subclasses and classes in this package can reach the
	 * fields directly; all three start null.
	 */
	protected String mPrivateAdTitle;
	protected String mPrivateAdText;
	protected String mPrivateAdURL;

	public String getPrivateAdText() {
		return mPrivateAdText;
	}

	public void setPrivateAdText(String mPrivateAdText) {
		this.mPrivateAdText = mPrivateAdText;
	}

	public String getPrivateAdURL() {
		return mPrivateAdURL;
	}

	public void setPrivateAdURL(String mPrivateAdURL) {
		this.mPrivateAdURL = mPrivateAdURL;
	}

	public String getPrivateAdTitle() {
		return mPrivateAdTitle;
	}

	public void setPrivateAdTitle(String mPrivateAdTitle) {
		this.mPrivateAdTitle = mPrivateAdTitle;
	}

}
