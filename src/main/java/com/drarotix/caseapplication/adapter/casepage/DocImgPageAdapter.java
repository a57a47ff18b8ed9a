/*
 * Pages a list of drawable resource ids through a ViewPager, one rounded image per page. Each page
 * view is cached in a SparseArray by position when created and dropped when the pager destroys it.
 * The view itself is returned as the page key, so isViewFromObject compares by identity. The first
 * six positions each also get their own fixed background image.
 */
package com.drarotix.caseapplication.adapter.casepage;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.activity.dcotor.DocIpImgDetailActivity;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.view.RoundImageView;

import java.util.List;

/**
 * 医生端轮播闪屏页面
 */
public class DocImgPageAdapter extends PagerAdapter {
    private Context mContext;
    private List<Integer> list;
    private RequestOptions options;
    /**
     * Live page views by position. An entry exists only between instantiateItem and destroyItem
     * for that position.
     */
    private SparseArray<RoundImageView> views;
    private DocIpImgDetailActivity mActivity;


    /**
     * The context must be a DocIpImgDetailActivity; any other context fails the cast.
     */
    public DocImgPageAdapter(List<Integer> list, Context mContext) {
        this.mContext = mContext;
        this.list = list;
        this.views = new SparseArray<>();
        this.mActivity = (DocIpImgDetailActivity) mContext;
        options = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view still cached for this position is reused. Otherwise a full-size view is built
        // that fits its image inside with 4 dp rounded corners.
        RoundImageView imageView = null;
        if (views.get(position)!=null){
            imageView = views.get(position);
        }else {
            imageView = new RoundImageView(mContext);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setRadius(ScreenUtils.dip2px(mContext,4));
        }
        imageView.setImageResource(list.get(position));
        // Positions 0 to 5 map to background images one to six. Later positions keep whatever
        // background the view already has, which for a new view is none.
        if (position==0){
            imageView.setBackgroundResource(R.mipmap.bg_introduce_img1);
        }else if (position==1){
            imageView.setBackgroundResource(R.mipmap.bg_introduce_img2);
        }else if (position==2){
            imageView.setBackgroundResource(R.mipmap.bg_introduce_img3);
        }else if (position==3){
            imageView.setBackgroundResource(R.mipmap.bg_introduce_img4);
        }else if (position==4){
            imageView.setBackgroundResource(R.mipmap.bg_introduce_img5);
        }else if (position==5){
            imageView.setBackgroundResource(R.mipmap.bg_introduce_img6);
        }
        container.addView(imageView);
        views.put(position,imageView);
        // Returning the view itself is what lets isViewFromObject match a page by reference.
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the cached view for this position rather than the passed object. They are the
        // same view, because instantiateItem returns the cached one.
        container.removeView(views.get(position));
        views.remove(position);
    }
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }
}
