// Stand-in for ShareSDK's PlatformDb: what the platform keeps of the signed-in account.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    void putAll(Map<String, Object> user) {
        for (Map.Entry<String, Object> e : user.entrySet()) {
            values.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
    }

    void clear() {
        values.clear();
    }
}
