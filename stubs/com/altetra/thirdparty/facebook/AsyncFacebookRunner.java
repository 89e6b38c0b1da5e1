/*
 * Stand-in for the Facebook SDK's AsyncFacebookRunner: only what FacebookHelper uses (the
 * constructor and the RequestListener interface).
 */
package com.altetra.thirdparty.facebook;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {

	private final Facebook mFacebook;

	public interface RequestListener {
		public void onComplete(String response, Object state);
		public void onFacebookError(FacebookError e, Object state);
		public void onFileNotFoundException(FileNotFoundException e, Object state);
		public void onIOException(IOException e, Object state);
		public void onMalformedURLException(MalformedURLException e, Object state);
	}

	public AsyncFacebookRunner(Facebook pFacebook) {
		mFacebook = pFacebook;
	}
}
