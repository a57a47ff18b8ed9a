/*
 * Shows unread badges for comments, likes and collections, and notifications, and opens
 * MessageListActivity for whichever row is tapped. On close it reports whether anything is still
 * unread. Counts come first from the DATA extra, then are fetched again from the server on each
 * onResume. Both paths go through showNum, which also updates hasNotify. finish always sets result
 * 10017 with hasNotify, so the back arrow and system back report the same way.
 */
package com.drarotix.caseapplication.ui.activity.message;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.NotifyNumEntity;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息：评论、赞和收藏、通知公告三类的未读数。关闭时以 10017 返回 DATA = 是否还有未读
 */
public class MessageActivity extends BaseActivity {
    private TextView tvCommentNum, tvLikeNum, tvNotifyNum;
    /**
     * hasNotify is true while at least one of the three shown counts is above 0. It stays false if
     * no counts have arrived yet.
     */
    private boolean hasNotify;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void init() {
        tvCommentNum = findViewById(R.id.tvCommentNum);
        tvLikeNum = findViewById(R.id.tvLikeNum);
        tvNotifyNum = findViewById(R.id.tvNotifyNum);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.rlComment).setOnClickListener(this);
        findViewById(R.id.rlLike).setOnClickListener(this);
        findViewById(R.id.rlNotify).setOnClickListener(this);
        // A missing DATA extra gives null, which showNum ignores, leaving the badges untouched
        // until getData answers.
        showNum((NotifyNumEntity) getIntent().getSerializableExtra("DATA"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts change after a list has been read, so they are fetched on every return.
        getData();
    }

    private void getData() {
        RetrofitUtil.getInstance().initRetrofit().getUnReadNumber().enqueue(new Callback<BaseRespones<NotifyNumEntity>>() {
            @Override
            public void onResponse(Call<BaseRespones<NotifyNumEntity>> call, Response<BaseRespones<NotifyNumEntity>> response) {
                // Only code "0000" counts as success. Any other code, or an empty body, shows the
                // server msg, or a default text when msg is empty.
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    showNum(response.body().getData());
                } else {
                    Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "获取失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<NotifyNumEntity>> call, Throwable t) {
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showNum(NotifyNumEntity entity) {
        if (entity == null) {
            return;
        }
        boolean comment = showNum(tvCommentNum, entity.getCommentUnReadNumber());
        boolean like = showNum(tvLikeNum, entity.getLikeCollectUnReadNumber());
        boolean notify = showNum(tvNotifyNum, entity.getSysNotificationUnReadNumber());
        // All three showNum calls run before the results are combined, because an inline || would
        // skip the later badges once one count is true.
        hasNotify = comment || like || notify;
    }

    /**
     * Shows a count above 0 and hides the badge otherwise; returns whether it is shown.
     */
    private boolean showNum(TextView tv, String num) {
        // Example: "3" is shown and returns true. "0" and "-2" parse but are hidden. null or "abc"
        // throws NumberFormatException and falls back to 0.
        int count = 0;
        try {
            count = Integer.parseInt(num);
        } catch (NumberFormatException e) {
            // null or not a number: nothing unread
        }
        tv.setText(String.valueOf(count));
        tv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        return count > 0;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlComment:
                openActivity(MessageListActivity.class, MessageListActivity.TYPE_COMMENT);
                break;
            case R.id.rlLike:
                openActivity(MessageListActivity.class, MessageListActivity.TYPE_LIKE_COLLECT);
                break;
            case R.id.rlNotify:
                openActivity(MessageListActivity.class, MessageListActivity.TYPE_NOTIFICATION);
                break;
        }
    }

    @Override
    public void finish() {
        // Setting the result in finish, rather than in the click handler, covers every way this
        // screen closes.
        Intent intent = new Intent();
        intent.putExtra("DATA", hasNotify);
        setResult(10017, intent);
        super.finish();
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
