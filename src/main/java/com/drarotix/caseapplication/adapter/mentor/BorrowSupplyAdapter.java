/*
 * Binds one borrow record per list row, with the row's look chosen by an adapter-wide type that
 * the host sets. Type 0 shows the operation buttons and a pending status, type 1 a finished
 * status, and type 2 a status taken from the record's cancel type. The product fields are filled
 * the same way for every type.
 */
package com.drarotix.caseapplication.adapter.mentor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.BorrowSupplyItem;
import com.drarotix.caseapplication.utils.StringUtils;

public class BorrowSupplyAdapter extends BaseQuickAdapter<BorrowSupplyItem, BaseViewHolder> {


    public BorrowSupplyAdapter(int layoutResId) {
        super(layoutResId);


    }

    public int getType() {
        return type;
    }

    /**
     * The type applies to every row at once. Rows bound before the change keep their old look
     * until they are bound again, because convert reads this field only at bind time.
     */
    public void setType(int type) {
        this.type = type;
    }

    private int type;

    @Override
    protected void convert(BaseViewHolder helper, BorrowSupplyItem item) {

        LinearLayout rlOperate = helper.getView(R.id.rlOperate);

        // Visibility is set on every bind, not only for type 0, because a recycled row view may
        // still show the buttons from an earlier binding.
        rlOperate.setVisibility(type == 0 ? View.VISIBLE : View.GONE);


        if (type == 0) {//进行中的借货业务才有操作按钮

            TextView tvOperateRight = helper.getView(R.id.tvOperateRight);

            // A record whose type is "1" gets only the left button, labelled cancel. Any other
            // record shows both buttons, with the left one labelled reject.
            tvOperateRight.setVisibility("1".equals(item.getType()) ? View.GONE : View.VISIBLE);

            helper.setText(R.id.tvOperateLeft, "1".equals(item.getType()) ? "取消" : "拒绝");
            // Registering the child ids routes taps on both buttons to the adapter's
            // item-child-click listener, where the host tells them apart by view id.
            helper.addOnClickListener(R.id.tvOperateLeft);
            helper.addOnClickListener(R.id.tvOperateRight);

        }


        TextView tvState = helper.getView(R.id.tvState);


        if (type == 0) {

            tvState.setTextColor(ContextCompat.getColor(mContext, R.color.color_FC5A5A));

            // Records of type "1" get an empty status here, so only the other records show the
            // waiting-for-confirmation text.
            tvState.setText("1".equals(item.getType()) ? "" : "等待确认");

        } else if (type == 1) {

            tvState.setTextColor(ContextCompat.getColor(mContext, R.color.color_EC9D00));

            tvState.setText("已完成");

        } else if (type == 2) {


            String tempState = "";

            // Cancel type "1" shows as cancelled in a dark colour and "2" as a refused loan. Any
            // other value, null included, shows as a confirmation timeout; both of those are red.
            if ("1".equals(item.getCancelType())) {

                //已取消
                tvState.setTextColor(ContextCompat.getColor(mContext, R.color.color_1B1B1B));

                tempState = "已取消";

            } else {

                tvState.setTextColor(ContextCompat.getColor(mContext, R.color.color_FC5A5A));

                if ("2".equals(item.getCancelType())) {

                    //拒绝借货
                    tempState = "拒绝借货";

                } else {

                    //确认超时
                    tempState = "确认超时";

                }

            }

            tvState.setText(tempState);

        }


        // Each field falls back to an empty string when StringUtils.isEmpty reports it empty, so
        // the formatted resources receive "" instead of the raw value.
        helper.setText(R.id.tvProType, mContext.getString(R.string.change_goods_type, StringUtils.isEmpty(item.getModelNumber()) ? "" : item.getModelNumber()));

        helper.setText(R.id.tvCompanyName, StringUtils.isEmpty(item.getOrganization()) ? "" : item.getOrganization());

        helper.setText(R.id.tvName, StringUtils.isEmpty(item.getProductClass()) ? "" : item.getProductClass());

        helper.setText(R.id.tvProSize, mContext.getString(R.string.change_goods_size, StringUtils.isEmpty(item.getVolume()) ? "" : item.getVolume()));

        helper.setText(R.id.tvProNum, mContext.getString(R.string.change_goods_total, StringUtils.isEmpty(item.getNumber()) ? "" : item.getNumber()));

        helper.setText(R.id.tvTime, mContext.getString(R.string.change_goods_date, !StringUtils.isEmpty(item.getDate()) ? item.getDate() : ""));

    }
}
