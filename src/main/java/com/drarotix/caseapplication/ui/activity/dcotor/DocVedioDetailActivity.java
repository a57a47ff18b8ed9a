/*
 * Plays the video of the micro record passed as "DATA" in a VideoView with a MediaController.
 * Playback starts straight away and repeats when it ends. A play overlay appears once the video is
 * prepared. Tapping it pauses or resumes playback, and the overlay hides itself while playing.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.media.MediaPlayer;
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
import com.drarotix.caseapplication.entity.response.IpMicroRecordItem;
import com.drarotix.caseapplication.ui.base.BaseActivity;

public class DocVedioDetailActivity extends BaseActivity {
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
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doc_vedio_detail;
    }

    @Override
    protected void init() {
        ivBack.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        videoView.setMediaController(new MediaController(this)); // 视频控制条
        // The caller must supply an IpMicroRecordItem with a video URL; a missing extra or a null
        // URL fails here.
        IpMicroRecordItem microRecordItem = (IpMicroRecordItem) getIntent().getSerializableExtra("DATA");
        Uri uri = Uri.parse(microRecordItem.getVideoUrl());
        videoView.setVideoPath(uri.toString());// 设置网络视频控件视频路径
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // Shows the overlay once the source is ready, whether or not playback has already
            // begun from the start() call below.
            @Override
            public void onPrepared(MediaPlayer mp) {

                ivPlay.setVisibility(View.VISIBLE);
            }
        });
        videoView.start();//播放视频
        videoView.requestFocus();//取得焦点
        //设置循环播放
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // Restarts the player on the first completion and then turns on looping, so later
            // passes repeat inside the player itself.
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true); // 设置循环播放
            }
        });
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivPlay:
                if (null != videoView) {
                    // Pausing shows the overlay and resuming hides it, so the overlay's visibility
                    // follows the paused state.
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        ivPlay.setVisibility(View.VISIBLE);
                    } else {
                        ivPlay.setVisibility(View.GONE);
                        videoView.start();
                    }
                }
                break;
        }
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {
    }
}
