// Stand-in for ShareSDK (WeChat share and sign-in, an outside service): hands out the platforms.
package cn.sharesdk.framework;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform();
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /** The stand-in signs in without a screen of its own. */
    public static void setActivity(Activity activity) {
    }

    public static void setEnableAuthTag(boolean enable) {
    }
}
