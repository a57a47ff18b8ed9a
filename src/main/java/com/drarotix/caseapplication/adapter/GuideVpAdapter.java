/*
 * First-run guide pager that creates a full-screen, centre-cropped ImageView for each fixed
 * introduction image on demand and removes it when the pager drops it. Only the last page gets a
 * click listener; that listener starts the login screen and finishes the hosting activity.
 */
package com.drarotix.caseapplication.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.activity.login.LauchRebuildActivity;

/**
 * The first-run guide: one page per introduction image. A tap on the last page opens the login
 * screen and closes the guide.
 */
public class GuideVpAdapter extends PagerAdapter {
    /**
     * The array order is the page order, and getCount is its length, so adding an image adds a
     * page and moves the tap-to-continue action onto the new last page.
     */
    private static final int[] PAGES = {R.mipmap.bg_introduce_img1, R.mipmap.bg_introduce_img2, R.mipmap.bg_introduce_img3,
            R.mipmap.bg_introduce_img4, R.mipmap.bg_introduce_img5, R.mipmap.bg_introduce_img6};
    /**
     * Must be an Activity, because the last-page click casts it to finish it.
     */
    private Context mContext;

    public GuideVpAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(PAGES[position]);
        // With six images this is position 5; the earlier pages only respond to swiping.
        if (position == PAGES.length - 1) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guide is finished after the login screen starts, so Back from login does
                    // not return to the guide.
                    mContext.startActivity(new Intent(mContext, LauchRebuildActivity.class));
                    ((Activity) mContext).finish();
                }
            });
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
