/*
 * Robolectric test of HelpActivity: its content view holds a VideoView playing the raw help clip,
 * and the clip's completion finishes the activity.
 */
package com.mivanor.dinorun.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.VideoView;

import com.mivanor.megarunice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	@Test
	public void theHelpVideoPlaysAndItsEndClosesTheScreen() {
		HelpActivity activity = Robolectric.setupActivity(HelpActivity.class);
		VideoView video = (VideoView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		ShadowVideoView shadow = shadowOf(video);

		// The video URI ends with the raw resource id, so the text after the last slash identifies
		// the clip.
		assertTrue(shadow.getVideoURIString().endsWith("/" + R.raw.help));
		assertTrue(video.isPlaying());
		assertFalse(activity.isFinishing());

		// The test fires the registered completion listener itself, with a null player, to play
		// the part of the clip ending.
		shadow.getOnCompletionListener().onCompletion(null);
		assertTrue(activity.isFinishing());
	}
}
