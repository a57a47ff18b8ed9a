/*
 * Runs a login screen with three ways in: phone number plus SMS code, username plus password, and
 * WeChat authorization through ShareSDK. Text watchers on the two input fields enable or grey out
 * the login and get-code buttons to match the current mode, and refreshView switches between the
 * two modes. Network calls go through RetrofitUtil. A successful phone or password login, or a
 * WeChat account that is already bound, continues to getXiaoeLogin, which saves a token pair and
 * then sends message 4. handlerMessage brings the ShareSDK callbacks, the 60-second code countdown
 * and that final step back onto the UI, and opens MainActivity when MyApplication allows it.
 */
package com.drarotix.caseapplication.ui.activity.login;

import android.content.Intent;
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

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.drarotix.caseapplication.MyApplication;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.WechatUserInfo;
import com.drarotix.caseapplication.entity.req.LoginByMsgReq;
import com.drarotix.caseapplication.entity.req.SendsmsReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.XiaoeLoginRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.AdvertH5Activity;
import com.drarotix.caseapplication.ui.activity.MainActivity;
import com.drarotix.caseapplication.ui.activity.personal.FindBackPwdActivity;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.DeviceUtils;
import com.drarotix.caseapplication.utils.KeyboardUtils;
import com.drarotix.caseapplication.utils.RegexUtils;
import com.drarotix.caseapplication.utils.SPUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.DemoUtils;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen that returns true from doubleClickQuit and false from isNeedEvent for its base
 * class, and gets its layout from activity_lauch_rebuild.
 */
public class LauchRebuildActivity extends BaseActivity{


    @BindView(R.id.etUser)
    EditText etUser;//手机
    @BindView(R.id.etPassword)
    EditText etPassword;//验证码
    @BindView(R.id.tvNumFront)
    TextView tvNumFront;//手机前缀
    @BindView(R.id.tvLoginSelector)
    TextView tvLoginSelector;//密码登陆 - 切换
    @BindView(R.id.tvLoginWay)
    TextView tvLoginWay;//前缀文字

    @BindView(R.id.tvGetVerify)
    TextView tvGetVerify;//获取验证码

    @BindView(R.id.tvLoginRegister)
    TextView tvLoginRegister;//登陆
    @BindView(R.id.llUser)
    LinearLayout llUser;//手机
    @BindView(R.id.llPassword)
    LinearLayout llPassword;//验证码
    @BindView(R.id.ivEyes)
    ImageView ivEyes;//眼睛 - 密码可见

    @BindView(R.id.ivBack)
    ImageView ivBack;//ivBack - 返回
    @BindView(R.id.tvFindPwd)
    TextView tvFindPwd;//找回密码
    @BindView(R.id.ivLoginByWechat)
    ImageView ivLoginByWechat;//微信登陆
    @BindView(R.id.vline1)
    View vline1;
    @BindView(R.id.vline2)
    View vline2;

    @BindView(R.id.tvSecret)
    TextView tvSecret;//privacy policy
    @BindView(R.id.tvGetAgreement)
    TextView tvGetAgreement;//user agreement

    /**
     * Seconds left on the get-code countdown. init and sendVerifyMsg set it back to 60 before a
     * run, and each message 5 lowers it by one.
     */
    private int count = 60;

    /**
     * Current mode, LOGIN_BY_PHONE or LOGIN_BY_PASSWORD. tvLoginSelector flips it, the watchers,
     * login and refreshView read it, and login sends it to the server as the login type.
     */
    private int loginType = LOGIN_BY_PHONE;//1是手机验证码，2是密码

    private boolean isUserEmpty = true;
    private boolean isPwdEmpty = true;

    /**
     * Time in milliseconds of the last back tap that showed the exit hint. It starts at 0, so the
     * first tap on ivBack can only show the hint.
     */
    private long firstTime;

    private static final int LOGIN_BY_PHONE = 1;
    private static final int LOGIN_BY_PASSWORD = 2;

    /**
     * Platform object set by callWechat. The ShareSDK callbacks and onComplete read userTags from
     * its db, so it must be assigned before any message 1 is handled.
     */
    private Platform plat;


    @Override
    protected boolean doubleClickQuit() {
        return true;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lauch_rebuild;
    }

    /**
     * Message codes 1 to 3 match those that the ShareSDK listener in callWechat sends on mhandler,
     * code 4 is sent by getXiaoeLogin, and code 5 is the countdown tick started by sendVerifyMsg
     * and re-sent from here. arg2 carries the platform action id and obj carries the payload.
     */
    @Override
    protected void handlerMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1://登录完成
                onComplete(plat, msg.arg2, (HashMap<String, Object>) msg.obj);
                break;
            case 2:
                onError(plat, msg.arg2, (Throwable) msg.obj);
                break;
            case 3:
                onCancel(plat, msg.arg2);
                break;
            case 4:
                // MainActivity opens and this screen finishes only when MyApplication.isCanGoNext
                // is true; otherwise the message does nothing.
                if (MyApplication.getInstance().isCanGoNext()) {
                    Intent intent=new Intent();
                    intent.setClass(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case 5://倒计時60s
                // Each tick lowers count first and then checks it. sendVerifyMsg sets 60 and sends
                // the first tick at once, which shows 59. Ticks then follow every second down to
                // 1. The 60th tick, about 59 seconds later, reaches 0 and restores the idle label.
                count--;
                if (count > 0) {
                    mhandler.sendEmptyMessageDelayed(5, 1000);
                    tvGetVerify.setText(getApplicationContext().getResources().getString(R.string.get_next_verify,count));
                } else {
                    // Clears any tick still queued so that a stray message 5 cannot start counting
                    // again below zero.
                    mhandler.removeMessages(5);
                    tvGetVerify.setText(getApplicationContext().getResources().getString(R.string.get_verify));

                    // The button becomes active again only if the field still holds an exact
                    // mobile number. Otherwise it stays greyed until the etUser watcher sees a
                    // valid number.
                    if (etUser != null && RegexUtils.isMobileExact(etUser.getText().toString())) {
                        tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_F8B62B));
                        tvGetVerify.setClickable(true);
                    }
                }
                break;
        }
    }

    @Override
    protected void init() {


        // The get-code button starts greyed and inert. It becomes active only once etUser holds an
        // exact mobile number, either in this watcher or in refreshView.
        tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_A6A6B0));
        tvGetVerify.setClickable(false);

        tvGetAgreement.setOnClickListener(this);
        tvSecret.setOnClickListener(this);

        loginType = LOGIN_BY_PHONE;

        isUserEmpty = true;
        isPwdEmpty = true;

        tvLoginSelector.setSelected(false);
        tvLoginRegister.setClickable(false);
        tvLoginRegister.setSelected(false);

        ivLoginByWechat.setOnClickListener(this);
        tvFindPwd.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvLoginRegister.setOnClickListener(this);
        tvLoginSelector.setOnClickListener(this);
        tvGetVerify.setOnClickListener(this);
        ivEyes.setOnClickListener(this);

        // Watches the phone or username field. It keeps the login button in step with both fields,
        // gates the get-code button on a valid number, jumps focus to the second field and caps
        // the input at 11 characters.
        etUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The login button is enabled only when both fields are non-empty and, in code mode,
                // the code has at least 4 characters. Both emptiness checks are
                // always evaluated because they are joined with a single &.
                if (etUser != null && etPassword != null && !TextUtils.isEmpty(etPassword.getText().toString()) & !TextUtils.isEmpty(etUser.getText().toString())
                        && (loginType != LOGIN_BY_PHONE || etPassword.getText().length() >= 4)) {


                    // Selected state, white text and clickable always change together. onViewClick
                    // tests isSelected, so the selected state is what actually allows login.
                    tvLoginRegister.setSelected(true);
                    tvLoginRegister.setTextColor(getApplicationContext().getResources().getColor(R.color.color_FFFFFF));
                    tvLoginRegister.setClickable(true);
                }else {

                    tvLoginRegister.setSelected(false);
                    tvLoginRegister.setTextColor(getApplicationContext().getResources().getColor(R.color.color_9F9FA1));
                    tvLoginRegister.setClickable(false);
                }

                // The get-code button is only touched while it is visible, which means phone mode.
                // A valid number re-enables it only when the label shows the idle text, so a
                // running countdown is not cut short. Any other text greys the button.
                if (tvGetVerify != null && tvGetVerify.isShown()) {
                    if (RegexUtils.isMobileExact(etUser.getText().toString())) {
                        if (tvGetVerify.getText().equals(mContext.getString(R.string.get_verify))) {
                            tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_F8B62B));
                            tvGetVerify.setClickable(true);
                        }
                    } else {
                        tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_A6A6B0));
                        tvGetVerify.setClickable(false);
                    }

                }

                // Once 11 or more characters are in the field, focus moves to the code or password
                // field. The move is posted so that it runs after the current text change has
                // finished.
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
            public void afterTextChanged(Editable s) {
                // An input longer than 11 characters, for example a pasted 13-digit string, is cut
                // to its first 11 and the cursor is moved to the end. The setText call fires this
                // watcher again, but the length is then 11, so it does not repeat.
                if (s.length() > 11) {
                    Toast.makeText(mContext, "输入不得超过11个字", Toast.LENGTH_SHORT).show();
                    CharSequence mSequence = s.subSequence(0, 11);
                    etUser.setText(mSequence.toString());
                    etUser.setSelection(etUser.getText().length());
                }

            }
        });


        // Watches the code or password field. Both fields must be non-empty. In code mode the
        // second field also needs at least 4 characters; in password mode any non-empty text is
        // enough.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (etUser != null && etPassword != null && !TextUtils.isEmpty(etPassword.getText().toString()) & !TextUtils.isEmpty(etUser.getText().toString())) {

                    if (loginType == LOGIN_BY_PHONE) {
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
                        tvLoginRegister.setClickable(true);
                        tvLoginRegister.setSelected(true);
                        tvLoginRegister.setTextColor(getApplicationContext().getResources().getColor(R.color.color_FFFFFF));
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

        // The countdown starts fresh, then refreshView applies the phone-mode layout. Clearing
        // etPassword there fires its watcher, which leaves the login button disabled.
        count=60;
        refreshView(loginType);

    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Two taps on ivBack within 2000 ms finish the activity. A slower tap only shows
                // the hint again and restarts the window.
                long nowTime = System.currentTimeMillis();
                if (nowTime - firstTime > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = nowTime;
                } else {
                    finish();
                }
                break;

            case R.id.ivLoginByWechat:
                callWechat();
                break;
            case R.id.tvFindPwd:

                openActivity(FindBackPwdActivity.class);

                break;
            case R.id.tvLoginRegister:

                // The click is checked against the selected state set by the watchers. Without
                // this check a tap with incomplete input would still reach login.
                if (tvLoginRegister.isSelected()){
                    KeyboardUtils.hideSoftInput(this);
                    login();

                }
                break;

            case R.id.tvLoginSelector://选择登陆方式
                // Switching mode always goes through refreshView, which also empties the password
                // field.
                loginType = (loginType == LOGIN_BY_PHONE) ? LOGIN_BY_PASSWORD : LOGIN_BY_PHONE;
                refreshView(loginType);
                break;
            case R.id.tvGetVerify:
                sendVerifyMsg();
                break;
            case R.id.ivEyes:
                // Toggling the eye swaps the field between visible and masked password text. The
                // swap is keyed off the selected state of the icon.
                ivEyes.setSelected(!ivEyes.isSelected());
                if (ivEyes.isSelected()) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {

                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                // The cursor is put back at the end of the current text after the input type
                // changes.
                etPassword.setSelection(etPassword.getText().length());


                break;
            case R.id.tvGetAgreement:
            {
                // Opens the user agreement page in AdvertH5Activity, passing the title under
                // ACTION and the page address under URL.
                Intent intent = new Intent(mContext, AdvertH5Activity.class);
                intent.putExtra("ACTION", mContext.getString(R.string.login_agreement));
                intent.putExtra("URL", "http://m.library-portal.example/agreement/user_agreement.html");
                startActivity(intent);
            }

                break;
            case R.id.tvSecret:
            {
                // Same as the agreement link, but with the privacy title and page.
                Intent intent = new Intent(mContext, AdvertH5Activity.class);
                intent.putExtra("ACTION", mContext.getString(R.string.login_secret));
                intent.putExtra("URL", "http://m.library-portal.example/agreement/privacy.html");
                startActivity(intent);
            }
                break;

        }
    }

    /**
     * Starts WeChat authorization only when DemoUtils.isValidClient accepts the client package;
     * otherwise it shows an install hint. Results come back through the listener below as messages
     * 1 to 3.
     */
    private void callWechat() {
        if (DemoUtils.isValidClient("com.tencent.mm")) {

            ShareSDK.setEnableAuthTag(true);
            plat = ShareSDK.getPlatform(Wechat.NAME);
            // Drops any stored account on the platform before requesting the user.
            plat.removeAccount(true);
            plat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // Each callback only packs its arguments into a Message and sends it on
                    // mhandler. All UI work then happens in handlerMessage and the public
                    // onComplete, onError and onCancel below.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg2 = i;
                    msg.obj = hashMap;
                    // Copies the userTags entry from the platform db into the result map, so it
                    // travels with the data passed to onComplete.
                    hashMap.put("userTags", plat.getDb().get("userTags"));
                    mhandler.sendMessage(msg);

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.arg2 = i;
                    msg.obj = throwable;
                    mhandler.sendMessage(msg);

                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Message msg = new Message();
                    msg.what = 3;
                    msg.arg2 = i;
                    msg.obj = plat;
                    mhandler.sendMessage(msg);
                }
            });

            // setActivity gives ShareSDK this activity before showUser(null) asks for the current
            // user's data.
            if (plat != null) {
                ShareSDK.setActivity(this);
                plat.showUser(null);
            }

        } else {
            Toast.makeText(mContext, "请安装微信，再进行分享", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the authorized WeChat user data into WechatUserInfo and asks the server, through
     * getWxIsBinding, whether that unionid is already bound. A progress indicator is shown here
     * and dismissed in every response path.
     */
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        showPrograss();
        hashMap.put("userTags", plat.getDb().get("userTags"));
        // The map is turned into a string by StringUtils.format and then parsed by Gson as JSON.
        // Only fields matching WechatUserInfo are filled, and the unionid is taken from the
        // result.
        String json = StringUtils.format("", hashMap);
        Gson gson = new Gson();
        final WechatUserInfo wechatUserInfo = gson.fromJson(json, WechatUserInfo.class);

        LoginByMsgReq loginByMsgReq = new LoginByMsgReq();
        loginByMsgReq.setUserType(2);
        loginByMsgReq.setPlatForm(1);
        loginByMsgReq.setSystemVersion(DeviceUtils.getSDKVersionName());
        loginByMsgReq.setDeviceCode(DeviceUtils.getUniqueDeviceId());
        loginByMsgReq.setDeviceName(DeviceUtils.getDeviceName());
        loginByMsgReq.setDeviceType(DeviceUtils.getDeviceType());
        loginByMsgReq.setUnionid(wechatUserInfo.getUnionid());
        loginByMsgReq.setRegisteId(JPushInterface.getRegistrationID(mContext));
        // The request carries user type 2, platform 1, the device details and the JPush
        // registration id, the same values login sends.
        RetrofitUtil.getInstance().initRetrofit().getWxIsBinding(loginByMsgReq).enqueue(new Callback<BaseRespones>() {
            @Override
            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                dismissPrograss();
                if (response.body() == null) {
                    Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Code 0041 sends the user to LoginBindPhoneActivity with the parsed
                // WechatUserInfo as DATA, and shows the server message or a default text.
                if ("0041".equals(response.body().getCode())) {
                    Toast.makeText(mContext.getApplicationContext(), StringUtils.isEmpty(response.body().getMsg()) ? "请绑定手机号" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mContext, LoginBindPhoneActivity.class);
                    intent.putExtra("DATA", wechatUserInfo);
                    openActivity(intent);
                    return;
                }
                // On 0000 the first value of the token response header is saved under TOKEN.
                // getXiaoeLogin is then called, but only when isCanGoNext allows. A missing or
                // empty header skips both steps.
                if ("0000".equals(response.body().getCode())) {

                    Map<String, List<String>> headers = response.headers().toMultimap();

                    if (headers != null && headers.containsKey("token")) {

                        List<String> data = headers.get("token");

                        if (data != null && data.size() > 0) {
                            if (MyApplication.getInstance().isCanGoNext()) {
                                SPUtils.getInstance().put("TOKEN", data.get(0));
                                getXiaoeLogin();
                            }
                        }
                    }

                }

                // For any code other than 0041, including after the 0000 branch, this shows the
                // server message, or a retry text when the message is empty.
                Toast.makeText(mContext.getApplicationContext(), StringUtils.isEmpty(response.body().getMsg()) ? "请求失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();

            }


            @Override
            public void onFailure(Call<BaseRespones> call, Throwable t) {
                dismissPrograss();
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();

            }
        });


    }

    /**
     * Called from handlerMessage case 2. It hides any progress indicator and shows a login error
     * toast.
     */
    public void onError(Platform platform, int i, Throwable throwable) {
        dismissPrograss();
        Toast.makeText(mContext, "登录错误", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called from handlerMessage case 3. It hides any progress indicator and shows a cancel toast.
     */
    public void onCancel(Platform platform, int i) {
        dismissPrograss();
        Toast.makeText(mContext, "登录取消", Toast.LENGTH_SHORT).show();
    }



    /**
     * Builds one request for both modes. Code mode fills securityCode, password mode fills
     * passWord, and in both the first field goes in as phone. Only code mode checks the number
     * format; in password mode any username is sent.
     */
    private void login() {

        LoginByMsgReq loginByMsgReq = new LoginByMsgReq();
        loginByMsgReq.setDeviceCode(DeviceUtils.getUniqueDeviceId());
        loginByMsgReq.setDeviceName(DeviceUtils.getDeviceName());
        loginByMsgReq.setDeviceType(DeviceUtils.getDeviceType());

        loginByMsgReq.setLoginType(loginType);
        String user = etUser.getText().toString();

        if (loginType == LOGIN_BY_PHONE) {
            //判断是否是手机格式
            if (RegexUtils.isMobileExact(user)) {

                loginByMsgReq.setSecurityCode(etPassword.getText().toString());
            } else {
                // Returns before any network call, so an invalid number never reaches the server.
                Toast.makeText(mContext, mContext.getString(R.string.please_input_correct_phone), Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            loginByMsgReq.setPassWord(etPassword.getText().toString());
        }


        loginByMsgReq.setPhone(user);
        loginByMsgReq.setPlatForm(1);
        // The request time is the current time in milliseconds, sent as a decimal string.
        loginByMsgReq.setRequestTime(new Date().getTime() + "");
        loginByMsgReq.setSystemVersion(DeviceUtils.getSDKVersionName());
        loginByMsgReq.setUserType(2);
        loginByMsgReq.setRegisteId(JPushInterface.getRegistrationID(mContext));
        RetrofitUtil.getInstance().initRetrofit().login(loginByMsgReq).enqueue(new Callback<BaseRespones<String>>() {
            @Override
            public void onResponse(Call<BaseRespones<String>> call, Response<BaseRespones<String>> response) {
                // On 0000 the flow continues straight to getXiaoeLogin, with no response header
                // read here. Any other result shows the server message, or a retry text when the
                // body is null.
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    if (MyApplication.getInstance().isCanGoNext()) {
                        getXiaoeLogin();
                    }
                } else {

                    Toast.makeText(getApplicationContext(), response.body() != null ? response.body().getMsg() : "请求失败，请重试", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<BaseRespones<String>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Applies the layout for a mode: prefix, get-code button, eye icon, hints, selector label and
     * input type. It clears the second field each time, so a code is never carried over as a
     * password or the other way round.
     */
    private void refreshView(int type) {
        if (type == LOGIN_BY_PHONE) {

            tvLoginWay.setText(getApplicationContext().getResources().getText(R.string.login_by_phone));

            tvNumFront.setVisibility(View.VISIBLE);
            // Follows the same rule as the etUser watcher, so switching back to phone mode during
            // a countdown does not re-enable the button early.
            if (RegexUtils.isMobileExact(etUser.getText().toString())) {
                if (tvGetVerify.getText().equals(mContext.getString(R.string.get_verify))) {
                    tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_F8B62B));
                    tvGetVerify.setClickable(true);
                }
            }else {
                tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_A6A6B0));
                tvGetVerify.setClickable(false);
            }
            tvGetVerify.setVisibility(View.VISIBLE);
            ivEyes.setVisibility(View.GONE);
            etUser.setHint(R.string.input_phone);
            etPassword.setHint(R.string.input_verify);

            tvLoginSelector.setText(getApplication().getResources().getText(R.string.login_by_password));
            // A phone keypad is used for the SMS code. Setting the text to an empty string fires
            // the etPassword watcher, which disables the login button.
            etPassword.setInputType(InputType.TYPE_CLASS_PHONE);
            etPassword.setText("");


        } else {
            // The eye is reset to unselected to match the masked input type set below.
            ivEyes.setSelected(false);
            ivEyes.setVisibility(View.VISIBLE);
            tvLoginWay.setText(getApplicationContext().getResources().getText(R.string.login_by_password));

            tvNumFront.setVisibility(View.GONE);
            tvGetVerify.setVisibility(View.GONE);
            etUser.setHint(R.string.input_username);
            etPassword.setHint(R.string.input_password);
            tvLoginSelector.setText(getApplication().getResources().getText(R.string.login_by_phone));
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etPassword.setText("");


        }

    }

    /**
     * Requests an SMS code with code type 1 for the number in etUser. Nothing happens if the field
     * is empty. The countdown starts only after the server replies 6000 or 6002.
     */
    private void sendVerifyMsg() {
        if (!TextUtils.isEmpty(etUser.getText().toString())) {

            SendsmsReq sendsmsReq = new SendsmsReq();
            sendsmsReq.setPhone(etUser.getText().toString());
            sendsmsReq.setSecurityCodeType(1);
            RetrofitUtil.getInstance().initRetrofit().getVerifyNum(sendsmsReq).enqueue(new Callback<BaseRespones>() {
                @Override
                public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {

                    if (response.body()!=null){
                        // 6000 and 6002 both restart the countdown from 60 and grey the button.
                        // Only 6000 also moves focus to the code field.
                        if ("6000".equals(response.body().getCode())) {

                            Toast.makeText(getApplicationContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            count = 60;
                            // Removing queued ticks before sending a new one keeps a single
                            // countdown chain; two chains would lower count twice per second.
                            mhandler.removeMessages(5);
                            mhandler.sendEmptyMessage(5);
                            if (tvGetVerify != null && tvGetVerify.isShown()) {
                                tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_A6A6B0));
                                tvGetVerify.setClickable(false);
                            }

                            if (etPassword != null){

                                etPassword.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        etPassword.requestFocus();
                                    }
                                });
                            }

                            return;
                        }else if ("6002".equals(response.body().getCode())) {

                            Toast.makeText(getApplicationContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            count = 60;
                            mhandler.removeMessages(5);
                            mhandler.sendEmptyMessage(5);
                            if (tvGetVerify != null && tvGetVerify.isShown()) {
                                tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_A6A6B0));
                                tvGetVerify.setClickable(false);
                            }
                            return;
                        }
                    }
                    // Reached for a null body or any other code. It shows the server message, or a
                    // resend hint when the body or message is empty.
                    Toast.makeText(getApplicationContext(), response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "请求失败，请重新发送" : response.body().getMsg(), Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onFailure(Call<BaseRespones> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * Last step of every successful login path. It stores TOKEN_KEY and TOKEN_VALUE from the
     * response, or empty strings when the call fails or returns no data, then sends message 4.
     */
    private void getXiaoeLogin() {
        RetrofitUtil.getInstance().initRetrofit().xiaoeLogin().enqueue(new Callback<BaseRespones<XiaoeLoginRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<XiaoeLoginRsp>> call, Response<BaseRespones<XiaoeLoginRsp>> response) {
                dismissPrograss();
                // A null body and any code other than 0000 both count as failure and store empty
                // strings. Blank fields in a successful response are also stored as empty strings.
                boolean isSuccess = response.body() != null && "0000".equals(response.body().getCode());

                if (isSuccess) {
                    XiaoeLoginRsp data = response.body().getData();
                    if (data != null) {
                        SPUtils.getInstance().put("TOKEN_KEY", StringUtils.isEmpty(data.getTokenKey()) ? "" : data.getTokenKey());
                        SPUtils.getInstance().put("TOKEN_VALUE", StringUtils.isEmpty(data.getTokenValue()) ? "" : data.getTokenValue());
                    } else {
                        SPUtils.getInstance().put("TOKEN_KEY", "");
                        SPUtils.getInstance().put("TOKEN_VALUE", "");
                    }
                } else {
                    SPUtils.getInstance().put("TOKEN_KEY", "");
                    SPUtils.getInstance().put("TOKEN_VALUE", "");
                }
                // Message 4 is sent whether this call succeeds or fails, so MainActivity still
                // opens when isCanGoNext allows, even without the token pair.
                mhandler.sendEmptyMessage(4);
            }

            @Override
            public void onFailure(Call<BaseRespones<XiaoeLoginRsp>> call, Throwable t) {
                dismissPrograss();
                mhandler.sendEmptyMessage(4);
            }
        });
    }


}
