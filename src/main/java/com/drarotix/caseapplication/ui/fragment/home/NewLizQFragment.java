/*
 * Shows a tabbed pager of article lists whose tabs come from the server, plus a banner image and a
 * publish button. init wires the adapter to the shared fragments and titles lists, then getData
 * fetches tags in the background. On success it adds a fixed first title, creates one LizQFragment
 * page per title and refreshes the tabs and pager. The publish button opens PublishActivity for a
 * result, and that result is passed on to each page that has a view. refreshBanner is called from
 * outside to load the header image and set where a tap on it leads.
 */
package com.drarotix.caseapplication.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.home.PageWithTitleAdapter;
import com.drarotix.caseapplication.entity.response.BannerItem;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.TagsRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.AdvertH5Activity;
import com.drarotix.caseapplication.ui.activity.recommend.PublishActivity;
import com.drarotix.caseapplication.ui.activity.xiaoetong.XiaoETongActivity;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.view.RoundImageView;
import com.drarotix.caseapplication.view.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewLizQFragment extends BaseFragment {
    @BindView(R.id.ivAddLizq)
    ImageView ivAddLizq;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.ivTitle)
    RoundImageView ivTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.coor)
    CoordinatorLayout coor;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    /**
     * The adapter gets these same list objects, so adding to them and then calling
     * notifyDataSetChanged is what updates the pager and tabs.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private PageWithTitleAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_liz_q;
    }

    @Override
    protected void handlerMessage(Message msg) {

    }

    @Override
    protected void init() {
        ivAddLizq.setOnClickListener(this);
        rlRoot.setOnClickListener(this);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        adapter = new PageWithTitleAdapter(getChildFragmentManager(), fragments, titles);
        vp.setAdapter(adapter);
        tabLayout.setViewPager(vp);
        getData();
    }


    private void getData() {
        // Only the titles are cleared before the refill; the pages list is not touched here.
        titles.clear();
        RetrofitUtil.getInstance().initRetrofit().getTags().enqueue(new Callback<BaseRespones<TagsRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<TagsRsp>> call, Response<BaseRespones<TagsRsp>> response) {
                try {
                    // A null body makes getCode throw inside the try, so it lands in the catch and
                    // shows the same toast as a network failure.
                    if ("0000".equals(response.body().getCode())) {
                        TagsRsp data = response.body().getData();
                        if (data != null) {
                            // The contains check stops the fixed first title from being added
                            // twice if this callback runs again.
                            if (!titles.contains("全部")) {
                                titles.add("全部");
                            }
                            titles.addAll(data.getTags());
                            // Builds one page per title, and each page's index matches its tab.
                            // For example, tags [a, b] give titles [fixed, a, b] and three pages
                            // with POSITION 0, 1, 2 and DATA fixed, a, b.
                            for (int i = 0; i < titles.size(); i++) {
                                LizQFragment fragment = new LizQFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 0);
                                bundle.putInt("POSITION", i);
                                bundle.putString("DATA", titles.get(i));
                                fragment.setArguments(bundle);
                                fragments.add(fragment);
                            }
                            // The tab strip rebuilds its tabs from the pager adapter's titles, so
                            // it is notified along with the adapter.
                            tabLayout.notifyDataSetChanged();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<TagsRsp>> call, Throwable t) {
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        // These run right after enqueue, before the callback, so the pager and tabs are refreshed
        // against the just-cleared titles.
        adapter.notifyDataSetChanged();
        tabLayout.notifyDataSetChanged();
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivAddLizq:
                MobclickAgent.onEvent(mContext.getApplicationContext(), "click_pulish_article");
                Intent intent = new Intent(mContext, PublishActivity.class);
                // Request code 10016 marks this launch; the outcome arrives in onActivityResult
                // below.
                startActivityForResult(intent, 10016);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pages already made reload themselves on a publish's 10017.
        for (Fragment f : fragments) {
            // Pages the pager has not created yet have no view and are skipped.
            if (f.getView() != null) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * A null item resets the banner; a non-null one loads its picture center-cropped into ivTitle.
     */
    public void refreshBanner(BannerItem list) {
        if (list != null) {
            Glide.with(mContext).load(list.getPicture()).apply(new RequestOptions().centerCrop()).into(ivTitle);
            // The banner is tappable only when getIsClick is "1"; otherwise a null listener
            // removes any earlier handler.
            ivTitle.setOnClickListener("1".equals(list.getIsClick()) ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // An isXiaoEClient value of 1 routes the link to XiaoETongActivity; any other
                    // value opens it in AdvertH5Activity with a fixed ACTION title.
                    if (list.getIsXiaoEClient() == 1) {
                        intent.setClass(mContext, XiaoETongActivity.class);
                        intent.putExtra("URL", list.getLink());
                        mContext.startActivity(intent);
                    } else {

                        intent.setClass(mContext, AdvertH5Activity.class);
                        intent.putExtra("URL", list.getLink());
                        intent.putExtra("ACTION", "详情");
                        mContext.startActivity(intent);
                    }

                }
            } : null);
        } else {
            if (ivTitle != null) {
                Glide.with(mContext).load("").apply(new RequestOptions().centerCrop()).into(ivTitle);
                // The listener is removed so a tap cannot open the previous banner's link.
                ivTitle.setOnClickListener(null);
            }
        }
    }
}
