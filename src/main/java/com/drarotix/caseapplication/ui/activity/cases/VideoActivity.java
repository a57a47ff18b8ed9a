/*
 * Plays a video from a fixed path string in a VideoView with standard media controls as soon as
 * the screen starts, and closes on the back icon. A tap on the video pauses it when the player
 * allows pausing; playback is resumed only through the media controller.
 */
package com.drarotix.caseapplication.ui.activity.cases;

import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.base.BaseActivity;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvAgree)
    TextView tvAgree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void init() {
        ivBack.setOnClickListener(this);
        videoView.setOnClickListener(this);
        // The MediaController supplies the play, pause and seek overlay for the video.
        videoView.setMediaController(new MediaController(this));
        Uri uri = Uri.parse("http://****/abc.mp4");
        // The parsed Uri is passed back as a string; start is called before preparation completes,
        // and VideoView begins playback once the source is ready.
        videoView.setVideoPath(uri.toString());
        videoView.start();
        videoView.requestFocus();
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.videoView:
                if (videoView != null) {
                    // canPause is checked before pause; a second tap does not resume playback.
                    if (videoView.canPause()) {
                        videoView.pause();
                    }
                }
                break;
        }
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }
}
