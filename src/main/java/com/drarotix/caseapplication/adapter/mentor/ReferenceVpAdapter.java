/*
 * Supplies a two-page pager. Each page is a ScrollView holding one reference-table image as the
 * background of a LinearLayout whose height keeps the image's aspect ratio at a 375dp width. Pages
 * are built on first request and cached by position while attached. They are dropped from the
 * cache when the pager destroys them, so a destroyed page is rebuilt from its drawable next time.
 */
package com.drarotix.caseapplication.adapter.mentor;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.utils.ScreenUtils;

/**
 * 品牌参考表格的分页适配器
 */
public class ReferenceVpAdapter extends PagerAdapter {
    private Context mContext;

    public ReferenceVpAdapter(Context mContext) {
        this.mContext = mContext;
        views = new SparseArray<>();
    }

    private SparseArray<ScrollView> views;

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ScrollView content = null;
        // A cached page exists only if it has not been destroyed, because destroyItem removes the
        // entry.
        if (views.get(position) != null) {
            content = views.get(position);
        } else {
            // Position 0 shows one table image, and every other position (only 1, given getCount)
            // shows the other.
            if (position == 0) {
                content = new ScrollView(mContext);
                content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

                //按375dp宽度等比计算图片高度
                BitmapDrawable bd = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.mipmap.bg_mentro_refrence_table);
                // The cast assumes the resource decodes to a bitmap drawable.
                int h = bd.getBitmap().getHeight();
                int w = bd.getBitmap().getWidth();
                // The height scales the bitmap to 375dp. If dip2px returns 750 and the bitmap is
                // 1000 wide and 4000 tall, sh = 750 / 1000 * 4000 = 3000 px; the double cast keeps
                // 750/1000 from truncating to 0. The width is MATCH_PARENT, so this height is tied
                // to 375dp, not to the actual page width.
                int sh = (int) ((double) ScreenUtils.dip2px(mContext, 375) / w * h);

                LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        sh);
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setLayoutParams(scrollParams);
                linearLayout.setBackgroundResource(R.mipmap.bg_mentro_refrence_table);

                content.addView(linearLayout);


            } else {
                content = new ScrollView(mContext);
                content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

                BitmapDrawable bd = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.mipmap.bg_allura_reference_table);
                int h = bd.getBitmap().getHeight();
                int w = bd.getBitmap().getWidth();
                int sh = (int) ((double) ScreenUtils.dip2px(mContext, 375) / w * h);

                LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        sh);
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setLayoutParams(scrollParams);
                linearLayout.setBackgroundResource(R.mipmap.bg_allura_reference_table);

                content.addView(linearLayout);

            }
        }


        container.addView(content);
        views.put(position, content);
        // The page view itself is the key object, which isViewFromObject compares by identity.
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // Removing the cache entry as well means the next instantiateItem builds a fresh page.
        container.removeView(views.get(position));
        views.remove(position);

    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
