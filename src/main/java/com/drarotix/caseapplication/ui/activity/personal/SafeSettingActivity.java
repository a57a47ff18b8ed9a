/*
 * Presents the account-security menu. init makes this activity the click listener of the back icon
 * and four rows, and onViewClick routes each tap. The two change rows open ChangeActivity with
 * different string arguments, and the login-password row opens SetLoginPwdActivity. The unbind row
 * shows a confirmation dialog whose right button calls unbindWechat. unbindWechat sends the
 * relieveBinding request asynchronously and reports each outcome only as a toast, with no other
 * view changes.
 */
package com.drarotix.caseapplication.ui.activity.personal;

import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.dialog.AlertPopDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SafeSettingActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.rlChangePwd)
    RelativeLayout rlChangePwd;//修改密码

    @BindView(R.id.rlChangePhone)
    RelativeLayout rlChangePhone;//修改手机号

    @BindView(R.id.rvSetLoginPwd)
    RelativeLayout rvSetLoginPwd;//设置登录密码

    @BindView(R.id.rlUnbindWechat)
    RelativeLayout rlUnbindWechat;//解绑微信

    /**
     * Created on the first tap of the unbind row and reused afterwards; its texts and listener are
     * set again on every tap.
     */
    private AlertPopDialog alertPopDialog;//解绑微信确认弹窗


    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_setting;
    }

    /**
     * Nothing in this class sends messages, so there is nothing to handle.
     */
    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    /**
     * Every view registered here needs a matching case in onViewClick, because the switch there
     * has no default and ignores unknown ids.
     */
    @Override
    protected void init() {
        ivBack.setOnClickListener(this);
        rlChangePwd.setOnClickListener(this);
        rlChangePhone.setOnClickListener(this);
        rvSetLoginPwd.setOnClickListener(this);
        rlUnbindWechat.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlChangePwd:
                // Both change rows open the same ChangeActivity; only this string argument tells
                // the two apart.
                openActivity(ChangeActivity.class,"CHANGE_PASSWORD");
                break;
            case R.id.rlChangePhone:
                openActivity(ChangeActivity.class,"CHANGE_PHONE");
                break;
            case R.id.rvSetLoginPwd:
                //设置登录密码
                openActivity(SetLoginPwdActivity.class);
                break;
            case R.id.rlUnbindWechat:
                //解绑微信
                if (alertPopDialog == null) {
                    alertPopDialog = new AlertPopDialog(mContext);
                }
                // Checking isShowing keeps a repeated tap from calling show on a dialog that is
                // already visible.
                if (alertPopDialog != null && !alertPopDialog.isShowing()) {
                    alertPopDialog.show();
                }
                alertPopDialog.setTvMessage("您确定要解除微信绑定吗");
                alertPopDialog.setTvRight("确定");
                alertPopDialog.setTvLeft("取消");
                // The which value is compared with view ids from the dialog layout, not
                // DialogInterface button constants. The right branch only starts the request and
                // does not dismiss the dialog itself.
                alertPopDialog.setOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case R.id.tvLeft:
                                alertPopDialog.dismiss();
                                break;
                            case R.id.tvRight:
                                unbindWechat();
                                break;
                        }
                    }
                });
                break;
        }

    }

    /**
     * 解绑微信
     */
    private void unbindWechat(){
        // The request goes through enqueue, so the click handler returns at once and the result
        // arrives later in one of the two callbacks below.
        RetrofitUtil.getInstance().initRetrofit().relieveBinding().enqueue(new Callback<BaseRespones>() {
            @Override
            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                // A null body, as Retrofit gives for a non-2xx status, is handled as a failure
                // before getCode is reached, which would otherwise throw NullPointerException.
                if (response.body() == null) {
                    Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                // Only the code "0000" counts as success. In either branch a non-empty server msg
                // such as "ok" is shown as is, and an empty msg falls back to the built-in text.
                if ("0000".equals(response.body().getCode())){
                    Toast.makeText(mContext.getApplicationContext(), StringUtils.isEmpty(response.body().getMsg())?"解绑成功":response.body().getMsg(), Toast.LENGTH_SHORT)
                            .show();
                }else {
                    Toast.makeText(mContext.getApplicationContext(), StringUtils.isEmpty(response.body().getMsg())?"请求失败，请重试":response.body().getMsg(), Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones> call, Throwable t) {
                // Reached on network or conversion errors; the toast uses the application context
                // rather than the activity.
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }
}
