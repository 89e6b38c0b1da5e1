/*
 * Stand-in for the Facebook SDK's DialogError: a failure of the sign-in dialog.
 */
package com.altetra.thirdparty.facebook;

public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;

	public DialogError(String pMessage) {
		super(pMessage);
	}
}
