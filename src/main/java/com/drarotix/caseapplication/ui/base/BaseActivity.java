/*
 * Base for every screen. onCreate sets the subclass layout, binds its views, styles the status bar
 * through ImmersionBar, runs the subclass init hooks and then registers the activity with
 * MyApplication; onDestroy removes it again. Clicks pass through a repeat-click filter before
 * onViewClick, and messages posted to the main-thread handler are forwarded to handlerMessage.
 * Back presses can require a second press within two seconds before exiting. One loading dialog is
 * built on first use and then shown and hidden through showPrograss and dismissPrograss.
 */
package com.drarotix.caseapplication.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.drarotix.caseapplication.MyApplication;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.utils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity extends AppCompatActivity implements Handler.Callback, View.OnClickListener {

    protected Context mContext;
    /**
     * Runs on the main looper with this activity as callback, so posted messages reach
     * handlerMessage on the UI thread; onDestroy empties its queue.
     */
    protected Handler mhandler = new Handler(Looper.getMainLooper(), this);
    /**
     * Built on the first showPrograss call and reused after that.
     */
    private Dialog prograssDialog;
    private boolean hasLoad;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, because binding looks up the
        // annotated views inside it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        hasLoad = false;
        isNeedEvent();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarDarkFont(true);
        // Subclasses get the bar with transparent status bar, fitsSystemWindows and dark font
        // already set; init() is applied to whatever initImmersionBar returns, so an override can
        // change or replace these defaults.
        initImmersionBar(immersionBar).init();
        // Both hooks run after views are bound and the bar is applied: the no-argument init first,
        // then the Bundle variant, which does nothing unless overridden.
        init();
        init(savedInstanceState);

        MyApplication.getInstance().addActivity(this);
    }

    /**
     * 子类可以直接复写此方法传入子类的immersionBar
     *
     * @param bar
     */
    protected ImmersionBar initImmersionBar(ImmersionBar bar) {
        return bar;
    }

    protected abstract boolean isNeedEvent();

    protected abstract int getLayoutId();

    protected abstract void init();

    protected void init(Bundle savedInstanceState) {
    }

    protected abstract void handlerMessage(@NonNull Message msg);

    protected abstract void onViewClick(View v);

    /**
     * When this returns true, onKeyDown asks for a second back press within 2000 ms before calling
     * MyApplication exit.
     */
    protected abstract boolean doubleClickQuit();


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Time of the back press that last showed the exit prompt; it starts at 0, so the first press
     * always prompts.
     */
    private long firstTime;
    /**
     * The view whose id is saved in oldId, kept so its id can be put back when a different view is
     * clicked.
     */
    private View clickView;

    @Override
    public void onClick(View v) {
        // The filter runs first, so onViewClick may receive the view with its id changed to 0.
        avoidFastClick(v);
        onViewClick(v);
    }

    //防止快速点击
    protected long lastClickTime = 0;
    protected int oldId = -1; // ID

    /**
     * A click on the same view within 1000 ms of lastClickTime sets its id to 0. Example: view 5
     * clicked at t=0 stores oldId 5; a click at t=400 sets its id to 0; a click at t=1500 finds id
     * 0, more than 1000 ms gone, so id 5 returns and the timer restarts. Clicking a different
     * non-zero view puts the old id back on the previous view and tracks the new one.
     */
    protected void avoidFastClick(View v) {
        LogUtils.d("time===>>>>>>>>time:" + System.currentTimeMillis() + "-lastTime:" + lastClickTime
                + "=" + (System.currentTimeMillis() - lastClickTime));
        if (oldId == -1) {
            clickView = v;
            lastClickTime = System.currentTimeMillis();
            oldId = v.getId();
        } else {
            if (v.getId() == oldId) {
                if ((System.currentTimeMillis() - lastClickTime) < 1000) {
                    v.setId(0);
                } else {
                    lastClickTime = System.currentTimeMillis();
                }
            } else {
                // Id 0 marks a view that an earlier fast click changed; it keeps 0 until more than
                // 1000 ms have passed.
                if (v.getId() == 0) {
                    if ((System.currentTimeMillis() - lastClickTime) > 1000) {
                        lastClickTime = System.currentTimeMillis();
                        v.setId(oldId);
                    }
                } else {
                    //oldId已经改变，说明上一个view与现在点击的不一致，将上一个view复原Id
                    lastClickTime = System.currentTimeMillis();
                    clickView.setId(oldId);
                    clickView = v;
                    oldId = v.getId();
                }

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example with doubleClickQuit on: presses at t=10000 and t=11500 exit, because the gap is
        // under 2000 ms; presses at 10000 and 12500 both only show the prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (doubleClickQuit()) {
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2 * 1000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序",
                            Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;// 更新firstTime
                    // Consuming the event here stops super from closing the activity on the first
                    // press.
                    return true;
                } else {
                    MyApplication.getInstance().exit();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        handlerMessage(msg);
        // Returning false lets the Handler also run its own handleMessage, which a plain Handler
        // leaves empty.
        return false;
    }

    /**
     * 打开新的页面
     *
     * @param clazz
     */
    public void openActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * 打开新的页面
     *
     * @param clazz
     */
    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openActivity(Class<?> clazz, int type) {
        Intent intent = new Intent(this, clazz);
        // The target activity reads this value under the key "type".
        intent.putExtra("type", type);
        startActivity(intent);
    }


    public void openActivity(Class<?> clazz, String action) {
        Intent intent = new Intent(this, clazz);
        // Passed under the key "ACTION".
        intent.putExtra("ACTION", action);
        startActivity(intent);
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch and wraps its content. It is
     * shown only when it is not already showing, so repeated calls leave one dialog on screen.
     */
    public void showPrograss() {
        if (prograssDialog == null) {
            prograssDialog = new Dialog(mContext, R.style.loading_dialog);
            prograssDialog.setCancelable(false);
            prograssDialog.setCanceledOnTouchOutside(false);
            prograssDialog.setContentView(R.layout.item_loading_prograss);
            WindowManager.LayoutParams params = prograssDialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            prograssDialog.getWindow().setAttributes(params);
        }
        if (!prograssDialog.isShowing()) {
            prograssDialog.show();
        }
    }

    public void dismissPrograss() {
        if (prograssDialog != null && prograssDialog.isShowing()) {
            prograssDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, and pending handler messages are
        // dropped so none reach handlerMessage after destruction.
        if (prograssDialog != null && prograssDialog.isShowing()) {
            prograssDialog.dismiss();
        }
        mhandler.removeCallbacksAndMessages(null);
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
