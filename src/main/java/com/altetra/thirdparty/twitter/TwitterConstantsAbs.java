/*
 * Subclasses supply the consumer key and secret, the preference name and key titles used for
 * stored credentials, and the default tweet text. A fixed serialVersionUID of 1 is kept for
 * serialization.
 */
package com.altetra.thirdparty.twitter;

import java.io.Serializable;

public abstract class TwitterConstantsAbs implements Serializable{

	private final static long serialVersionUID = 1L;
    
	public abstract String getConsumerKey();
	public abstract String getConsumerSecretKey();
	public abstract String getApplicationPreference();
	public abstract String getPreferenceConsumerKeyTitle();
	public abstract String getPreferenceConsumerSecretKeyTitle();
	public abstract String getTwitterMessage();

}
