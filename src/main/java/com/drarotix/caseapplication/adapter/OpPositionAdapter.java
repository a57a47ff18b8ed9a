/*
 * Single-choice list of first-level project categories. convert highlights or dims each row by
 * comparing its adapter position with currSelect. A tap calls setCurrSelect, which stores the new
 * position, optionally reports it to the AdapterView listener, and rebinds the old and new rows so
 * only one stays highlighted.
 */
package com.drarotix.caseapplication.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.OpClassify;

import java.util.List;

public class OpPositionAdapter extends BaseQuickAdapter<OpClassify, BaseViewHolder> {
    private Context mContext;
    private AdapterView.OnItemClickListener listener;
    private int currSelect;

    public OpPositionAdapter(int hospCaseOpPosition, @Nullable List<OpClassify> opClassifies, Context requireContext) {
        super(hospCaseOpPosition, opClassifies);
        this.mContext=requireContext;
        // -1001 matches no adapter position, so every row starts dimmed.
        currSelect = -1001;
    }

    /**
     * This constructor leaves mContext null; convert takes it from the row view to resolve colors.
     */
    public OpPositionAdapter(int hospCaseOpPosition, @Nullable List<OpClassify> opClassifies) {
        // currSelect keeps its default of 0 here, so the first row is drawn as selected until
        // setCurrSelect changes it.
        super(hospCaseOpPosition, opClassifies);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpClassify item) {
        RelativeLayout root = helper.getView(R.id.rlRoot);
        View leftLine = helper.getView(R.id.viewLeftLine);
        TextView tv = helper.getView(R.id.tvPosition);
        if (mContext == null) {
            mContext = helper.itemView.getContext();
        }

        // A two-character name gets two full-width spaces between its characters, so "AB" shows as
        // A, two spaces, B; names of other lengths are shown as they are.
        if (item.getProjectTypeOneName().length()==2){
            tv.setText(item.getProjectTypeOneName().substring(0,1)+"　　"+item.getProjectTypeOneName().substring(1,2));
        }else {
            tv.setText(item.getProjectTypeOneName());
        }


        int position = helper.getAdapterPosition();
        if (position == currSelect) {
            root.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF));

            leftLine.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_D1B380));
            tv.setTextColor(ContextCompat.getColor(mContext,R.color.color_474747));
            tv.setAlpha(1f);
        } else {

            root.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F7F8FA));

            leftLine.setBackgroundColor(ContextCompat.getColor(mContext,android.R.color.transparent));
            tv.setTextColor(ContextCompat.getColor(mContext,R.color.color_1B1B1B));
            tv.setAlpha(0.6f);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read again at tap time because the row may have moved since it
                // was bound; tapping the row already selected does nothing.
                if (currSelect != helper.getAdapterPosition()) {
                    setCurrSelect(helper.getAdapterPosition(), true);
                }
            }
        });

    }

    public void setListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCurrSelect(int position, boolean callBack) {
        int before = currSelect;
        this.currSelect = position;
        // The listener receives null parent and view, with the position passed as both position
        // and id, and runs before the rows are rebound.
        if (listener != null && callBack)
            listener.onItemClick(null, null, currSelect, currSelect);
        if (before != currSelect) {

            notifyItemChanged(before);
        }
        notifyItemChanged(position);

    }

}
