/*
 * Shows the status of a submitted attestation, chosen in init from the int extra "type". Value 2
 * shows the icon_examine image and attests_examine text, 3 shows the failed image and text with a
 * modify button, and 4 shows the success image and text. onViewClick handles back, modify and the
 * service-phone row. Modify forwards the same state to ChangeAttestsActivity and closes this
 * screen. The phone row opens the dialer.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.base.BaseActivity;

public class AttestsStateActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvModify)
    TextView tvModify;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvExamine)
    TextView tvExamine;
    @BindView(R.id.tvServicePhone)
    TextView tvServicePhone;
    /**
     * Value of the "type" extra; it is 0 when the extra is missing and is forwarded unchanged when
     * the user taps modify.
     */
    private int state;

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attests_state;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void init() {
        // Any value other than 2, 3 or 4, including the default 0, matches no branch, so the views
        // keep the layout's initial visibility, image and text.
        state = getIntent().getIntExtra("type", 0);
        if (state == 2) {
            tvModify.setVisibility(View.GONE);
            tvExamine.setVisibility(View.VISIBLE);
            tvExamine.setText("您的资料已成功提交, 我们将尽快审核, 请您耐心等待。");
            ivState.setImageResource(R.mipmap.icon_examine);
            tvState.setText(mContext.getString(R.string.attests_examine));
        } else if (state == 3) {
            tvModify.setVisibility(View.VISIBLE);
            tvExamine.setVisibility(View.VISIBLE);
            tvExamine.setText("抱歉,你提交的提交的资料不符,请重新提交。");
            ivState.setImageResource(R.mipmap.icon_failed);
            tvState.setText(mContext.getString(R.string.attests_failed));
            // Only the failed state gives tvModify a click listener, so in states 2 and 4, where
            // it is also hidden, it cannot reach onViewClick.
            tvModify.setOnClickListener(this);
        } else if (state == 4) {
            tvModify.setVisibility(View.GONE);
            tvExamine.setVisibility(View.GONE);
            ivState.setImageResource(R.mipmap.icon_success);
            tvState.setText(mContext.getString(R.string.attests_success));
        }
        ivBack.setOnClickListener(this);
        tvServicePhone.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvModify:
                // Passes the current state under the same "type" key, and finishing afterwards
                // means back from the next screen does not return here.
                Intent intent = new Intent(mContext, ChangeAttestsActivity.class);
                intent.putExtra("type",state);
                startActivity(intent);
                finish();
                break;
            case R.id.tvServicePhone:
                // ACTION_DIAL only fills the dialer with the service_phone number; the user still
                // places the call, so no call permission is needed.
                Intent intent2 = new Intent(Intent.ACTION_DIAL);
                intent2.setData(Uri.parse("tel:" + mContext.getString(R.string.service_phone)));
                startActivity(intent2);
                break;
        }
    }
}
