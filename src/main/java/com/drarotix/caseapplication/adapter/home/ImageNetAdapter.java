/*
 * Feeds BannerItem pictures into a banner carousel, one ImageView per page inflated from
 * banner_image. Corners are rounded by 5 dp in two ways: by clipping the view on API 21 and above,
 * and by a Glide RoundedCorners transform on the loaded bitmap. Because of the transform, devices
 * below API 21 still get rounded images.
 */
package com.drarotix.caseapplication.adapter.home;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.BannerItem;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.view.banner.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<BannerItem, ImageHolder> {

    private Context mContext;

    public ImageNetAdapter(List<BannerItem> mDatas, Context context) {
        super(mDatas);
        this.mContext = context;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The layout's root must be an ImageView, since the inflated view is cast directly and
        // handed to ImageHolder.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        //通过裁剪实现圆角
        if (Build.VERSION.SDK_INT >= 21) {
            BannerUtils.setBannerRound(imageView, ScreenUtils.dip2px(mContext, 5.0F));
        }
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerItem data, int position, int size) {
        // The radius is converted from dp to pixels on each bind, so it scales with screen density
        // the same way as the clip radius.
        Glide.with(mContext)
                .load(data.getPicture())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dip2px(mContext, 5.0F))))
                .into(holder.imageView);
    }
}
