/*
 * Binds a patient's medical projects as two view types taken from each SickMedicalItem. Type 0 is
 * a project card, and type 1 is an empty placeholder image. The card joins the project types with
 * spaces and shows the record count and the operation time. A privacy marker is shown when
 * isPrivacy is 1. The card root and the write-diary button are child click targets.
 */
package com.drarotix.caseapplication.adapter.patient;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.SickMedicalItem;

import java.util.List;

public class PatientInfoAdapter extends BaseMultiItemQuickAdapter<SickMedicalItem, BaseViewHolder> {


    private Context mContext;


    public PatientInfoAdapter(List<SickMedicalItem> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_patient_project);
        addItemType(1, R.layout.item_empty_view);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SickMedicalItem item) {

        switch (helper.getItemViewType()) {

            case 0:

                StringBuffer stringBuffer = new StringBuffer();

                // A null or empty type list leaves the name blank.
                if (item.getProjectTypes() != null && item.getProjectTypes().size() > 0) {


                    // Joined with single spaces and no trailing space. For example, ["A","B","C"]
                    // becomes "A B C".
                    for (int i = 0; i < item.getProjectTypes().size(); i++) {
                        if (i == 0) {
                            stringBuffer.append(item.getProjectTypes().get(i));
                        } else {
                            stringBuffer.append(" ").append(item.getProjectTypes().get(i));
                        }
                    }

                }

                helper.addOnClickListener(R.id.tvWriteDiary)
                        .addOnClickListener(R.id.rlRoot);

                TextView textView = helper.getView(R.id.tvProjectName);
                textView.setText(stringBuffer.toString());

                // Requests a fresh measure for the new text length on a recycled view.
                textView.requestLayout();

                helper.setText(R.id.tvRecrodNum, item.getRecordsNum() + "篇记录")
                        .setText(R.id.tvCreateTime, mContext.getString(R.string.operation_time_is, item.getTime()));

                // INVISIBLE rather than GONE keeps the marker's space, so the layout does not
                // shift between private and public rows.
                helper.getView(R.id.tvSecret).setVisibility(item.getIsPrivacy() == 1 ? View.VISIBLE : View.INVISIBLE);


                break;
            case 1:
                // Placeholder rows carry no item data and only set the empty image.
                helper.setImageResource(R.id.iv, R.mipmap.bg_empty_project);
                break;
        }


    }
}
