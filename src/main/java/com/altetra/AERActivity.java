package com.altetra;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the plain Android screens. Each screen names its root view; when the screen is destroyed
 * the drawables under that root are unbound so that their bitmaps can be freed.
 */
public abstract class AERActivity extends Activity {

	protected abstract View getRootView();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// getRootView may return null; unbindDrawables then does nothing.
		unbindDrawables(getRootView());
	}

	private void unbindDrawables(View pView) {
		if (pView == null) {
			return;
		}
		if (pView.getBackground() != null) {
			// This drops the drawable's reference to the view, so a drawable kept elsewhere no
			// longer holds the destroyed screen.
			pView.getBackground().setCallback(null);
		}
		if (pView instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) pView;
			for (int i = 0; i < group.getChildCount(); i++) {
				unbindDrawables(group.getChildAt(i));
			}
		}
	}
}
