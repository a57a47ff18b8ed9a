/*
 * Runs a password reset by phone. The user enters a phone number, requests an SMS code, then types
 * the code and a new password and submits. Two text watchers enable the verify-code button and the
 * submit button only when the inputs qualify. A handler-driven countdown, held in count, keeps the
 * verify button disabled after a code is sent. Clicks come through onViewClick and go to
 * sendVerifyMsg or findbackPwd; each sends a Retrofit request and reports the result with toasts.
 * init relies on the bound view fields.
 */
package com.drarotix.caseapplication.ui.activity.personal;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.req.FindBackPwdReq;
import com.drarotix.caseapplication.entity.req.SendsmsReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.AdvertH5Activity;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.KeyboardUtils;
import com.drarotix.caseapplication.utils.RegexUtils;
import com.drarotix.caseapplication.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindBackPwdActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etUser)
    EditText etUser;
    @BindView(R.id.llUser)
    LinearLayout llUser;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.tvGetVerify)
    TextView tvGetVerify;
    @BindView(R.id.llPassword)
    LinearLayout llPassword;
    @BindView(R.id.tvLoginRegister)
    TextView tvLoginRegister;
    @BindView(R.id.ivEyes)
    ImageView ivEyes;
    private long firstTime = 0;
    /**
     * Seconds left in the resend countdown. It is set to 60 before each countdown starts and drops
     * by one on each message 1.
     */
    private int count = 0; //时间

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {
        // Message 1 is a one-second tick. sendVerifyMsg sends the first tick right away with count
        // at 60, so that tick makes it 59 and shows 59. Later ticks show 58 down to 1, and the
        // tick that reaches 0 takes the else branch and restores the idle label.
        switch (msg.what) {
            case 1:
                count--;
                if (count > 0) {
                    mhandler.sendEmptyMessageDelayed(1, 1 * 1000);
                    tvGetVerify.setText(getApplicationContext().getResources().getString(R.string.get_next_verify, count));
                } else {
                    // Drops any tick still queued so the chain stops once count reaches zero.
                    mhandler.removeMessages(1);
                    tvGetVerify.setText(getApplicationContext().getResources().getString(R.string.get_verify));
                    // The button is re-enabled only if the field still holds an exact mobile
                    // number. Otherwise it stays grey until the phone watcher enables it.
                    if (etUser != null && RegexUtils.isMobileExact(etUser.getText().toString())) {
                        tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_D1B380));
                        tvGetVerify.setClickable(true);
                    }
                }
                break;
        }
    }

    @Override
    protected void init() {
        // Both buttons start grey and disabled. The watchers below turn them on once the input
        // qualifies.
        tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_A6A6B0));
        ivEyes.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvLoginRegister.setOnClickListener(this);
        tvGetVerify.setOnClickListener(this);
        tvGetVerify.setClickable(false);
        tvLoginRegister.setClickable(false);
        tvLoginRegister.setSelected(false);
        etUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher checks only that the phone and code fields are both non-empty. The
                // new password field has no watcher and is checked only in findbackPwd.
                if (etUser != null && etPassword != null && !TextUtils.isEmpty(etPassword.getText().toString()) & !TextUtils.isEmpty(etUser.getText().toString())) {
                    tvLoginRegister.setSelected(true);
                    tvLoginRegister.setTextColor(getApplicationContext().getResources().getColor(R.color.color_FFFFFF));
                    tvLoginRegister.setClickable(true);
                } else {
                    tvLoginRegister.setSelected(false);
                    tvLoginRegister.setTextColor(getApplicationContext().getResources().getColor(R.color.color_9F9FA1));
                    tvLoginRegister.setClickable(false);
                }
                // A valid number re-enables the verify button only when its label is the idle
                // text, so typing during a countdown does not unlock it early. An invalid number
                // disables it at any time.
                if (tvGetVerify != null && tvGetVerify.isShown()) {
                    if (RegexUtils.isMobileExact(etUser.getText().toString())) {
                        if (tvGetVerify.getText().equals(mContext.getString(R.string.get_verify))) {
                            tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_D1B380));
                            tvGetVerify.setClickable(true);
                        }

                    } else {
                        tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_A6A6B0));
                        tvGetVerify.setClickable(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the code field's text. With both fields filled, "123" keeps submit disabled
                // and "1234" enables it, because at least 4 characters are required.
                if (etUser != null && etPassword != null && !TextUtils.isEmpty(etPassword.getText().toString()) & !TextUtils.isEmpty(etUser.getText().toString())) {
                    if (s.length() >= 4) {
                        tvLoginRegister.setClickable(true);
                        tvLoginRegister.setSelected(true);
                        tvLoginRegister.setTextColor(getApplicationContext().getResources().getColor(R.color.color_FFFFFF));
                    } else {
                        tvLoginRegister.setClickable(false);
                        tvLoginRegister.setSelected(false);
                        tvLoginRegister.setTextColor(getApplicationContext().getResources().getColor(R.color.color_9F9FA1));
                    }
                } else {
                    tvLoginRegister.setClickable(false);
                    tvLoginRegister.setSelected(false);
                    tvLoginRegister.setTextColor(getApplicationContext().getResources().getColor(R.color.color_9F9FA1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Starting value only. sendVerifyMsg sets it to 60 again before each countdown, so this
        // value is not what a countdown starts from.
        count = 60; //默认60秒
        refreshView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_back_pwd;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivEyes:
                // Toggling the selected state switches the new-password field between visible and
                // masked text. The setSelection call below puts the cursor back at the end after
                // the input type changes.
                ivEyes.setSelected(!ivEyes.isSelected());
                if (ivEyes.isSelected()) {
                    etNewPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    etNewPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                etNewPwd.setSelection(etNewPwd.getText().length());
                break;
            case R.id.tvFindPwd:
                openActivity(AdvertH5Activity.class);
                break;
            case R.id.tvGetVerify:
                sendVerifyMsg();
                break;
            case R.id.tvLoginRegister:
                KeyboardUtils.hideSoftInput(this);
                findbackPwd();
                break;
        }
    }

    /**
     * Checks that the phone is an exact mobile number and that the new password is non-empty,
     * showing a toast and returning if either check fails. The code field is not checked here
     * beyond what the submit button's enabling already required. The password is then sent
     * together with the code. A response body with code 6016 closes the screen; any other body
     * shows its message or a generic "retrieval failed, please retry" toast.
     */
    private void findbackPwd() {
        final String phone = etUser.getText().toString();
        final String newPwd = etNewPwd.getText().toString();
        if (!RegexUtils.isMobileExact(phone)) {
            Toast.makeText(mContext, mContext.getString(R.string.please_input_correct_phone), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(newPwd)) {
            Toast.makeText(mContext, "新密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        FindBackPwdReq req = new FindBackPwdReq();
        req.setUserType(2);
        req.setSecurityCode(etPassword.getText().toString());
        req.setPhone(phone);
        req.setNewPassword(newPwd);
        // The screen has one new-password input, so its value fills both the new and the confirmed
        // password.
        req.setAffirmPassword(newPwd);
        RetrofitUtil.getInstance().initRetrofit().smsUpdPassword(req).enqueue(new Callback<BaseRespones>() {
            @Override
            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                if (!(response.body() == null) && "6016".equals(response.body().getCode())) {
                    finish();
                } else {
                    // Falls back to the fixed text when the body is null or its message is empty.
                    Toast.makeText(getApplicationContext(), response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "找回失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones> call, Throwable t) {
                // Transport failures, such as no network, end up here instead of in onResponse.
                Toast.makeText(getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the verify button, sets hints for phone and code, and limits the code field to digits.
     */
    private void refreshView() {
        tvGetVerify.setVisibility(View.VISIBLE);
        etUser.setHint(R.string.input_phone);
        etPassword.setHint(R.string.input_verify);
        etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Does nothing when the phone field is empty. Codes 6000 and 6002 both show the server message
     * and restart the 60-second countdown with the button disabled; only 6000 also moves focus to
     * the code field. Any other body shows its message or a generic "request failed, please
     * resend" toast.
     */
    private void sendVerifyMsg() {
        if (!TextUtils.isEmpty(etUser.getText().toString())) {
            SendsmsReq req = new SendsmsReq();
            req.setPhone(etUser.getText().toString());
            req.setSecurityCodeType(2);
            RetrofitUtil.getInstance().initRetrofit().getVerifyNum(req).enqueue(new Callback<BaseRespones>() {
                @Override
                public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                    if (response.body() != null && "6000".equals(response.body().getCode())) {
                        Toast.makeText(getApplicationContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        count = 60;
                        // Removing queued ticks first means a countdown already running is
                        // replaced, not doubled. Two tick chains would each decrement count every
                        // second.
                        mhandler.removeMessages(1);
                        mhandler.sendEmptyMessage(1);
                        if (tvGetVerify != null && tvGetVerify.isShown()) {
                            tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_A6A6B0));
                            tvGetVerify.setClickable(false);
                        }
                        if (etPassword != null) {
                            // Posting the focus request runs it on the view's queue after this
                            // callback returns.
                            etPassword.post(new Runnable() {
                                @Override
                                public void run() {
                                    etPassword.requestFocus();
                                }
                            });
                        }
                    } else if (!(response.body() == null) && "6002".equals(response.body().getCode())) {
                        Toast.makeText(getApplicationContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        count = 60;
                        mhandler.removeMessages(1);
                        mhandler.sendEmptyMessage(1);
                        if (tvGetVerify != null && tvGetVerify.isShown()) {
                            tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_A6A6B0));
                            tvGetVerify.setClickable(false);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "请求失败，请重新发送" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRespones> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through FindBackPwdActivity_ViewBinding. Until this runs,
        // those fields are null.
        ButterKnife.bind(this);
    }
}
