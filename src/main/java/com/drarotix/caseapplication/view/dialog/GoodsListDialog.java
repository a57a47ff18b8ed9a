/*
 * Centred dialog that shows one ManagerListItem's product details and lets the user pick a
 * quantity from 1 up to the item's stock count. setType switches the header tag and the left
 * button between two modes. setData fills the text views and stores the stock limit in num, and
 * the minus and plus controls step the count held in tvChangeGoodNum. The two buttons report their
 * view id through CallBackWithId, after which the caller reads the chosen quantity with getNumber.
 * setType does nothing before onCreate binds the views, while setData uses them without a check,
 * so both belong after show().
 */
package com.drarotix.caseapplication.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.ManagerListItem;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.CallBackWithId;

/**
 * 供货单/借货单界面
 */

public class GoodsListDialog extends Dialog implements View.OnClickListener {

    private TextView tvGoodsListType;
    private TextView tvGoodsName;
    private TextView tvGoodsSize;
    private TextView tvGoodsNum;
    private TextView tvGoodsType;
    private TextView tvChangeGoodNum;
    private TextView tvCompanyName;
    private TextView tvLocation;
    private TextView tvBtnLeft;
    private TextView tvBtnRight;

    private View viewMinus;
    private View viewAdd;

    private Context mContext;


    private CallBackWithId callBackWithId;
    /**
     * Null until setData runs, and the minus and plus handlers ignore taps while it is null.
     */
    private ManagerListItem data;
    /**
     * Upper bound for the chosen quantity, parsed from the item's number string in setData.
     */
    private int num;

    public CallBackWithId getCallBackWithId() {
        return callBackWithId;
    }

    public void setCallBackWithId(CallBackWithId callBackWithId) {
        this.callBackWithId = callBackWithId;
    }

    public GoodsListDialog(@NonNull Context context) {
        super(context, R.style.calendar_dialog);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_list);
        tvGoodsListType = findViewById(R.id.tvGoodsListType);
        tvGoodsName = findViewById(R.id.tvGoodsName);
        tvGoodsSize = findViewById(R.id.tvGoodsSize);
        tvGoodsNum = findViewById(R.id.tvGoodsNum);
        tvGoodsType = findViewById(R.id.tvGoodsType);
        tvChangeGoodNum = findViewById(R.id.tvChangeGoodNum);
        tvCompanyName = findViewById(R.id.tvCompanyName);
        tvLocation = findViewById(R.id.tvLocation);
        tvBtnLeft = findViewById(R.id.tvBtnLeft);
        tvBtnRight = findViewById(R.id.tvBtnRight);

        viewMinus = findViewById(R.id.viewMinus);
        viewAdd = findViewById(R.id.viewAdd);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        // Removes the theme's window background, so only the layout draws the dialog's frame.
        getWindow().setBackgroundDrawable(null);

        viewMinus.setOnClickListener(this);
        viewAdd.setOnClickListener(this);
        tvBtnLeft.setOnClickListener(this);
        tvBtnRight.setOnClickListener(this);
    }

    /**
     * type 0 selects the first mode, in which the left button is visible. Any other value selects
     * the second mode, in which the left button is INVISIBLE and onClick will not pass its taps to
     * the callback.
     */
    public void setType(int type) {
        if (type == 0) {
            if (tvGoodsListType != null) {
                tvGoodsListType.setText("借货单");
                tvGoodsListType.setBackgroundResource(R.drawable.bg_change_goods_borrow_tag);
                tvGoodsListType.setTextColor(ContextCompat.getColor(mContext, R.color.color_1B1B1B));
            }
            if (tvBtnLeft != null) {
                tvBtnLeft.setText("申请借货");
                tvBtnLeft.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvGoodsListType != null) {
                tvGoodsListType.setText("供货单");
                tvGoodsListType.setBackgroundResource(R.drawable.bg_change_goods_supply_tag);
                tvGoodsListType.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFFFF));
            }
            if (tvBtnLeft != null) {
                tvBtnLeft.setText("申请供货");
                tvBtnLeft.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setData(ManagerListItem data) {
        tvGoodsName.setText(StringUtils.isEmpty(data.getProductClass()) ? "" : data.getProductClass());
        tvCompanyName.setText(StringUtils.isEmpty(data.getOrganization()) ? "" : data.getOrganization());
        // The address and the detailed address are joined with no separator, and a missing part
        // becomes an empty string.
        tvLocation.setText((StringUtils.isEmpty(data.getAddress()) ? "" : data.getAddress())
                + (StringUtils.isEmpty(data.getDetailedAddress()) ? "" : data.getDetailedAddress()));
        tvGoodsSize.setText(mContext.getString(R.string.change_goods_size, StringUtils.isEmpty(data.getVolume()) ? "" : data.getVolume()));
        tvGoodsType.setText(mContext.getString(R.string.change_goods_type, StringUtils.isEmpty(data.getModelNumber()) ? "" : data.getModelNumber()));
        tvGoodsNum.setText(mContext.getString(R.string.change_goods_total, StringUtils.isEmpty(data.getNumber()) ? "" : data.getNumber()));
        // Each setData resets the chosen quantity to 1, the lowest value the minus control allows.
        tvChangeGoodNum.setText("1");
        // num holds the stock count. For example, "5" lets the plus control climb from 1 to 5.
        num = Integer.parseInt(data.getNumber());
        this.data = data;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.viewMinus) {
            if (data != null) {
                // The current count is read back from the label rather than from a field, so the
                // text view is the only store of the chosen quantity.
                int tempNum = Integer.parseInt(tvChangeGoodNum.getText().toString());
                // Example: at 2, tapping minus shows 1. At 1, 1 - 1 is not above 0, so the toast
                // appears and the value stays.
                if (tempNum - 1 > 0) {
                    tempNum--;
                    tvChangeGoodNum.setText(tempNum + "");
                } else {
                    Toast.makeText(mContext, "货物数量不得低于1个", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (v.getId() == R.id.viewAdd) {
            if (data != null) {
                int tempNum = Integer.parseInt(tvChangeGoodNum.getText().toString());
                // Example: with num 3 and the label at 3, 3 + 1 exceeds num, so the toast names
                // the limit of 3 and the count stays.
                if (tempNum + 1 <= num) {
                    tempNum++;
                    tvChangeGoodNum.setText(tempNum + "");
                } else {
                    Toast.makeText(mContext, "货物数量不得大于" + this.num + "个", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Only tvBtnLeft and tvBtnRight reach here, and the visibility check keeps a hidden
            // left button from firing in the second mode. Unlike the other dialogs, this one is
            // not dismissed here; closing it is left to whoever owns the callback.
            if (callBackWithId != null && v.getVisibility() == View.VISIBLE) {
                callBackWithId.callBack(v.getId());
            }
        }
    }

    /**
     * Returns 0 if the views are not bound yet or if the label text does not parse as an integer.
     * Otherwise it returns the quantity the controls left, between 1 and num.
     */
    public int getNumber() {
        int number = 0;
        if (tvChangeGoodNum != null) {
            try {
                number = Integer.parseInt(tvChangeGoodNum.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return number;
    }
}
