/*
 * Shows picked media as thumbnails with a checkbox each, keeping at most one checked through taps.
 * A tap flips the row's flag, and setCurrSelect unchecks and rebinds the row chosen before.
 */
package com.drarotix.caseapplication.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.MediaInfo;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<MediaInfo, BaseViewHolder> {
    private Context mContext;
    private List<MediaInfo> list;

    public PhotoAdapter(int layoutResId, @Nullable List<MediaInfo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        // -10001 is below every position, so the first tap has no earlier row to clear.
        currSelect = -10001;
        this.list=data;
    }


    @Override
    protected void convert(BaseViewHolder helper, MediaInfo item) {
        ImageView photo = helper.getView(R.id.ivPhoto);

        CheckBox check = helper.getView(R.id.cbCheck);
        RelativeLayout rlItem = helper.getView(R.id.rlItem);

        check.setChecked(item.isCheced());

        String realPath = SdkVersionUtils.checkedAndroid_Q() ? item.getUri() : item.getImgPath();
        Glide.with(mContext).load(realPath.startsWith("content://") ? Uri.parse(realPath) : realPath)
                .into(photo);

        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                item.setCheced(!item.isCheced());
                setCurrSelect(helper.getAdapterPosition());
            }
        });
    }


    private int currSelect;

    public void setCurrSelect(int position) {
        int before = currSelect;
        this.currSelect = position;

        if (before != currSelect) {
            // The range check skips clearing when the old position no longer exists in list, such
            // as after items were removed.
            if (before >= 0 && before < list.size()) {
                list.get(before).setCheced(false);
                notifyItemChanged(before);
            }

        }
        notifyItemChanged(position);

    }
}
