// Stand-in for PictureSelector's (app fork) BroadcastManager: broadcasts inside the app (the
// external preview's deletions), delivered on the main thread.
package com.luck.picture.lib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BroadcastManager {
    private static BroadcastManager instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<BroadcastReceiver, List<String>> receivers = new LinkedHashMap<>();

    private BroadcastManager(Context context) {
        this.context = context;
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, String... actions) {
        List<String> list = receivers.get(receiver);
        if (list == null) {
            list = new ArrayList<>();
            receivers.put(receiver, list);
        }
        list.addAll(Arrays.asList(actions));
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver, String... actions) {
        List<String> list = receivers.get(receiver);
        if (list != null) {
            list.removeAll(Arrays.asList(actions));
            if (list.isEmpty()) {
                receivers.remove(receiver);
            }
        }
    }

    public void sendBroadcast(final Intent intent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<BroadcastReceiver> targets = new ArrayList<>();
                synchronized (BroadcastManager.this) {
                    for (Map.Entry<BroadcastReceiver, List<String>> e : receivers.entrySet()) {
                        if (e.getValue().contains(intent.getAction())) {
                            targets.add(e.getKey());
                        }
                    }
                }
                for (BroadcastReceiver receiver : targets) {
                    receiver.onReceive(context, intent);
                }
            }
        });
    }
}
