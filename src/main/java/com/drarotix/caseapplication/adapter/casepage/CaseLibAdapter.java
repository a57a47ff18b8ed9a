/*
 * Binds each case summary to a list row: name, age with a years suffix, project types joined by
 * spaces, a gender icon, the record count and an avatar loaded with Glide. The Glide request
 * options are built once in the constructor and shared by every row.
 */
package com.drarotix.caseapplication.adapter.casepage;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.CaseListBean;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.view.RoundImageView;

import java.util.List;

/**
 * 功能描述：病例库适配器
 */
public class CaseLibAdapter extends BaseQuickAdapter<CaseListBean, BaseViewHolder> {
    private RequestOptions options;
    public CaseLibAdapter(int data, Context mContext) {
        super(data,null);
        // Avatars are decoded at 78 by 91 dp converted to pixels with the constructor's context.
        // They show a placeholder, are cached on disk as the source data, load at high priority,
        // time out after one second and appear without animation.
        options = new RequestOptions()
                .override(ScreenUtils.dip2px(mContext,78),ScreenUtils.dip2px(mContext,91))
                .placeholder(R.mipmap.icon_placeholder_head)
                .skipMemoryCache(false)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        options = options.timeout(1000).dontAnimate();
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseListBean item) {
        List<String> projectTypes = item.getProjectTypes();
        // Each type is followed by a space, so ["A", "B"] gives "A B " with a trailing space. Null
        // or empty types give an empty string.
        StringBuffer sf = new StringBuffer();
        if (projectTypes!=null&&projectTypes.size()>0){
            for (String type : projectTypes) {
                sf.append(type +" ");
            }
        }
        helper.setText(R.id.tvName,item.getName())
              .setText(R.id.tvAge,item.getAge()+"岁")
              .setText(R.id.tvProject,sf.toString())
              .setImageResource(R.id.ivGender,item.getGender()==2?R.mipmap.icon_gender_female:R.mipmap.icon_gender_male)
              .setText(R.id.tvDiaryNum,item.getRecordsCount()+"篇记录");
        RoundImageView view = helper.getView(R.id.ivRealAvatar);
        // This mContext is the field inherited from the base adapter, not the constructor
        // argument, which is used only to size the options.
        Glide.with(mContext).load(item.getHeadPortrait()).apply(options).into(view);
    }
}
