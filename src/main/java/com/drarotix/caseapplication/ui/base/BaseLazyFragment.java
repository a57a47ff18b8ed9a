/*
 * Base for fragments whose data loads lazily. loadData runs once, and only after both the view is
 * marked created in onActivityCreated and setUserVisibleHint has reported the fragment visible.
 * Whichever of the two happens last triggers the load through tryLoadData. Each onCreateView
 * inflates and binds a fresh view and calls init. Handler messages go to handlerMessage, and
 * clicks pass the repeat-click filter before onViewClick.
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

public abstract class BaseLazyFragment extends Fragment implements Handler.Callback, View.OnClickListener {

    protected View view;
    protected Context mContext;
    protected Handler mhandler = new Handler(Looper.getMainLooper(), this);
    private boolean isVisibleToUser; // 是否可见
    private boolean isViewCreated;   // View是否创建完成
    /**
     * Never reset here, so loadData runs at most once per fragment instance, even if the view is
     * created again.
     */
    private boolean isDataLoaded;    // 数据是否已加载

    @Override
    public boolean handleMessage(Message msg) {
        handlerMessage(msg);
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 调用顺序：1、setUserVisibleHint -> 2、onCreateView -> 3、onActivityCreated
        isViewCreated = true; // View 创建完成
        // If the visible hint has already arrived, this call does the load; otherwise a later
        // setUserVisibleHint(true) does it.
        tryLoadData();        // 尝试加载数据
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        init();
        return view;
    }

    protected abstract void loadData();

    /**
     * All three conditions must hold. Example: the hint arrives true before the view exists, so
     * nothing loads; onActivityCreated then sets isViewCreated and this call loads. A hint of
     * false never loads.
     */
    public void tryLoadData() {
        if (isViewCreated &&       // View 已创建
                isVisibleToUser && // 可见
                !isDataLoaded) {    // 尚未加载数据
            loadData();
            // The flag is set only after loadData returns, so if loadData throws, a later call
            // tries again.
            isDataLoaded = true;
        }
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
        avoidFastClick(v);
        onViewClick(v);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A later hint of false only updates the flag; data already loaded stays.
        this.isVisibleToUser = isVisibleToUser;
        tryLoadData();
    }

    //防止快速点击
    protected long lastClickTime = 0;
    protected int oldId = -1; // ID

    /**
     * Same rule as the other bases: a repeat click on the tracked view within 1000 ms sets its id
     * to 0. A click on it after 1000 ms, or a click on another non-zero view, puts the saved id
     * back.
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
