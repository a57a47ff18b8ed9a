/*
 * Shows one article and its comment thread. init reads the article code from the launching Intent
 * and calls getData, which loads the detail, builds a flat list of header, comment and reply rows
 * for TopicDetailAdapter, and fills the bottom bar's like, collect and comment counts. Load-more
 * pages through further comments with getCommentPage, which appends rows and also adds the
 * comments to articleRsp, where onExpandReplies looks them up. A tap on a row or on the bottom bar
 * sets replyType, commentCode and toCode, then opens CommentDialog; the submitted text is posted
 * as a comment or reply and the detail is reloaded. The collect, like, share, copy-link and delete
 * actions all need articleRsp and do nothing until the first load has stored it.
 */
package com.drarotix.caseapplication.ui.activity.recommend;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.home.CallBackWithPosition;
import com.drarotix.caseapplication.adapter.home.TopicDetailAdapter;
import com.drarotix.caseapplication.adapter.home.TopicDetailUI;
import com.drarotix.caseapplication.entity.req.ArticleReq;
import com.drarotix.caseapplication.entity.req.CommentDelReq;
import com.drarotix.caseapplication.entity.req.CommentReq;
import com.drarotix.caseapplication.entity.response.ArticleCollectionRsp;
import com.drarotix.caseapplication.entity.response.ArticleRsp;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.CommentItem;
import com.drarotix.caseapplication.entity.response.CommentList;
import com.drarotix.caseapplication.entity.response.RecommendPageRecordRsp;
import com.drarotix.caseapplication.entity.response.ReplyItem;
import com.drarotix.caseapplication.entity.response.ReplysList;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.CallBack;
import com.drarotix.caseapplication.view.CallBackWithId;
import com.drarotix.caseapplication.view.DemoUtils;
import com.drarotix.caseapplication.view.dialog.BottomPickerDialog;
import com.drarotix.caseapplication.view.dialog.BottomShareDialog;
import com.drarotix.caseapplication.view.dialog.CommentDialog;
import com.drarotix.caseapplication.view.dialog.CommentOperateDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for load-more and refresh, for text submitted from
 * CommentDialog (CallBack<String>), for row events from the adapter (CallBackWithPosition), for
 * the share dialog's choice (CallBackWithId) and for ShareSDK results (PlatformActionListener).
 */
public class TopicDetailActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, CallBack<String>, CallBackWithPosition<TopicDetailUI>, CallBackWithId, PlatformActionListener {

    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.ivShare) ImageView ivShare;
    /**
     * Holds every row, with header, comments and replies all in one flat list. Reply expansion and
     * collapse work on adapter positions in this list.
     */
    @BindView(R.id.rvTopic) RecyclerView rvTopic;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlTitle) RelativeLayout rlTitle;
    @BindView(R.id.rlBottom) RelativeLayout rlBottom;
    /**
     * init does not make the activity tvAgree's click listener. getData sets it only when the
     * article is not yet liked, and clears it otherwise.
     */
    @BindView(R.id.tvInputBottom) TextView tvInputBottom;
    @BindView(R.id.tvAgree) TextView tvAgree;
    @BindView(R.id.tvStar) TextView tvStar;
    @BindView(R.id.tvContent) TextView tvContent;

    /**
     * Opens the bottom picker with a single delete or report entry. See showPickerDialog.
     */
    @BindView(R.id.ivDot) ImageView ivDot;

    private TopicDetailAdapter adapter;

    private BottomPickerDialog pickerDialog;
    private BottomShareDialog shareDialog;

    /**
     * Read from the "DATA" Intent extra. It is sent with the detail, comment-page, like, collect
     * and delete requests.
     */
    private String articleCode;
    /**
     * Set by the row-tap callBack and read by callBack(String) when replyType is 1 or 2. A tap on
     * the header or the bottom bar does not clear them, so they keep their values from earlier
     * taps.
     */
    private String commentCode,toCode;
    //记录页码
    private int currentPage;
    //每页数量
    private int pageSize;

    /**
     * The detail from the last successful getData, and null until then. getCommentPage appends
     * later comment pages to its comment list, and the like and collect handlers update its flags
     * and counts in place.
     */
    private ArticleRsp articleRsp;

    private CommentDialog commentDialog;

    private String content;

    /**
     * Rebuilt each time the picker opens. The picker callback maps the chosen index back to this
     * list's label text.
     */
    private List<String> pickerData;

    private String replyContent;

    /**
     * position comes from the "POSITION" extra and defaults to -1. replyType picks the endpoint in
     * callBack(String). insertPosition records the adapter position of the last tapped row.
     */
    private int position,replyType,insertPosition;

    private CommentOperateDialog operateDialog;
    /**
     * The comment the operate dialog acts on. The dialog's callback is created once and reads this
     * field, so showOperateDialog must assign it before each show.
     */
    private CommentItem operateItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void init() {
        articleCode = getIntent().getStringExtra("DATA");
        position = getIntent().getIntExtra("POSITION",-1);
        currentPage = 1;
        pageSize = 20;
        replyType=0;
        insertPosition=-1;
        pickerData = new ArrayList<>();
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivDot.setOnClickListener(this);
        tvInputBottom.setOnClickListener(this);
        rlBottom.setOnClickListener(this);
        tvContent.setOnClickListener(this);
        tvStar.setOnClickListener(this);
        rvTopic.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        adapter = new TopicDetailAdapter();
        adapter.setCallBackWithPosition(this);
        rvTopic.setAdapter(adapter);
        // One footer view is added to the adapter once, for the lifetime of the activity.
        View foot = View.inflate(mContext, R.layout.item_home_case_foot, null);
        adapter.addFooterView(foot);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // With auto load-more off, SmartRefreshLayout fetches the next page only on an explicit
        // pull-up, which reaches onLoadMore.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        // The progress indicator is dismissed in both the success and the failure callback of
        // getData.
        showPrograss();
        getData();
    }

    /**
     * Requests the full article and rebuilds the whole list with setNewData. This is why it also
     * serves as the reload after a comment, a reply or a deletion, which drops any expanded
     * replies and extra pages. Rows are ordered as the header, then for each comment its ITEM row
     * followed by up to three REPLY_ITEM rows. Example: comment A with 5 replies and comment B
     * with 1 reply give header, A, A.r0, A.r1, A.r2, B, B.r0, which is 7 rows. A "0000" code with
     * null data leaves the list and the counts unchanged.
     */
    private void getData() {
        ArticleReq req = new ArticleReq();
        req.setArticleCode(articleCode);
        RetrofitUtil.getInstance().initRetrofit().getArticleDetails(req).enqueue(new Callback<BaseRespones<ArticleRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<ArticleRsp>> call, Response<BaseRespones<ArticleRsp>> response) {
                dismissPrograss();
                if (response.body() != null && "0000".equals(response.body().getCode())){
                    List<TopicDetailUI> datas = new ArrayList<>();
                    articleRsp = response.body().getData();
                    if (articleRsp != null){
                        // Resetting here also restarts paging after a reload, so the next
                        // load-more asks for page 2 again.
                        currentPage = 2;
                        TopicDetailUI header = new TopicDetailUI(TopicDetailUI.HEADER);
                        header.setHeader(articleRsp);
                        datas.add(header);
                        if (articleRsp.getComments() != null){
                            CommentList comments = articleRsp.getComments();
                            if (comments != null && comments.getRecords() != null && comments.getRecords().size() > 0){
                                for (int i = 0; i < comments.getRecords().size(); i++) {
                                    CommentItem commentItem = comments.getRecords().get(i);
                                    TopicDetailUI item1 = new TopicDetailUI(TopicDetailUI.ITEM);
                                    item1.setCommentItem(commentItem);
                                    datas.add(item1);
                                    ReplysList commentReplys = commentItem.getCommentReplys();
                                    if (commentReplys != null && commentReplys.getRecords() != null && commentReplys.getRecords().size() > 0){
                                        for (int i1 = 0; i1 < commentReplys.getRecords().size(); i1++) {
                                            ReplyItem replyItem = commentReplys.getRecords().get(i1);
                                            // Stores the reply's position within its comment's
                                            // reply list. onExpandReplies and onCollapseReplies use this
                                            // position to expand or collapse the list.
                                            replyItem.setIndex(i1);
                                            TopicDetailUI item2 = new TopicDetailUI(TopicDetailUI.REPLY_ITEM);
                                            item2.setReplyItem(replyItem);
                                            item2.setCommentItem(commentItem);
                                            datas.add(item2);
                                            // At most three replies (indices 0, 1, 2) are shown
                                            // per comment on load. The rest are added on demand by
                                            // onExpandReplies, which continues from the stored index.
                                            if (i1 == 2){
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        adapter.setNewData(datas);
                        // Like and collect counts are kept as strings. getArticleLike and
                        // getArticleCollection later parse them with Integer.parseInt, which needs
                        // them to be decimal integers.
                        tvAgree.setText(articleRsp.getLikeNumber());
                        Drawable drawable = ContextCompat.getDrawable(mContext,articleRsp.getIsLike() == 1?R.mipmap.icon_article_has_agree:R.mipmap.icon_article_agree);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        tvAgree.setCompoundDrawables(drawable,null,null,null);
                        // With no listener on tvAgree, a liked article cannot send the like
                        // request again from this view. onViewClick also checks isLike.
                        tvAgree.setOnClickListener(articleRsp.getIsLike() == 1?null:TopicDetailActivity.this);
                        tvStar.setText(articleRsp.getCollectNumber());
                        Drawable drawable1 = ContextCompat.getDrawable(mContext,articleRsp.getIsCollect() == 1?R.mipmap.icon_article_has_collection:R.mipmap.icon_article_collection);
                        drawable1.setBounds(0,0,drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
                        tvStar.setCompoundDrawables(drawable1,null,null,null);
                        // Appending "" makes setText take its CharSequence overload whatever type
                        // getCommentNumber returns.
                        tvContent.setText(articleRsp.getCommentNumber()+"");
                    }
                }else {
                    // A missing body or an empty server message falls back to the generic retry
                    // text.
                    Toast.makeText(mContext.getApplicationContext(), response.body() == null || StringUtils.isEmpty(response.body().getMsg())?"请求失败，请重试":response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<ArticleRsp>> call, Throwable t) {
                dismissPrograss();
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches page currentPage of pageSize comments and appends their rows after the existing
     * ones. Each comment gets an ITEM row and up to three REPLY_ITEM rows, as in getData. The page
     * size decides paging: a full page, such as 20 of 20, advances currentPage and keeps load-more
     * open. A shorter or empty page sets no-more-data and leaves currentPage as it is, so a
     * load-more after onRefresh clears that flag asks for the same page again.
     */
    private void getCommentPage(){
        ArticleReq req = new ArticleReq();
        req.setPageSize(pageSize);
        req.setCurrentPage(currentPage);
        req.setArticleCode(articleCode);
        RetrofitUtil.getInstance().initRetrofit().getCommentPage(req).enqueue(new Callback<BaseRespones<CommentList>>() {
            @Override
            public void onResponse(Call<BaseRespones<CommentList>> call, Response<BaseRespones<CommentList>> response) {
                if (response.body() != null && "0000".equals(response.body().getCode())){
                    CommentList comments = response.body().getData();
                    if (comments != null && comments.getRecords() != null && comments.getRecords().size() > 0){
                        // Fetched comments are appended to articleRsp's list, when it has one, as
                        // well as shown, so that onExpandReplies can later find them by lookup.
                        if (articleRsp != null && articleRsp.getComments() != null && articleRsp.getComments().getRecords() != null){
                            articleRsp.getComments().getRecords().addAll(comments.getRecords());
                        }
                        List<TopicDetailUI> datas = new ArrayList<>(0);
                        for (int i = 0; i < comments.getRecords().size(); i++) {
                            CommentItem commentItem = comments.getRecords().get(i);
                            TopicDetailUI item1 = new TopicDetailUI(TopicDetailUI.ITEM);
                            item1.setCommentItem(commentItem);
                            datas.add(item1);
                            ReplysList commentReplys = commentItem.getCommentReplys();
                            if (commentReplys != null && commentReplys.getRecords() != null && commentReplys.getRecords().size() > 0){
                                for (int i1 = 0; i1 < commentReplys.getRecords().size(); i1++) {
                                    ReplyItem replyItem = commentReplys.getRecords().get(i1);
                                    replyItem.setIndex(i1);
                                    TopicDetailUI item2 = new TopicDetailUI(TopicDetailUI.REPLY_ITEM);
                                    item2.setReplyItem(replyItem);
                                    item2.setCommentItem(commentItem);
                                    datas.add(item2);
                                    if (i1 == 2){
                                        break;
                                    }
                                }
                            }
                        }
                        // addData appends after the rows already shown, so the order matches the
                        // server's page order.
                        adapter.addData(datas);
                        refreshLayout.finishLoadMore(true);
                        // Only a page of at least pageSize records is taken to mean more may
                        // follow. For example, with pageSize 20, a page of 12 stops paging.
                        if (comments.getRecords().size() >= pageSize){
                            currentPage++;
                        }else {
                            refreshLayout.setNoMoreData(true);
                        }
                    }else {
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setNoMoreData(true);
                    }
                }else {
                    // Failing with finishLoadMore(false) leaves currentPage unchanged, so the next
                    // pull-up retries the same page.
                    refreshLayout.finishLoadMore(false);
                    Toast.makeText(mContext.getApplicationContext(), response.body() == null || StringUtils.isEmpty(response.body().getMsg())?"请求失败，请重试":response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<CommentList>> call, Throwable t) {
                refreshLayout.finishLoadMore(false);
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onViewClick(View v) {
        // init registers the activity as click listener for the views handled here. tvAgree is
        // added only by getData.
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivDot:
                showPickerDialog();
                break;
            case R.id.ivShare:
                // The share dialog is created lazily and reused. Its callback is reassigned on
                // each open, and show is skipped if the dialog is already visible.
                if (shareDialog == null){
                    shareDialog = new BottomShareDialog(mContext);
                }
                shareDialog.setCallBackWithId(this);
                if (!shareDialog.isShowing()){
                    shareDialog.show();
                }
                break;
            case R.id.tvInputBottom:
            case R.id.tvContent:
                // Both the input hint and the comment count start a comment on the article itself.
                // replyType 0 ignores commentCode and toCode.
                if (articleRsp!=null) {
                    replyType = 0;
                    showInputView("@ " + articleRsp.getAuthorName() + ":");
                }
                break;
            case R.id.tvStar:
                if (articleRsp!=null) {
                    // The collect request works as a toggle. Its response carries the new state,
                    // which getArticleCollection applies.
                    getArticleCollection();
                }
                break;
            case R.id.tvAgree:
                if (articleRsp!=null) {
                    // A like is one-way: once isLike is 1, no request is sent.
                    if (articleRsp.getIsLike() != 1) {
                        getArticleLike();
                    }
                }
                break;
        }
    }

    /**
     * Shows the picker only after the article has loaded and only if it is not already showing. It
     * offers one entry: delete when isAuthor is 1, and report otherwise. The callback matches the
     * chosen entry by its label text, so the label added here and the one compared below must stay
     * identical. Choosing report only shows a toast and sends no request.
     */
    private void showPickerDialog(){
        if (pickerDialog == null){
            pickerDialog = new BottomPickerDialog(mContext);
        }
        if (articleRsp != null){
            if (!pickerDialog.isShowing()){
                pickerDialog.show();
                pickerData.clear();
                if (articleRsp.getIsAuthor() == 1){
                    pickerData.add("删除");
                }else {
                    pickerData.add("举报");
                }
                pickerDialog.setPickData(pickerData);
                pickerDialog.setCallBack(new CallBack<Integer>() {
                    @Override
                    public void callBack(Integer position) {
                        if ("删除".equals(pickerData.get(position))){
                            deletArticle();
                            pickerDialog.dismiss();
                        }else {
                            Toast.makeText(mContext, "我们已收到您的举报", Toast.LENGTH_SHORT).show();
                            pickerDialog.dismiss();
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    /**
     * Deletes by articleCode. On success it returns result code 10017 to the launching activity
     * and finishes; on failure it stays open with a toast.
     */
    private void deletArticle(){
        ArticleReq req = new ArticleReq();
        req.setArticleCode(articleCode);
        RetrofitUtil.getInstance().initRetrofit().delArticle(req).enqueue(new Callback<BaseRespones>() {
            @Override
            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                if (response.body() != null && "0000".equals(response.body().getCode())){
                    Toast.makeText(mContext, StringUtils.isEmpty(response.body().getMsg())?"删除成功":response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    setResult(10017);
                    finish();
                }else {
                    Toast.makeText(mContext.getApplicationContext(), response.body() == null || StringUtils.isEmpty(response.body().getMsg())?"请求失败，请重试":response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones> call, Throwable t) {
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The server toggles the collection and returns the new collectStatus; 1 selects the collected
     * icon. The count is derived from articleRsp's stored collectNumber, and the same value goes
     * to the view and back into articleRsp, so repeated toggles stay consistent. Example: stored
     * "5" with status 1 gives "6"; with any other status it gives "4"; a stored "0" stays "0", so
     * the count never goes below zero. The failure toasts choose their fallback wording from
     * isCollect as last loaded by getData.
     */
    private void getArticleCollection(){
        ArticleReq req = new ArticleReq();
        req.setArticleCode(articleCode);
        RetrofitUtil.getInstance().initRetrofit().getArticleCollect(req).enqueue(new Callback<BaseRespones<ArticleCollectionRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<ArticleCollectionRsp>> call, Response<BaseRespones<ArticleCollectionRsp>> response) {
                if (response.body() != null && "0000".equals(response.body().getCode())){
                    ArticleCollectionRsp data = response.body().getData();
                    if (data != null){
                        Drawable drawable = ContextCompat.getDrawable(mContext,data.getCollectStatus() == 1?R.mipmap.icon_article_has_collection:R.mipmap.icon_article_collection);
                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        tvStar.setCompoundDrawables(drawable,null,null,null);
                        // Needs collectNumber to be a decimal integer string, since parseInt
                        // throws otherwise.
                        int tet = Integer.parseInt(articleRsp.getCollectNumber());
                        tvStar.setText(((data.getCollectStatus() == 1)? tet + 1 :(tet < 1)?tet:tet - 1 )+ "");
                        articleRsp.setCollectNumber(((data.getCollectStatus() == 1)? ++tet :(tet < 1)?tet:--tet )+ "");
                        Toast.makeText(mContext, StringUtils.isEmpty(response.body().getMsg())?(data.getCollectStatus() == 1)?"收藏成功":"取消收藏成功":response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }else {
                        // A "0000" code with no data is reported as a failure. The icon and the
                        // count are left untouched.
                        Toast.makeText(mContext, StringUtils.isEmpty(response.body().getMsg())?(articleRsp.getIsCollect() == 1)? "取消收藏失败":"收藏失败":response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg())?(articleRsp.getIsCollect() == 1)? "取消收藏失败":"收藏失败":response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<ArticleCollectionRsp>> call, Throwable t) {
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On success it shows the liked icon, shows the stored likeNumber plus one, and sets isLike to
     * 1 so onViewClick will not send it again. Only the TextView gets the new count: articleRsp's
     * likeNumber stays as loaded until the next getData, and a later like count would be derived
     * from that stored value. On failure the icon and the count are unchanged.
     */
    private void getArticleLike(){
        ArticleReq req = new ArticleReq();
        req.setArticleCode(articleCode);
        RetrofitUtil.getInstance().initRetrofit().getArticleLike(req).enqueue(new Callback<BaseRespones>() {
            @Override
            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                if (response.body() != null && "0000".equals(response.body().getCode())){
                    Drawable drawable = ContextCompat.getDrawable(mContext,R.mipmap.icon_article_has_agree);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tvAgree.setCompoundDrawables(drawable,null,null,null);
                    // Needs likeNumber to be a decimal integer string, since parseInt throws
                    // otherwise.
                    int tet = Integer.parseInt(articleRsp.getLikeNumber());
                    tvAgree.setText(String.valueOf(++tet));
                    if (articleRsp != null){
                        articleRsp.setIsLike(1);
                    }
                    Toast.makeText(mContext, StringUtils.isEmpty(response.body().getMsg())?"点赞成功":response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg())?"点赞失败":response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones> call, Throwable t) {
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * The dialog is created once, with this activity as its submit callback. The hint is set on
     * every call, even when the dialog is already open, so it always names the latest reply
     * target.
     */
    private void showInputView(String hint){
        if (commentDialog == null){
            commentDialog = new CommentDialog(mContext);
            commentDialog.setCallBack(this);
        }

        if (!commentDialog.isShowing()){
            commentDialog.show();
        }
        commentDialog.setHint(hint);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getCommentPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.setNoMoreData(false);
        refreshLayout.finishRefresh();
    }

    @Override
    public void callBack(String s) {
        Call<BaseRespones> call;
        CommentReq req = new CommentReq();
        // replyType, commentCode and toCode are set by the item-tap callBack (the bottom bar sets
        // replyType 0) before the input dialog opens. 0 posts a comment on the article, 1 replies
        // to a comment, and 2 replies to a reply, addressed to toCode.
        if (replyType == 0){
            req.setArticleCode(articleCode);
            req.setContent(s);
            call = RetrofitUtil.getInstance().initRetrofit().commentArticle(req);
        }else if (replyType == 1){
            req.setCommentCode(commentCode);
            req.setReplyContent(s);
            call = RetrofitUtil.getInstance().initRetrofit().replyComment(req);
        }else {
            req.setCommentCode(commentCode);
            req.setToCode(toCode);
            req.setReplyContent(s);
            call = RetrofitUtil.getInstance().initRetrofit().replyToReply(req);
        }
        call.enqueue(new Callback<BaseRespones>() {
            @Override
            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                if (response.body() != null && "0000".equals(response.body().getCode())){
                    showPrograss();
                    getData();
                }else {
                    Toast.makeText(mContext.getApplicationContext(), response.body() == null || StringUtils.isEmpty(response.body().getMsg())?"请求失败，请重试":response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones> call, Throwable t) {
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void callBack(@Nullable TopicDetailUI data, int p) {
        if (data != null){
            String hint;
            insertPosition = p;
            if (data.getItemType() == TopicDetailUI.HEADER){
                //对文章回复评论
                hint = "@ "+ data.getHeader().getAuthorName()+ ":";
                replyType = 0;
            }else if (data.getItemType() == TopicDetailUI.ITEM){
                //对评论回复评论
                replyType = 1;
                hint = "@ "+ data.getCommentItem().getName()+ ":";
                commentCode = data.getCommentItem().getCode();
            }else {
                //对评论回复
                replyType = 2;
                hint = "@ "+ data.getReplyItem().getFromName()+ ":";
                commentCode = data.getCommentItem().getCode();
                toCode=data.getReplyItem().getFromCode();
            }
            showInputView(hint);
        }
    }
    @Override
    public void onExpandReplies(@Nullable TopicDetailUI data, int p) {
        if(data!=null){
            CommentItem commentItem = data.getCommentItem();
            ReplyItem replyItem = data.getReplyItem();
            if(commentItem==null||replyItem==null){
                return;
            }
            if(articleRsp!=null&&articleRsp.getComments()!=null&&articleRsp.getComments().getRecords()!=null){
                CommentList comments = articleRsp.getComments();
                List<CommentItem> records = comments.getRecords();
                if(!records.contains(commentItem)){
                return;
                }
                CommentItem commentItem1 = records.get(records.indexOf(commentItem));
                ReplysList commentReplys = commentItem1.getCommentReplys();
                // A REPLY_ITEM row exists only for a comment whose reply list had records, so this
                // list is not empty here.
                List<ReplyItem> records1 = commentReplys.getRecords();
                if(records1.size()>replyItem.getIndex()+1){
                    List<TopicDetailUI> addList=new ArrayList<>();
                    for(int i=replyItem.getIndex()+1;i<records1.size();i++){
                        ReplyItem replyItem1 = records1.get(i);
                        // Storing each inserted reply's index lets the next expansion continue
                        // from the new last row.
                        replyItem1.setIndex(i);
                        TopicDetailUI item2 = new TopicDetailUI(TopicDetailUI.REPLY_ITEM);
                        item2.setCommentItem(commentItem);
                        item2.setReplyItem(replyItem1);
                        addList.add(item2);
                        // The loop stops once ten replies have been added past the starting index.
                        if(i-replyItem.getIndex()==10){
                            break;
                        }
                    }
                    adapter.addData(p+1,addList);
                    // Rebinds the tapped row, which is no longer the last reply shown for its
                    // comment.
                    adapter.notifyItemChanged(p);
                }
            }
        }
    }

    @Override
    public void onCollapseReplies(@Nullable TopicDetailUI data, int p) {
        if(data!=null){
            CommentItem commentItem = data.getCommentItem();
            ReplyItem replyItem = data.getReplyItem();
            ReplysList commentReplys = commentItem.getCommentReplys();
            List<ReplyItem> records = commentReplys.getRecords();
            int size = records.size() - 3;
            commentReplys.setRecords(records);
            for(int i=0;i<size;i++){
                // Removing from the highest position down keeps the lower positions valid, because
                // each removal shifts only the rows after it.
                adapter.remove(p-i);
            }
            // Rebinds every row, so any row state that depends on how many replies are shown is
            // refreshed.
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onCommentMore(@Nullable TopicDetailUI data, int p) {
        if(data!=null){
            showOperateDialog(data);
        }
    }

    /**
     * Reuses one dialog whose callback is installed only on first creation. The callback acts on
     * operateItem, so the most recently opened comment is always the one deleted or reported. The
     * isDel flag is passed to the dialog after each show. A successful delete reloads everything
     * through getData, without the progress indicator; report only shows a toast and sends no
     * request.
     */
    private void showOperateDialog(TopicDetailUI topicDetailUI) {
        operateItem = topicDetailUI.getCommentItem();
        if(operateDialog==null){
            operateDialog=new CommentOperateDialog(mContext);
            operateDialog.setCallBack(new CallBack<String>() {
                @Override
                public void callBack(String s) {
                    if("删除".equals(s)){
                        String code = operateItem.getCode();
                        CommentDelReq req = new CommentDelReq();
                        req.setCommentCode(code);
                        RetrofitUtil.getInstance().initRetrofit().delComment(req).enqueue(new Callback<BaseRespones<RecommendPageRecordRsp>>() {
                            @Override
                            public void onResponse(Call<BaseRespones<RecommendPageRecordRsp>> call, Response<BaseRespones<RecommendPageRecordRsp>> response) {
                                if (response.body() != null && "0000".equals(response.body().getCode())) {
                                    Toast.makeText(mContext.getApplicationContext(), StringUtils.isEmpty(response.body().getMsg()) ? "删除成功" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    getData();
                                } else {
                                    Toast.makeText(mContext.getApplicationContext(), response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "请求失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseRespones<RecommendPageRecordRsp>> call, Throwable t) {
                                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else{
                        Toast.makeText(mContext, "举报成功，我们将尽快处理。", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        if(operateDialog!=null&&!operateDialog.isShowing()){
            operateDialog.show();
        }
        operateDialog.setIsDel(operateItem.getIsDel());
    }

    @Override
    public void callBack(int p) {
        if (articleRsp == null){
            return;
        }
        if (p == R.id.llShareCircle || p == R.id.llShareFriend){
            if (!DemoUtils.isValidClient("com.tencent.mm")) {
                Toast.makeText(mContext, "请安装微信，再进行分享", Toast.LENGTH_SHORT).show();
                return;
            }
            Platform weChat;
            if (p == R.id.llShareCircle) {
                weChat = ShareSDK.getPlatform(WechatMoments.NAME);
            } else {
                weChat = ShareSDK.getPlatform(Wechat.NAME);
            }
            Platform.ShareParams shareParams = new Platform.ShareParams();

            shareParams.setTitle(StringUtils.isEmpty(articleRsp.getShareLink().getTest())?"图文分享":articleRsp.getShareLink().getTest());
            shareParams.setText(articleRsp.getContent());
            // Works only while R.mipmap.ic_launcher resolves to a BitmapDrawable; any other
            // drawable type fails this cast.
            shareParams.setImageData(((BitmapDrawable) mContext.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap());
            shareParams.setUrl(articleRsp.getShareLink().getUrl());

            shareParams.setShareType(Platform.SHARE_WEBPAGE);


            // This must be set before share is called, because the platform reports the outcome
            // through it.
            weChat.setPlatformActionListener(TopicDetailActivity.this);
            weChat.share(shareParams);
        }else if (p == R.id.llCopyLink){
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("Label", articleRsp.getShareLink().getUrl()));
            Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
