/*
 * Banner adapter for plain image URL strings that inflates banner_image2 with no corner clipping
 * and loads each string with Glide.
 */
package com.drarotix.caseapplication.adapter.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.view.banner.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageNetAdapter2 extends BannerAdapter<String, ImageHolder> {

    private Context mContext;

    public ImageNetAdapter2(List<String> mDatas, Context context) {
        super(mDatas);
        this.mContext = context;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // As in the rounded banner adapter, the layout root must be an ImageView because the
        // inflated view is cast to one.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image2);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        // fitCenter scales the whole picture to fit inside the view without cropping, so a picture
        // whose proportions differ from the view's leaves empty bands.
        Glide.with(mContext)
                .load(data)
                .apply(RequestOptions.fitCenterTransform())
                .into(holder.imageView);
    }
}
