/*
 * Binds each HospitalBean to a row: one bundled icon, drawn with rounded corners, fills the avatar
 * view for every row. The name and creation time fill two text views, and the item's checked flag
 * shows or hides the default badge. setCurrSelect stores a position and asks the list to rebind
 * the old and new rows, while convert reads only the item's flag.
 */
package com.drarotix.caseapplication.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.HospitalBean;
import com.drarotix.caseapplication.utils.ScreenUtils;

import java.util.List;

/**
 * Hospital list rows with a fixed rounded icon, name, creation time and a default badge. convert
 * needs mContext and options; the three-argument constructor sets them, and convert fills them in
 * from the row view when they are absent.
 */
public class HospitalAdapter extends BaseQuickAdapter<HospitalBean, BaseViewHolder> {
    private Context mContext;
    private int currSelect;
    private List<HospitalBean> list;

    private RequestOptions options;

    public HospitalAdapter(int layoutResId, @Nullable List<HospitalBean> data) {
        super(layoutResId, data);
    }

    public HospitalAdapter(int layoutResId, @Nullable List<HospitalBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        // -1001 is below any adapter position, so no row counts as the previous choice until
        // setCurrSelect is first called.
        currSelect = -1001;
        this.list = data;
        options = iconOptions(mContext);
    }

    /**
     * Rounds the corners by 20 pixels and decodes the icon at a 90dp square, converted to pixels
     * for the device; DATA keeps the source bytes in Glide's disk cache.
     */
    private static RequestOptions iconOptions(Context mContext) {
        return RequestOptions.bitmapTransform(new RoundedCorners(20))
                .override(ScreenUtils.dip2px(mContext, 90), ScreenUtils.dip2px(mContext, 90))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
    }


    @Override
    protected void convert(BaseViewHolder helper, HospitalBean item) {
        ImageView hospitalAvatar = helper.getView(R.id.ivHospitalAvatar);//头像
        if (mContext == null) {
            mContext = hospitalAvatar.getContext();
        }
        if (options == null) {
            options = iconOptions(mContext);
        }

        Glide.with(mContext).load(R.mipmap.icon_wechat).apply(options).into(hospitalAvatar);//圆角

        helper.setText(R.id.tvHospitalName,item.getName());
        helper.setText(R.id.tvCreateTime,item.getCreateTime());


        helper.getView(R.id.tvDefault).setVisibility(item.isChecked()? View.VISIBLE:View.GONE);

    }

    /**
     * With the two-argument constructor currSelect starts at 0, so the first call also rebinds row
     * 0. Passing the current position again skips the old-row branch but still rebinds that row.
     */
    public void setCurrSelect(int position) {
        int before = currSelect;
        this.currSelect = position;
        if (before != currSelect) {
            if (before >= 0) {

                notifyItemChanged(before);
            }
            notifyItemChanged(before);
        }
        notifyItemChanged(position);
    }
}
