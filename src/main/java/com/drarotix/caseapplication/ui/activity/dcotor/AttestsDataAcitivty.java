/*
 * Shows a screen of profile and certification text fields with a back icon and a confirm-change
 * button. BaseActivity drives it through getLayoutId and init. AttestsDataAcitivty_ViewBinding
 * fills the annotated fields and sends clicks on the two buttons to onViewClicked, while init also
 * registers the activity itself as their click listener.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.base.BaseActivity;

public class AttestsDataAcitivty extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvCertificate)
    TextView tvCertificate;
    @BindView(R.id.tvTitleCert)
    TextView tvTitleCert;
    @BindView(R.id.tvExpertPro)
    TextView tvExpertPro;
    @BindView(R.id.tvIntro)
    TextView tvIntro;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvConfrimChange)
    TextView tvConfrimChange;

    /**
     * Layout that BaseActivity inflates for this screen; every id bound below must exist in it, or
     * the binding fails when the screen opens.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_attests_data_acitivty;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected void init() {
        ivBack.setOnClickListener(this);
        tvConfrimChange.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {

    }


    /**
     * Butter Knife entry point for the same two views; the binding class calls it through a
     * debounced listener and it branches on the view id.
     */
    @OnClick({R.id.ivBack, R.id.tvConfrimChange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:

                break;
            case R.id.tvConfrimChange:

                break;
        }
    }
}
