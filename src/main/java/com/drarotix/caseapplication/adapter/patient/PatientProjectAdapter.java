/*
 * Binds each SickMedicalItem as a project card on a single layout. It space-joins the project
 * types, shows the record count and the formatted operation time, and shows the privacy marker
 * when isPrivacy is 1. The root and the write-diary button are child click targets.
 */
package com.drarotix.caseapplication.adapter.patient;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.SickMedicalItem;

/**
 * 医疗项目列表应用
 */
public class PatientProjectAdapter extends BaseQuickAdapter<SickMedicalItem, BaseViewHolder> {

    private Context mContext;

    public PatientProjectAdapter(int layoutResId,Context context) {
        super(layoutResId);
        this.mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, SickMedicalItem item) {

        StringBuffer stringBuffer = new StringBuffer();

        // With no types the builder stays empty and the name shows "".
        if (item.getProjectTypes() != null && item.getProjectTypes().size() > 0) {


            for (int i = 0; i < item.getProjectTypes().size(); i++) {
                if (i == 0) {
                    stringBuffer.append(item.getProjectTypes().get(i));
                } else {
                    // A separator goes only before each later entry. For example, ["X","Y"] gives
                    // "X Y".
                    stringBuffer.append(" ").append(item.getProjectTypes().get(i));
                }
            }

        }

        helper.addOnClickListener(R.id.tvWriteDiary)
                .addOnClickListener(R.id.rlRoot);

        TextView textView = helper.getView(R.id.tvProjectName);
        textView.setText(stringBuffer.toString());

        textView.requestLayout();

        helper.setText(R.id.tvRecrodNum,item.getRecordsNum()+"篇记录")
                .setText(R.id.tvCreateTime,mContext.getString(R.string.operation_time_is,item.getTime()));

       // Non-private rows keep the marker's space as INVISIBLE.
       helper.getView(R.id.tvSecret).setVisibility(item.getIsPrivacy()==1?View.VISIBLE: View.INVISIBLE);


    }
}
