/*
 * Plays the help video bundled with the app in full screen with playback controls, and closes the
 * activity when the video ends.
 */
package com.mivanor.dinorun.activities;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.MediaController;
import android.widget.VideoView;

import com.altetra.AERActivity;
import com.mivanor.dinorun.utils.MyVideoView;
import com.mivanor.megarunice.R;

public class HelpActivity extends AERActivity {

	private VideoView mMyVideoView;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        
        MyVideoView videoHolder = new MyVideoView(this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        videoHolder.setLayoutParams(params);
        MediaController mediaController = new MediaController(this);
        videoHolder.setMediaController(mediaController);
        setContentView(videoHolder);
        // The android.resource URI is built from the package name and the raw resource id, so
        // VideoView plays the video packaged in the app.
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.help);
        videoHolder.setVideoURI(video);
        videoHolder.requestFocus();
        videoHolder.start();
        // Finishing on completion returns the user to the previous screen without a tap.
        videoHolder.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
    }

	@Override
	protected View getRootView() {
		return this.findViewById(R.id.rlt_main);
	}

}
