/*
 * Lists one kind of message page by page. init picks the title and adapter from the type extra,
 * and getData sends the current page to the matching API call. Each call's PageCallback extracts
 * the rows, replaces or appends them in the shared adapter, advances currentPage, and ends the
 * refresh and load-more animations. Pull-to-refresh resets currentPage to 1 before fetching, while
 * load-more reuses the page left by the last success, so a failed request retries the same page.
 */
package com.drarotix.caseapplication.ui.activity.message;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.message.CommentAdapter;
import com.drarotix.caseapplication.adapter.message.NotificationAdapter;
import com.drarotix.caseapplication.adapter.message.NotifyArticleAdapter;
import com.drarotix.caseapplication.entity.req.CaseListReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.MessageRsp;
import com.drarotix.caseapplication.entity.response.NotifyCommentRsp;
import com.drarotix.caseapplication.entity.response.NotifyLikeAndCollectRsp;
import com.drarotix.caseapplication.net.API;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One kind of message (extra "type"), a page at a time, with pull-to-refresh and load-more.
 */
public class MessageListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_LIKE_COLLECT = 2;
    public static final int TYPE_NOTIFICATION = 3;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter adapter;
    /**
     * currentPage is the next page to request, starting at 1. pageSize is fixed at 10 and is also
     * the threshold for no-more-data.
     */
    private int type, currentPage, pageSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void init() {
        // Any type other than 2 or 3, including a missing extra, falls through to the comment
        // list.
        type = getIntent().getIntExtra("type", TYPE_COMMENT);
        if (type == TYPE_LIKE_COLLECT) {
            tvTitle.setText("赞和收藏");
            adapter = new NotifyArticleAdapter(R.layout.item_notify_article);
        } else if (type == TYPE_NOTIFICATION) {
            tvTitle.setText("通知公告");
            adapter = new NotificationAdapter(R.layout.item_notification);
        } else {
            tvTitle.setText("评论");
            adapter = new CommentAdapter(R.layout.item_notify_comment);
        }
        rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rv.setAdapter(adapter);
        ivBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Paging starts at page 1, so the first response replaces the adapter's rows.
        currentPage = 1;
        pageSize = 10;
        getData();
    }

    private void getData() {
        CaseListReq req = new CaseListReq();
        req.setCurrentPage(currentPage);
        req.setPageSize(pageSize);
        // initRetrofit returns the cached API unless the base URL has changed.
        API api = RetrofitUtil.getInstance().initRetrofit();
        if (type == TYPE_LIKE_COLLECT) {
            api.getLikeCollectList(req).enqueue(new PageCallback<NotifyLikeAndCollectRsp>() {
                @Override
                List<?> getRecords(NotifyLikeAndCollectRsp data) {
                    return data.getRecords();
                }
            });
        } else if (type == TYPE_NOTIFICATION) {
            api.getSysNotificationList(req).enqueue(new PageCallback<MessageRsp>() {
                @Override
                List<?> getRecords(MessageRsp data) {
                    return data.getRecords();
                }
            });
        } else {
            api.getCommentList(req).enqueue(new PageCallback<NotifyCommentRsp>() {
                @Override
                List<?> getRecords(NotifyCommentRsp data) {
                    return data.getRecords();
                }
            });
        }
    }

    /**
     * Page 1 replaces the rows and later pages are appended; a short page ends load-more.
     */
    private abstract class PageCallback<T> implements Callback<BaseRespones<T>> {
        /**
         * Each subclass only says where the rows sit in its response type, so the paging logic
         * stays in one place.
         */
        abstract List<?> getRecords(T data);

        @Override
        public void onResponse(Call<BaseRespones<T>> call, Response<BaseRespones<T>> response) {
            BaseRespones<T> body = response.body();
            if (body != null && "0000".equals(body.getCode())) {
                // A missing data object or records list becomes an empty list, so the size check
                // below never meets null.
                List records = body.getData() == null ? null : getRecords(body.getData());
                if (records == null) {
                    records = new ArrayList();
                }
                if (currentPage == 1) {
                    adapter.setNewData(records);
                } else {
                    adapter.addData(records);
                }
                // Example: after page 1 returns 10 rows, currentPage becomes 2 and the next
                // load-more asks for page 2.
                currentPage++;
                finishLoading(true);
                // A page shorter than pageSize marks the end: 7 rows on page 3 disables load-more.
                // Exactly 10 rows keeps it on even if nothing follows, costing one more empty
                // request.
                refreshLayout.setNoMoreData(records.size() < pageSize);
            } else {
                // The server msg is shown when present, a default text otherwise, and rows already
                // loaded stay in place.
                Toast.makeText(mContext, body == null || StringUtils.isEmpty(body.getMsg()) ? "获取失败，请重试" : body.getMsg(), Toast.LENGTH_SHORT).show();
                finishLoading(false);
            }
        }

        @Override
        public void onFailure(Call<BaseRespones<T>> call, Throwable t) {
            Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
            finishLoading(false);
        }
    }

    private void finishLoading(boolean success) {
        // Both are finished because the same callback serves whichever of refresh or load-more
        // started the request.
        refreshLayout.finishRefresh(success);
        refreshLayout.finishLoadMore(success);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the response replace the list instead of appending to it, and
        // a full first page clears the no-more-data flag.
        currentPage = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }
}
