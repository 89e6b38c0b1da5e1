package com.mivanor.dinorun.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** A VideoView that fills the space it is given instead of keeping the video's aspect. */
public class MyVideoView extends VideoView {

	public MyVideoView(Context pContext) {
		super(pContext);
	}

	public MyVideoView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	@Override
	protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
		// getDefaultSize with 0 takes the size the parent offers under an exact or at-most spec;
		// under an unspecified spec the view measures 0.
		setMeasuredDimension(getDefaultSize(0, pWidthMeasureSpec), getDefaultSize(0, pHeightMeasureSpec));
	}
}
