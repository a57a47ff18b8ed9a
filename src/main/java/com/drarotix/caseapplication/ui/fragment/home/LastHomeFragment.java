/*
 * Builds the home screen: a grid of tool shortcuts, four entry panels and a message icon that open
 * other screens, an image carousel, and two promo images filled from one recommend-page request.
 * init wires the clicks, adapters and pull-to-refresh, then calls iniData. The request callback
 * either handles a session-expired code, stores a renewed token, or passes the response data to
 * refreshView, which rebinds the carousel list and the two promo images. Pull-to-refresh reruns
 * the same request, and refreshType tells the callback whether the refresh header must be closed.
 * The binding class fills the view fields and later sets them to null, so callbacks that can
 * arrive late check views for null.
 */
package com.drarotix.caseapplication.ui.fragment.home;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.MyApplication;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.ToolsAdapter;
import com.drarotix.caseapplication.adapter.home.ImageNetAdapter;
import com.drarotix.caseapplication.entity.UserInfo;
import com.drarotix.caseapplication.entity.response.BannerItem;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.NewRecommendPageRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.AdvertH5Activity;
import com.drarotix.caseapplication.ui.activity.cases.CaseManageActivity;
import com.drarotix.caseapplication.ui.activity.cases.HelperEntrenceActivity;
import com.drarotix.caseapplication.ui.activity.cases.OpusCompareActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.DocIpActivity;
import com.drarotix.caseapplication.ui.activity.login.LauchRebuildActivity;
import com.drarotix.caseapplication.ui.activity.mentor.MentorEntenceActivity;
import com.drarotix.caseapplication.ui.activity.mentor.ReserveManagerActivity;
import com.drarotix.caseapplication.ui.activity.message.MessageActivity;
import com.drarotix.caseapplication.ui.activity.xiaoetong.XiaoETongActivity;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.utils.SPUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.xiaoe.shop.webcore.core.XiaoEWeb;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own carousel page listener and pull-to-refresh listener; the page callbacks are
 * empty, and only onRefresh does work.
 */
public class LastHomeFragment extends BaseFragment implements OnPageChangeListener ,OnRefreshListener {

    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.llTop)
    RelativeLayout llTop;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.llCaseEntrence)
    LinearLayout llCaseEntrence;
    @BindView(R.id.llDocIpEntrence)
    LinearLayout llDocIpEntrence;
    @BindView(R.id.llBillEntrence)
    LinearLayout llBillEntrence;
    @BindView(R.id.llCompareEntrence)
    LinearLayout llCompareEntrence;
    @BindView(R.id.ivRoundLeft)
    RoundImageView ivRoundLeft;
    @BindView(R.id.ivRoundRight)
    RoundImageView ivRoundRight;
    @BindView(R.id.rvTools)
    RecyclerView rvTools;
    @BindView(R.id.banner)
    Banner convenientBanner;
    @BindView(R.id.indicator)
    RectangleIndicator indicator;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with imageNetAdapter; refreshView clears and refills it in place and
     * then notifies the adapter, so the adapter keeps seeing the same list object.
     */
    private List<BannerItem> list;
    private ImageNetAdapter imageNetAdapter;
    private ToolsAdapter toolsAdapter;
    /**
     * Set to -1 in init and to 1 by onRefresh and never reset, so once a pull has happened, every
     * later response also closes the refresh header.
     */
    private int refreshType;//刷新类型 1：下拉刷新

    @Override
    protected void init() {
        // -1 marks the first load, whose response must not call finishRefresh because no pull is
        // in progress.
        refreshType = -1;
        llCaseEntrence.setOnClickListener(this);
        llDocIpEntrence.setOnClickListener(this);
        llBillEntrence.setOnClickListener(this);
        llCompareEntrence.setOnClickListener(this);
        rlRoot.setOnClickListener(this);
        ivMessage.setOnClickListener(this);

        // Three columns, vertical, not reversed, so the tool items lay out three per row.
        rvTools.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        toolsAdapter = new ToolsAdapter(R.layout.item_tools_grid);
        rvTools.setAdapter(toolsAdapter);
        // The adapter gets two placeholder items; only the clicked position decides what happens,
        // so the item objects carry no data.
        toolsAdapter.addData(new Object());
        toolsAdapter.addData(new Object());

        toolsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 opens the mentor entry and position 1 the reservation manager, each
                // logging an analytics event first.
                switch (position){
                    case 0:
                        MobclickAgent.onEvent(mContext.getApplicationContext(),
                                "click_mentor_table");
                        Intent intent = new Intent(mContext,MentorEntenceActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        MobclickAgent.onEvent(mContext.getApplicationContext(),
                                "click_reserve_manager");
                        Intent intent1 = new Intent(mContext,ReserveManagerActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        // Opens the course page in XiaoETongActivity, passing the address in the
                        // URL extra; unlike the other cases this starts from mContext and logs no
                        // event.
                        Intent courseIntent = new Intent(mContext, XiaoETongActivity.class);
                        courseIntent.putExtra("URL","https://shop.example/st/course");
                        mContext.startActivity(courseIntent);
                        break;
                }
            }
        });

        // Created empty before the adapter, so the carousel has a list to show until the first
        // response arrives.
        list = new ArrayList<>();
        imageNetAdapter = new ImageNetAdapter(list, mContext);
        // The click handler acts only when the item's isClick is "1". A linkType of 1 opens
        // XiaoETongActivity and 0 opens AdvertH5Activity, both with the item link as URL, while 2
        // opens the mentor entry after an analytics event; any other linkType does nothing.
        convenientBanner.setAdapter(imageNetAdapter).addOnPageChangeListener(this)
                .setOnBannerListener(new OnBannerListener<BannerItem>() {
                    @Override
                    public void OnBannerClick(BannerItem object, int position) {
                        if ("1".equals(object.getIsClick())){
                            Intent intent = new Intent();
                            if (object.getLinkType() ==1){
                                intent.setClass(mContext, XiaoETongActivity.class);
                                intent.putExtra("URL",object.getLink());
                                mContext.startActivity(intent);
                            }else if (object.getLinkType()==0){
                                intent.setClass(mContext, AdvertH5Activity.class);
                                intent.putExtra("URL", object.getLink());
                                intent.putExtra("ACTION", "详情");
                                mContext.startActivity(intent);
                            }else if (object.getLinkType() ==2){
                                MobclickAgent.onEvent(mContext.getApplicationContext(),
                                        "click_mentor_table");
                                intent.setClass(mContext, MentorEntenceActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                }).addPageTransformer (new AlphaPageTransformer()); //设置透明度变化效果
        convenientBanner.setBannerGalleryEffect(9,8);
        indicator.setVisibility(View.VISIBLE);
        convenientBanner.setIndicator(indicator,false);
        //指示器选中的宽度
        convenientBanner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(15));
        //添加生命周期观察者
        convenientBanner.addBannerLifecycleObserver(this);

        // Loading more is turned off both by hand and automatically; only pull-down refresh,
        // handled by onRefresh, remains.
        refreshLayout.setEnableLoadMore(false);//是否启用加载更多功能
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setOnRefreshListener(this);
        // The first load runs at the end of init, after the adapters exist, because refreshView
        // writes into list and imageNetAdapter.
        iniData();
    }

    /**
     * Sends the recommend-page request asynchronously; everything it changes happens in the
     * callbacks, so init and onRefresh return before the data arrives.
     */
    private void iniData() {
        RetrofitUtil.getInstance().initRetrofit().getNewRecommendPage().enqueue(new Callback<BaseRespones<NewRecommendPageRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<NewRecommendPageRsp>> call, Response<BaseRespones<NewRecommendPageRsp>> response) {
                // Closes the refresh header as successful whenever an HTTP response arrives,
                // before the body code is checked, so even an error code ends the spinner.
                if (refreshLayout!=null && refreshType == 1){
                    refreshLayout.finishRefresh(true);
                }
                try{
                    // "0000" and "0020" both count as success; any other code takes the error
                    // branch, where only "0015" is handled and the rest change nothing.
                    if (!"0000".equals(response.body().getCode())
                        && !"0020".equals(response.body().getCode())){
                        // "0015" ends the session: the stored TOKEN is blanked, the cached user
                        // fields are reset, XiaoEWeb is logged out, the registered main activity
                        // is finished and LauchRebuildActivity is started.
                        if ("0015".equals(response.body().getCode())){
                            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("TOKEN"))){
                                SPUtils.getInstance().put("TOKEN","");
                            }
                            UserInfo.getInstance().setProfessionalName("");
                            UserInfo.getInstance().setOrganizationName("");
                            UserInfo.getInstance().setAuthStatus(-1);
                            UserInfo.getInstance().setDoctorName("");
                            UserInfo.getInstance().setHeadPortrait("");
                            UserInfo.getInstance().setNeedChange("");
                            XiaoEWeb.userLogout(mContext.getApplicationContext());
                            Intent intent = new Intent(mContext, LauchRebuildActivity.class);
                            // Finishing the main activity means the back key on the new screen
                            // cannot return to it; the step is skipped when none is registered.
                            if (MyApplication.getInstance().getMainActivity()!= null){
                                MyApplication.getInstance().getMainActivity().finish();
                            }
                            startActivity(intent);
                        }
                    }else{
                        // "0020" carries a renewed token in the response headers: the first value
                        // of the token header is saved under TOKEN, and the data is then rendered
                        // just as for "0000".
                        if ("0020".equals(response.body().getCode())){
                            // OkHttp's toMultimap lowercases header names, so the "token" key
                            // matches the header whatever case the server used.
                            Map<String,List<String>> map = response.headers().toMultimap();
                            if (map!=null){
                                if (map.containsKey("token")){
                                    List<String> list = map.get("token");
                                    if (list!=null && list.size()>0){
                                        SPUtils.getInstance().put("TOKEN",list.get(0));
                                    }
                                }
                            }
                        }
                        // A null data object is allowed: refreshView then clears the two promo
                        // images and leaves the carousel alone.
                        NewRecommendPageRsp rsp = response.body().getData();
                        refreshView(rsp);
                    }

                }catch (Exception e){
                    // Any exception while reading the body, from a null body to an error inside
                    // refreshView, lands here and shows the same retry toast as a network failure.
                    e.printStackTrace();
                    Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            // Called when no HTTP response was obtained; the toast is shown and, for a pull, the
            // header closes as failed.
            @Override
            public void onFailure(Call<BaseRespones<NewRecommendPageRsp>> call, Throwable t) {
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                if (refreshLayout!=null && refreshType == 1){
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    /**
     * Rebinds the carousel and the two promo images from one response; with null input only the
     * promo images are cleared and the carousel keeps its previous items.
     */
    private void refreshView(NewRecommendPageRsp rsp) {
        if (rsp!=null){

            list.clear();
            List<BannerItem> banners = rsp.getBanners();
            list.addAll(banners);
            imageNetAdapter.notifyDataSetChanged();

            // Entry 0 feeds the left image and entry 1 the right one, and later entries are
            // ignored. With one entry, the right image keeps its old picture but loses its click
            // handler. An empty or null list changes neither image.
            List<BannerItem> advertisings = rsp.getAdvertisings();
            if (advertisings!=null && advertisings.size()>0){
                if (advertisings.size()>=1 && ivRoundLeft!=null){
                    Glide.with(mContext).load(advertisings.get(0).getPicture()).apply(new RequestOptions().centerCrop()).into(ivRoundLeft);
                    // A click handler is set only when isClick is "1"; otherwise null removes any
                    // earlier one. An isXiaoEClient of 1 opens XiaoETongActivity, and any other
                    // value opens AdvertH5Activity, both with the link as URL.
                    ivRoundLeft.setOnClickListener("1".equals(advertisings.get(0).getIsClick())?new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            if (advertisings.get(0).getIsXiaoEClient()==1){
                                intent.setClass(mContext, XiaoETongActivity.class);
                                intent.putExtra("URL",advertisings.get(0).getLink());
                                mContext.startActivity(intent);
                            }else{
                                intent.setClass(mContext, AdvertH5Activity.class);
                                intent.putExtra("URL", advertisings.get(0).getLink());
                                intent.putExtra("ACTION", "详情");
                                mContext.startActivity(intent);
                            }
                        }
                    }:null);
                }else if (ivRoundLeft!=null){
                    ivRoundLeft.setOnClickListener(null);
                }

                // Same rule as the left image, applied to the second entry.
                if (advertisings.size()>=2 && ivRoundRight!=null){
                    Glide.with(mContext).load(advertisings.get(1).getPicture()).apply(new RequestOptions().centerCrop()).into(ivRoundRight);
                    ivRoundRight.setOnClickListener("1".equals(advertisings.get(1).getIsClick())?new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            if (advertisings.get(1).getIsXiaoEClient()==1){
                                intent.setClass(mContext, XiaoETongActivity.class);
                                intent.putExtra("URL",advertisings.get(1).getLink());
                                mContext.startActivity(intent);
                            }else{
                                intent.setClass(mContext, AdvertH5Activity.class);
                                intent.putExtra("URL", advertisings.get(1).getLink());
                                intent.putExtra("ACTION", "详情");
                                mContext.startActivity(intent);
                            }
                        }
                    }:null);
                }else if (ivRoundRight!=null){
                    ivRoundRight.setOnClickListener(null);
                }
            }

        }else{
            // With no data, both promo images get an empty load and lose their click handlers.
            if (ivRoundLeft!=null){
                Glide.with(mContext).load("").apply(new RequestOptions().centerCrop()).into(ivRoundLeft);
                ivRoundLeft.setOnClickListener(null);
            }
            if (ivRoundRight!=null){
                Glide.with(mContext).load("").apply(new RequestOptions().centerCrop()).into(ivRoundRight);
                ivRoundRight.setOnClickListener(null);
            }
        }
    }

    /**
     * Overridden with an empty body, so messages delivered here are dropped.
     */
    @Override
    protected void handlerMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_last_home;
    }

    /**
     * Dispatches on view id. rlRoot is registered in init but has no case here, so its clicks do
     * nothing, and the message icon is the only entry that logs no analytics event.
     */
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.llCaseEntrence:
                MobclickAgent.onEvent(mContext.getApplicationContext(),
                        "click_case_manage");
                startActivity(new Intent(mContext, CaseManageActivity.class));
                break;
            case R.id.llDocIpEntrence:
                MobclickAgent.onEvent(mContext.getApplicationContext(),
                        "click_doc_ip");
                startActivity(new Intent(mContext, DocIpActivity.class));
                break;
            case R.id.llBillEntrence:
                MobclickAgent.onEvent(mContext.getApplicationContext(),
                        "click_case_bill");
                startActivity(new Intent(mContext, HelperEntrenceActivity.class));
                break;
            case R.id.llCompareEntrence:
                MobclickAgent.onEvent(mContext.getApplicationContext(),
                        "click_case_compare");
                startActivity(new Intent(mContext, OpusCompareActivity.class));
                break;
            case R.id.ivMessage:
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
        }
    }

    /**
     * Empty carousel page callbacks, present to satisfy OnPageChangeListener, which init registers
     * on the carousel.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Only forwards to the superclass; showing or hiding the fragment does not reload data.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Marks the request as a pull so the callback closes the header, then repeats the same load as
     * init.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshType = 1;
        iniData();
    }
}
