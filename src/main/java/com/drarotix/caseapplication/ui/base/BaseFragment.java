/*
 * Base for fragments. onCreateView inflates the subclass layout once and keeps it in rootView,
 * then binds views and calls init on every view creation. Main-thread handler messages are
 * forwarded to handlerMessage, and clicks pass through a repeat-click filter before reaching
 * onViewClick.
 */
package com.drarotix.caseapplication.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, Handler.Callback {

    /**
     * Kept across view recreation, so a later onCreateView returns the same view instead of
     * inflating a new one.
     */
    protected View rootView;
    protected Context mContext;
    protected Handler mhandler = new Handler(Looper.getMainLooper(), this);


    @Override
    public boolean handleMessage(Message msg) {
        handlerMessage(msg);
        return false;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 防止多次加载
        if (rootView == null) {
            //将view加载至我们的容器中
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        // Binding and init run even when rootView is reused, so init must cope with being called
        // more than once on the same views.
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        init();
        return rootView;
    }

    //获取布局id
    protected abstract int getLayoutId();

    //初始化操作
    protected abstract void init();

    //提供子类处理handler消息
    protected abstract void handlerMessage(Message message);

    //提供子类处理view的点击事件
    protected abstract void onViewClick(View v);


    private View clickView;

    @Override
    public void onClick(View v) {
        // The filter may change the view's id to 0 before onViewClick sees it.
        avoidFastClick(v);
        onViewClick(v);
    }

    //防止快速点击
    protected long lastClickTime = 0;
    protected int oldId = -1; // ID

    /**
     * A second click on the tracked view within 1000 ms sets its id to 0. It gets its id back on a
     * later click more than 1000 ms after lastClickTime, or when a different non-zero view is
     * clicked. Example: clicks at t=0 and t=300 on view 7 leave it with id 0; a click at t=1200
     * restores 7.
     */
    protected void avoidFastClick(View v) {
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

    private long firstTime;

}
