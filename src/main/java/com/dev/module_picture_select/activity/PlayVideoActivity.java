/*
 * Plays one video, given as a URI string extra, in a full-screen VideoView: playback starts in
 * onCreate, pauses in onPause, and the close button or an empty URI finishes the activity.
 */
package com.dev.module_picture_select.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.dev.module_picture_select.R;

public class PlayVideoActivity extends BaseSelectActivity {

    private ImageView ivClose;
    private VideoView videoView;

    /**
     * Passes the URI as a string; onCreate parses it back with Uri.parse.
     */
    public static void start(Context context, String uri) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("uri", uri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarWhite(this, "#000000");
        setContentView(R.layout.activity_play_video);
        videoView = findViewById(R.id.videoView);
        ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String uri = getIntent().getStringExtra("uri");
        // A null or empty extra leaves nothing to play, so the activity closes instead of showing
        // an idle player.
        if (!TextUtils.isEmpty(uri)) {
            videoView.setVideoURI(Uri.parse(uri));
            videoView.start();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Pauses rather than stops, so the VideoView keeps its position while the activity is in
        // the background.
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
