/*
 * Stand-in for the Facebook SDK's FacebookError: an error answer of the service.
 */
package com.altetra.thirdparty.facebook;

public class FacebookError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FacebookError(String pMessage) {
		super(pMessage);
	}
}
