/*
 * Multi-choice grid of second-level project names. Each row's look comes from the item's own
 * checked flag. A tap toggles that flag and keeps the shared select list of chosen names in step,
 * capped at a limit that setType controls. After each tap the listener, if set, gets the row
 * position and the row is rebound. currSelect and setCurrSelect track a single position apart from
 * the checked flags.
 */
package com.drarotix.caseapplication.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.OpSecondClassify;

import java.util.List;

public class OpProjectAdapter extends BaseQuickAdapter<OpSecondClassify, BaseViewHolder> {
    private Context mContext;
    private AdapterView.OnItemClickListener listener;
    private int currSelect;

    private List<OpSecondClassify> list;
    private List<String> select;
    private int fromType;


    public OpProjectAdapter(int hospCaseOpProject, @Nullable List<OpSecondClassify> opSecondClassifies, Context requireContext, List<String> selectList) {
        super(hospCaseOpProject, opSecondClassifies);
        this.mContext=requireContext;
        currSelect = -1;
        this.list=opSecondClassifies;
        // select holds the caller's list reference, so names added and removed here are visible to
        // the caller, and its size decides whether another pick fits.
        this.select = selectList;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpSecondClassify item) {
        TextView tvSeach = helper.getView(R.id.tvSearchNearly);
        LinearLayout root = helper.getView(R.id.root);
        tvSeach.setText(item.getProjectTypeTwoName());
        root.setBackgroundResource(item.isCheced()?R.drawable.bg_project_selected:R.drawable.bg_case_record);
        tvSeach.setTextColor(ContextCompat.getColor(mContext,R.color.color_1B1B1B));
        tvSeach.setAlpha(item.isCheced()?1f:0.6f);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (item.isCheced()) {
                    //取消选择
                    item.setCheced(false);

                    // Matching is by name, so the list holds project names rather than items.
                    if (select.contains(item.getProjectTypeTwoName()))
                        select.remove(item.getProjectTypeTwoName());
                }else {
                    //选择

                    int allow = 5;
                    if (fromType == 1001) {
                       //fromType 为1001时最多选中三个，否则五个
                        allow = 3;
                    }
                    // Example: with fromType 1001 and three names already in select, a size of 3
                    // is not below 3, so the item stays unchecked and a toast reports the limit.
                    if (select.size() < allow) {

                        item.setCheced(!item.isCheced());

                        //记录已选项目名称
                        select.add(item.getProjectTypeTwoName());
                    }else {
                        Toast.makeText(mContext, "最多选择" + allow + "个项目", Toast.LENGTH_SHORT).show();
                    }
                }

                // The listener fires on every tap, including one refused by the limit, with the
                // adapter position passed as both position and id.
                if (listener != null)
                    listener.onItemClick(null,null,helper.getAdapterPosition(),helper.getAdapterPosition());
                notifyItemChanged(helper.getAdapterPosition());
            }
        });



    }

    public void setListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCurrSelect(int position) {
        int before = currSelect;
        this.currSelect = position;
        if (listener != null)
            listener.onItemClick(null,null,currSelect,currSelect);
        if (before != currSelect) {

            notifyItemChanged(before);
        }

        notifyItemChanged(position);

    }

    public void setType(int type) {
        this.fromType = type;
    }
}
