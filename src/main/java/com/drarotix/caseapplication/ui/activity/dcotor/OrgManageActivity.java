/*
 * Shows a list driven by OrgManageAdapter inside a SmartRefreshLayout, with a search box, a scan
 * button and an empty-state image. Search, refresh and load-more act only on the layout's
 * no-more-data flag and then end the gesture. Tapping an item's unbind button opens a confirm
 * dialog, and its right button shows a success result dialog. Both dialogs are created lazily,
 * reused on later taps, and dismissed and dropped in onDestroy.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.doctor.OrgManageAdapter;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.dialog.AlertPopDialog;
import com.drarotix.caseapplication.view.dialog.ResultStateDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class OrgManageActivity extends BaseActivity implements TextView.OnEditorActionListener, OnLoadMoreListener, OnRefreshListener, DialogInterface.OnClickListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.rvOrg)
    RecyclerView rvOrg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private OrgManageAdapter adapter;
    private ResultStateDialog resultStateDialog;
    private AlertPopDialog popDialog;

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
        return R.layout.activity_org_manage;
    }

    @Override
    protected void init() {
        ivBack.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        edtSearch.setOnEditorActionListener(this);
        rvOrg.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        adapter = new OrgManageAdapter(R.layout.item_org_manage, mContext);
        rvOrg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item is offset from ScreenUtils.dip2px(mContext, 30) and each later
                // item from the value for 15, so the gap above the list is larger than the gap
                // between items.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = ScreenUtils.dip2px(mContext, 30);
                } else {
                    outRect.top = ScreenUtils.dip2px(mContext, 15);
                }
            }
        });
        rvOrg.setAdapter(adapter);
        // The adapter shows this view in place of rows while its data list is empty.
        adapter.setEmptyView(getEmptyView());
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // With auto load-more off, load-more runs only when the user pulls up past the end, not
        // when scrolling reaches it.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvUnbind:
                        // The dialog is built once and reused; the listener is set again on each
                        // tap, which only replaces it with the same activity.
                        if (popDialog == null)
                            popDialog = new AlertPopDialog(mContext);
                        popDialog.show();
                        popDialog.setTvTitle(mContext.getString(R.string.tips));
                        popDialog.setTvMessage(mContext.getString(R.string.unbind_message));
                        popDialog.setOnClickListener(OrgManageActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles both the keyboard's search action and a hardware Enter key-down; event can be
        // null, hence the null check.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (StringUtils.isEmpty(edtSearch.getText().toString())) {
                Toast.makeText(mContext, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // A non-empty query marks the list as having no more data, so pull-up load-more
                // stays off until a refresh clears the flag.
                refreshLayout.setNoMoreData(true);
            }
            // Returning true consumes the action; any other action returns false and passes
            // through to default handling.
            return true;
        }
        return false;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The flag is set before finishing, so every load-more ends with the footer in its
        // no-more-data state.
        refreshLayout.setNoMoreData(true);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the flag so load-more works again, then ends the refresh at once.
        refreshLayout.setNoMoreData(false);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the right button shows the success dialog; it is created once, and its text and
        // icon are set after each show().
        if (which == R.id.tvRight) {
            if (null == resultStateDialog)
                resultStateDialog = new ResultStateDialog(mContext);
            resultStateDialog.show();
            resultStateDialog.setTvResult("解除成功");
            resultStateDialog.setIvResult(R.mipmap.icon_success);
        }
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed and released so none stays attached to the destroyed window.
        super.onDestroy();
        if (null != resultStateDialog) {
            resultStateDialog.dismiss();
            resultStateDialog = null;
        }
        if (null != popDialog) {
            popDialog.dismiss();
            popDialog = null;
        }
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    /**
     * Inflated with no parent; only the image inside it is replaced with the org-manage empty
     * picture.
     */
    private View getEmptyView() {
        View emptyMessage = LayoutInflater.from(mContext).inflate(R.layout.item_empty_view, null);
        ImageView emptyImgs = emptyMessage.findViewById(R.id.iv);
        emptyImgs.setImageResource(R.mipmap.bg_empty_orgmanage);
        return emptyMessage;
    }
}
