// Stand-in for ShareSDK's Platform (WeChat, an outside service that can't be reached here).
// share() succeeds, answering onComplete with the shared params. showUser() signs in as the WeChat
// account set in the system property "sharesdk.wechat.user" (JSON of the user map, e.g.
// {"nickname":"..","headimgurl":"..","unionid":".."}), or with setWechatUser(json); none set: onCancel.
// Answers come on the main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final String WECHAT_USER_PROPERTY = "sharesdk.wechat.user";
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    Platform() {
    }

    /** Sets (null: clears) the WeChat account that showUser signs in as. */
    public static void setWechatUser(String json) {
        if (json == null) {
            System.clearProperty(WECHAT_USER_PROPERTY);
        } else {
            System.setProperty(WECHAT_USER_PROPERTY, json);
        }
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void share(ShareParams params) {
        final HashMap<String, Object> res = new HashMap<>(params.values);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, res);
                }
            }
        });
    }

    /** account: null for the signed-in user. */
    public void showUser(String account) {
        final String json = System.getProperty(WECHAT_USER_PROPERTY);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (json == null || json.trim().isEmpty()) {
                    listener.onCancel(Platform.this, ACTION_USER_INFOR);
                    return;
                }
                HashMap<String, Object> user;
                try {
                    user = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                } catch (RuntimeException e) {
                    listener.onError(Platform.this, ACTION_USER_INFOR, e);
                    return;
                }
                db.putAll(user);
                listener.onComplete(Platform.this, ACTION_USER_INFOR, user);
            }
        });
    }

    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        public void setImageData(Bitmap imageData) {
            values.put("imageData", imageData);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
