/*
 * Lets a user who signed in through WeChat link a mobile number to that account. The screen shows
 * the nickname and avatar passed in the intent and checks the phone and code fields as they are
 * typed. It can request an SMS code tied to the phone and the user's unionid. Pressing bind sends
 * the phone, the code, device data and the push registration id; a success reply carries a token
 * in a response header, which is stored before a second login call fetches a key/value pair. Both
 * network steps end by posting handler message 2, which opens the main screen, while message 1
 * drives the once-per-second resend countdown kept in count.
 */
package com.drarotix.caseapplication.ui.activity.login;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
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

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarotix.caseapplication.MyApplication;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.WechatUserInfo;
import com.drarotix.caseapplication.entity.req.LoginByMsgReq;
import com.drarotix.caseapplication.entity.req.WxIsBindReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.XiaoeLoginRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.AdvertH5Activity;
import com.drarotix.caseapplication.ui.activity.MainActivity;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.DeviceUtils;
import com.drarotix.caseapplication.utils.RegexUtils;
import com.drarotix.caseapplication.utils.SPUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.RoundImageView;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录绑定手机号
 */
public class LoginBindPhoneActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivWechatAvatar)
    RoundImageView ivWechatAvatar;
    @BindView(R.id.tvWechatName)
    TextView tvWechatName;
    @BindView(R.id.tvNumFront)
    TextView tvNumFront;
    @BindView(R.id.etUser)
    EditText etUser;
    @BindView(R.id.llUser)
    LinearLayout llUser;
    @BindView(R.id.vline1)
    View vline1;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvGetVerify)
    TextView tvGetVerify;
    @BindView(R.id.llPassword)
    LinearLayout llPassword;
    @BindView(R.id.vline2)
    View vline2;
    @BindView(R.id.tvLoginBind)
    TextView tvLoginBind;
    @BindView(R.id.tvGetAgreement)
    TextView tvGetAgreement;
    @BindView(R.id.tvSecret)
    TextView tvSecret;
    @BindView(R.id.llAgreement)
    LinearLayout llAgreement;
    /**
     * Time in ms of the last back-arrow press that showed the exit hint; it starts at 0, so the
     * first press always shows the hint.
     */
    private long firstTime;
    /**
     * Seconds left on the resend countdown; set to 60 in init and after each accepted code
     * request, then decremented by handlerMessage.
     */
    private int count;
    /**
     * WeChat profile from the launching intent; its unionid goes into both the code request and
     * the bind request.
     */
    private WechatUserInfo userInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind_phone;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected void init() {
        // Needs a WechatUserInfo extra under "DATA"; the lines below use it with no null check.
        userInfo = (WechatUserInfo) getIntent().getSerializableExtra("DATA");
        tvWechatName.setText(userInfo.getNickname());
        // If the avatar URL fails to load, Glide shows the default patient avatar instead.
        Glide.with(mContext)
                .load(userInfo.getHeadimgurl())
                .apply(new RequestOptions().error(R.mipmap.icon_patient_avatar))
                .into(ivWechatAvatar);
        tvGetAgreement.setOnClickListener(this);
        tvSecret.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvLoginBind.setOnClickListener(this);
        tvGetVerify.setOnClickListener(this);
        // The bind button starts disabled and only the text watchers below enable it.
        tvLoginBind.setClickable(false);
        tvLoginBind.setSelected(false);

        etUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the bind button once both fields hold any text; unlike the code field's
                // watcher, this one does not require the code to be at least four characters.
                if (etUser == null || etPassword == null || TextUtils.isEmpty(etPassword.getText().toString())
                        | TextUtils.isEmpty(etUser.getText().toString())) {
                    tvLoginBind.setClickable(false);
                    tvLoginBind.setSelected(false);
                    tvLoginBind.setTextColor(getApplicationContext().getResources().getColor(R.color.color_9F9FA1));
                } else {
                    tvLoginBind.setSelected(true);
                    tvLoginBind.setTextColor(getApplicationContext().getResources().getColor(R.color.color_FFFFFF));
                    tvLoginBind.setClickable(true);
                }

                // The code button is only changed while it is visible. A valid mobile re-enables
                // it only when its label is back to the plain get_verify text, so typing during
                // the countdown cannot make it clickable.
                if (tvGetVerify != null && tvGetVerify.isShown()) {
                    //限制获取的检查  先判断手机号 11位

                    if (RegexUtils.isMobileExact(etUser.getText().toString())) {//手机号合法
                        if (tvGetVerify.getText().equals(mContext.getString(R.string.get_verify))) {
                            tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_F8B62B));
                            tvGetVerify.setClickable(true);
                        }
                    } else {//禁用
                        tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_A6A6B0));
                        tvGetVerify.setClickable(false);
                    }
                }

                // Once 11 characters are entered, focus moves to the code field; posting the
                // request defers it until the current text change has finished.
                if (etUser.getText().toString().trim().length() >= 11) {
                    etPassword.post(new Runnable() {
                        @Override
                        public void run() {
                            etPassword.requestFocus();
                        }
                    });
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pasting a 13-digit number, for example, keeps its first 11 digits and moves the
                // cursor to the end. The setText call re-enters this watcher, but the length is
                // then 11, so it does not loop.
                if (s.length() > 11) {
                    Toast.makeText(mContext, "输入不得超过11个字", Toast.LENGTH_SHORT).show();
                    CharSequence newStr = s.subSequence(0, 11);
                    etUser.setText(newStr.toString());
                    etUser.setSelection(etUser.getText().length());
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same empty check as the phone watcher; it returns early so the length rule below
                // only applies when both fields have text.
                if (etUser == null || etPassword == null || TextUtils.isEmpty(etPassword.getText().toString())
                        | TextUtils.isEmpty(etUser.getText().toString())) {
                    tvLoginBind.setClickable(false);
                    tvLoginBind.setSelected(false);
                    tvLoginBind.setTextColor(getApplicationContext().getResources().getColor(R.color.color_9F9FA1));
                    return;
                }
                // A code of 4 or more characters enables binding; 3 or fewer disables it.
                if (s.length() >= 4) {
                    tvLoginBind.setClickable(true);
                    tvLoginBind.setSelected(true);
                    tvLoginBind.setTextColor(getApplicationContext().getResources().getColor(R.color.color_FFFFFF));
                } else {
                    tvLoginBind.setClickable(false);
                    tvLoginBind.setSelected(false);
                    tvLoginBind.setTextColor(getApplicationContext().getResources().getColor(R.color.color_9F9FA1));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Starting countdown value before any code has been requested.
        count = 60;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {
        // Message 1 is one countdown tick. After a code request sets count to 60 and posts it at
        // once, the first tick shows 59. The last tick, about 59 seconds later, reaches 0, stops
        // the chain and restores the label.
        if (msg.what == 1) {
            count--;
            if (count > 0) {
                mhandler.sendEmptyMessageDelayed(1, 1000);
                tvGetVerify.setText(getApplicationContext().getResources().getString(R.string.get_next_verify, count));
            } else {
                mhandler.removeMessages(1);
                tvGetVerify.setText(getApplicationContext().getResources().getString(R.string.get_verify));

                // The button is re-enabled only if the phone field still holds a valid mobile; the
                // null check covers fields cleared when the views are unbound.
                if (etUser != null && RegexUtils.isMobileExact(etUser.getText().toString())) {
                    tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_F8B62B));
                    tvGetVerify.setClickable(true);
                }
            }
        } else if (msg.what == 2) {
            // Message 2 is posted after the second login step. Navigation happens only if the
            // application allows continuing, and finish removes this screen from the back stack.
            if (MyApplication.getInstance().isCanGoNext()) {
                Intent intent = new Intent();
                intent.setClass(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tvGetAgreement:
                Intent intent = new Intent(mContext, AdvertH5Activity.class);
                intent.putExtra("ACTION", mContext.getString(R.string.login_agreement));
                intent.putExtra("URL", "http://m.legal-docs.example/agreement/user_agreement.html");
                startActivity(intent);
                break;
            case R.id.ivBack:
                // Two presses of the back arrow within 2000 ms finish the screen; a slower press
                // only shows the hint and restarts the window.
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                } else {
                    finish();
                }
                break;
            case R.id.tvGetVerify:
                sendVerifyMsg();
                break;
            case R.id.tvLoginBind:
                // The progress dialog shown here is dismissed in each callback of bindPhone and
                // getXiaoeLogin.
                showPrograss();
                bindPhone();
                break;
            case R.id.tvSecret:
                intent = new Intent(mContext, AdvertH5Activity.class);
                intent.putExtra("ACTION", mContext.getString(R.string.login_secret));
                intent.putExtra("URL", "http://m.legal-docs.example/agreement/privacy.html");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the bind request from device data, the unionid, the typed phone and code, and the
     * push registration id, then sends it asynchronously.
     */
    private void bindPhone() {
        LoginByMsgReq req = new LoginByMsgReq();
        req.setUserType(2);
        req.setPlatForm(1);
        req.setSystemVersion(DeviceUtils.getSDKVersionName());
        req.setDeviceCode(DeviceUtils.getUniqueDeviceId());//唯一码
        req.setDeviceName(DeviceUtils.getDeviceName());
        req.setDeviceType(DeviceUtils.getDeviceType());
        req.setUnionid(userInfo.getUnionid());
        req.setMobile(etUser.getText().toString());
        req.setSecurityCode(etPassword.getText().toString());
        req.setRegisteId(JPushInterface.getRegistrationID(mContext));

        RetrofitUtil.getInstance().initRetrofit().wxBinding(req).enqueue(new Callback<BaseRespones<String>>() {
            @Override
            public void onResponse(Call<BaseRespones<String>> call, Response<BaseRespones<String>> response) {
                dismissPrograss();
                // Only code "0000" counts as success; the token is then the first value of the
                // "token" response header. If that header is missing or empty, or the application
                // does not allow continuing, nothing further happens and no message is shown.
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    //从响应头取token
                    Map<String, List<String>> headers = response.headers().toMultimap();
                    if (headers != null) {
                        if (headers.containsKey("token")) {
                            List<String> list = headers.get("token");
                            if (list != null && list.size() > 0) {
                                if (MyApplication.getInstance().isCanGoNext()) {
                                    SPUtils.getInstance().put("TOKEN", list.get(0));
                                    // The token is stored before this call, which runs as the
                                    // follow-up login step.
                                    getXiaoeLogin();
                                }
                            }
                        }
                    }
                } else {
                    // Falls back to a generic failure text when there is no body or its message is
                    // empty.
                    Toast.makeText(mContext.getApplicationContext(),
                            response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "绑定失败，请重试" : response.body().getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<String>> call, Throwable t) {
                dismissPrograss();
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Second login step: stores TOKEN_KEY and TOKEN_VALUE from the reply. It writes empty strings
     * when the reply has a non-"0000" code or no data.
     */
    private void getXiaoeLogin() {
        RetrofitUtil.getInstance().initRetrofit().xiaoeLogin().enqueue(new Callback<BaseRespones<XiaoeLoginRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<XiaoeLoginRsp>> call,
                                   Response<BaseRespones<XiaoeLoginRsp>> response) {
                dismissPrograss();
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    XiaoeLoginRsp data = response.body().getData();
                    if (data != null) {
                        SPUtils.getInstance().put("TOKEN_KEY", StringUtils.isEmpty(data.getTokenKey()) ? "" : data.getTokenKey());
                        SPUtils.getInstance().put("TOKEN_VALUE", StringUtils.isEmpty(data.getTokenValue()) ? "" : data
                                .getTokenValue());
                    } else {
                        SPUtils.getInstance().put("TOKEN_KEY", "");
                        SPUtils.getInstance().put("TOKEN_VALUE", "");
                    }
                } else {
                    SPUtils.getInstance().put("TOKEN_KEY", "");
                    SPUtils.getInstance().put("TOKEN_VALUE", "");
                }
                // Navigation is attempted whether or not the key/value pair was obtained.
                mhandler.sendEmptyMessage(2);
            }

            @Override
            public void onFailure(Call<BaseRespones<XiaoeLoginRsp>> call, Throwable t) {
                dismissPrograss();
                // A network failure still posts message 2, so navigation is attempted here too.
                mhandler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Requests an SMS code for the typed phone and the unionid; an empty phone field sends
     * nothing.
     */
    private void sendVerifyMsg() {
        if (TextUtils.isEmpty(etUser.getText().toString())) {
            return;
        }
        WxIsBindReq req = new WxIsBindReq();
        req.setMobile(etUser.getText().toString());
        req.setUnionid(userInfo.getUnionid());
        RetrofitUtil.getInstance().initRetrofit().getWxSecurityCode(req).enqueue(new Callback<BaseRespones>() {
            @Override
            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                if (response.body() != null) {
                    // Codes "6000" and "6002" both restart the 60-second countdown and disable the
                    // code button. Removing pending tick messages first stops an older countdown
                    // from running alongside the new one. Only "6000" also moves focus to the code
                    // field.
                    if ("6000".equals(response.body().getCode())) {
                        Toast.makeText(getApplicationContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        count = 60;
                        mhandler.removeMessages(1);
                        mhandler.sendEmptyMessage(1);
                        if (tvGetVerify != null && tvGetVerify.isShown()) {
                            tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_A6A6B0));
                            tvGetVerify.setClickable(false);
                        }
                        if (etPassword != null) {
                            etPassword.post(new Runnable() {
                                @Override
                                public void run() {
                                    etPassword.requestFocus();
                                }
                            });
                        }
                        return;
                    } else if ("6002".equals(response.body().getCode())) {
                        Toast.makeText(getApplicationContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        count = 60;
                        mhandler.removeMessages(1);
                        mhandler.sendEmptyMessage(1);
                        if (tvGetVerify != null && tvGetVerify.isShown()) {
                            tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_A6A6B0));
                            tvGetVerify.setClickable(false);
                        }
                        return;
                    }
                }
                // Any other reply, including a missing body, shows the server message or a generic
                // retry text if there is none.
                Toast.makeText(getApplicationContext(),
                        response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "请求失败，请重试" : response.body().getMsg(),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<BaseRespones> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }
}
