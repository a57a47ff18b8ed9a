/*
 * Shows keyword chips with single selection. The row whose adapter position equals currSelect gets
 * the dark text colour and the selected background, and every other row gets the grey ones. A tap
 * on an unselected row goes through setCurrSelect, which stores the new index, notifies the
 * optional listener and refreshes the old and new rows so their looks swap.
 */
package com.drarotix.caseapplication.adapter.casepage;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.KeyWordBean;

/**
 * 描述   案例库、搜索页面搜索条件adapter
 */
public class CaseKeyWordAdapter extends BaseQuickAdapter<KeyWordBean, BaseViewHolder> {

    public CaseKeyWordAdapter(int data, Context mContext) {
        super(data,null);
        this.mContext = mContext;
        currSelect = 0;
    }

    private AdapterView.OnItemClickListener listener;
    private Context mContext;
    /**
     * Index of the highlighted row, compared with each holder's adapter position while binding.
     */
    private int currSelect;
    @Override
    protected void convert(BaseViewHolder helper, KeyWordBean item) {
        LinearLayout view = helper.getView(R.id.root);
        helper.setText(R.id.tvSearchNearly,item.getKeyWord())
                .setTextColor(R.id.tvSearchNearly,helper.getAdapterPosition()==currSelect?ContextCompat.getColor(mContext,R.color.color_474747): ContextCompat.getColor(mContext,R.color.color_8E8D8C));
        view.setBackgroundResource(helper.getAdapterPosition()==currSelect? R.drawable.bg_case_keyword_selected :R.drawable.bg_patient_detail_sort);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row that is already selected does nothing, so taps fire the
                // listener only when the selection changes.
                if (currSelect != helper.getAdapterPosition())
                    setCurrSelect(helper.getAdapterPosition());
            }
        });
    }

    public void setListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCurrSelect(int currSelect) {
        int temp = this.currSelect;
        this.currSelect = currSelect;
        // The listener gets the new index as both position and id, with a null parent and view, so
        // only those two numbers carry meaning.
        if (listener!=null)
            listener.onItemClick(null,null,this.currSelect,this.currSelect);
        // Example: moving from 0 to 3 refreshes rows 0 and 3. Setting 3 again refreshes only row
        // 3, but it still calls the listener.
        if (temp!=this.currSelect)
            notifyItemChanged(temp);
        notifyItemChanged(currSelect);
    }
}
