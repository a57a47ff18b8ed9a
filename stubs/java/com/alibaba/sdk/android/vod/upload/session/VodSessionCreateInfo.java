// Stand-in for Aliyun VOD's VodSessionCreateInfo: what one upload sends (video, cover, description).
// Transcoding and the HTTP settings have no use in the local stand-in upload.
package com.alibaba.sdk.android.vod.upload.session;

import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;

public class VodSessionCreateInfo {
    private final String imagePath;
    private final String videoPath;
    private final SvideoInfo svideoInfo;

    private VodSessionCreateInfo(Builder builder) {
        imagePath = builder.imagePath;
        videoPath = builder.videoPath;
        svideoInfo = builder.svideoInfo;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public SvideoInfo getSvideoInfo() {
        return svideoInfo;
    }

    public static class Builder {
        private String imagePath;
        private String videoPath;
        private SvideoInfo svideoInfo;

        public Builder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public Builder setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        /**
         * The flag is ignored and the builder comes back unchanged, whereas Aliyun VOD's builder
         * keeps it for the session.
         */
        public Builder setIsTranscode(boolean isTranscode) {
            return this;
        }

        public Builder setSvideoInfo(SvideoInfo svideoInfo) {
            this.svideoInfo = svideoInfo;
            return this;
        }

        /**
         * The config is dropped, so no retry or timeout value reaches the built session, unlike
         * Aliyun VOD's builder, which stores it.
         */
        public Builder setVodHttpClientConfig(VodHttpClientConfig config) {
            return this;
        }

        public VodSessionCreateInfo build() {
            return new VodSessionCreateInfo(this);
        }
    }
}
