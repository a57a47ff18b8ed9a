/*
 * Lets the user change either their password or their mobile number, chosen by the "ACTION" intent
 * extra: "CHANGE_PHONE" shows the phone section, and anything else, including no extra, shows the
 * password section. In each mode a MultiTextWatcher over that mode's fields sets the confirm
 * button's selected flag, and a click on the button runs updatePhone or resetPwd only while that
 * flag is set. In phone mode, sendVerifyMsg asks for an SMS code and, when that succeeds, starts a
 * 60-step countdown that handlerMessage advances through mhandler. A successful change shows a
 * ResultStateDialog whose dismissal finishes the screen, and onDestroy dismisses any dialog still
 * open.
 */
package com.drarotix.caseapplication.ui.activity.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.UserInfo;
import com.drarotix.caseapplication.entity.req.ChangePwdReq;
import com.drarotix.caseapplication.entity.req.SendsmsReq;
import com.drarotix.caseapplication.entity.req.UpdatePhoneReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.KeyboardUtils;
import com.drarotix.caseapplication.utils.RegexUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.MultiTextWatcher;
import com.drarotix.caseapplication.view.dialog.ResultStateDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etOldPwd)
    EditText etOldPwd;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etConfrimPwd)
    EditText etConfrimPwd;
    @BindView(R.id.llPassword)
    LinearLayout llPassword;
    @BindView(R.id.etInputPhone)
    EditText etInputPhone;
    @BindView(R.id.tvGetVerify)
    TextView tvGetVerify;
    @BindView(R.id.etInputVerify)
    EditText etInputVerify;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.tvConfrimChange)
    TextView tvConfrimChange;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.ivEyesOne)
    ImageView ivEyesOne;
    @BindView(R.id.ivEyesTwo)
    ImageView ivEyesTwo;
    @BindView(R.id.ivEyesThree)
    ImageView ivEyesThree;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;

    private boolean isToast = true;
    /**
     * Seconds left before another code can be requested. It is set to 60 on entering phone mode
     * and again each time a code is sent, then lowered by handlerMessage.
     */
    private int count;
    /**
     * Fields the MultiTextWatcher checks for the current mode: the phone and code fields, or the
     * old, new and confirm password fields.
     */
    private ArrayList<EditText> editTexts;
    private MultiTextWatcher textWatcher;
    @BindView(R.id.etFocus)
    EditText etFocus;
    private Intent intent;
    /**
     * Stays null unless the intent carried a non-empty "ACTION" extra; only the value
     * "CHANGE_PHONE" selects phone mode.
     */
    private String action;
    /**
     * Created on the first success and reused after that; released in onDestroy.
     */
    private ResultStateDialog resultStateDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {
        // Each message 1 lowers count and then either schedules the next message a second later or
        // ends the countdown. Example: a sent code sets count to 60 and posts message 1 at once,
        // so the label shows 59, then 58 a second later, and so on down to 1 after 58 seconds; the
        // next message brings count to 0 and restores the plain label.
        if (msg.what == 1) {
            count--;
            if (count > 0) {
                mhandler.sendEmptyMessageDelayed(1, 1000);
                tvGetVerify.setText(getApplicationContext().getResources().getString(R.string.get_next_verify,count));
            } else {
                // Clears any message 1 still queued before the plain label is restored and the
                // view is made clickable again.
                mhandler.removeMessages(1);
                tvGetVerify.setText(getApplicationContext().getResources().getString(R.string.get_verify));
                tvGetVerify.setClickable(true);
            }
        }
    }

    @Override
    protected void init() {
        // Reads the mode once at start; a missing or empty extra leaves action null, which selects
        // password mode.
        if(getIntent() !=null){
            intent=getIntent();
            if(!StringUtils.isEmpty(intent.getStringExtra("ACTION"))){
                action =intent.getStringExtra("ACTION");
            }
        }
        tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_A6A6B0));
        tvGetVerify.setClickable(false);
        editTexts = new ArrayList<>();
        if(!StringUtils.isEmpty(action) && "CHANGE_PHONE".equals(action)){
            tvPhoneNum.setText(UserInfo.getInstance().getMobile());
            llPhone.setVisibility(View.VISIBLE);
            llPassword.setVisibility(View.GONE);
            tvTitle.setText(getApplicationContext().getResources().getString(R.string.change_phone));
            editTexts.add(etInputPhone);
            editTexts.add(etInputVerify);
            textWatcher = new MultiTextWatcher(editTexts);
            textWatcher.setOnChangeListener(new MultiTextWatcher.OnChangeListener() {
                @Override
                public void edittextTextState(boolean normalBtnState) {
                    // The selected flag set here is what onViewClick checks before submitting, and
                    // the button's alpha drops to 0.6 while the flag is off.
                    tvConfrimChange.setSelected(normalBtnState);
                    tvConfrimChange.setAlpha(normalBtnState ? 1f : 0.6f);
                    // The code link follows the phone field: a full mobile number re-enables it,
                    // and anything else greys it out.
                    if (tvGetVerify != null && tvGetVerify.isShown()) {
                        if (RegexUtils.isMobileExact(etInputPhone.getText().toString())) {
                            // Re-enabled only when its text is the plain prompt, so typing during
                            // a countdown leaves the counting label alone and still unclickable.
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
            });
            count=60;

        }else{
            // Only password mode wires the root tap, which hides the keyboard, and the three eye
            // toggles; in phone mode these views get no listener from here.
            llRoot.setOnClickListener(this);
            ivEyesOne.setOnClickListener(this);
            ivEyesTwo.setOnClickListener(this);
            ivEyesThree.setOnClickListener(this);
            llPassword.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.GONE);
            tvTitle.setText(getApplicationContext().getResources().getString(R.string.change_password));
            editTexts.add(etOldPwd);
            editTexts.add(etNewPwd);
            editTexts.add(etConfrimPwd);
            textWatcher =new MultiTextWatcher(editTexts);
            textWatcher.setOnChangeListener(new MultiTextWatcher.OnChangeListener() {
                @Override
                public void edittextTextState(boolean normalBtnState) {
                    tvConfrimChange.setSelected(normalBtnState);
                    tvConfrimChange.setAlpha(normalBtnState ? 1f : 0.6f);
                }
            });
        }


        // The back, code link and confirm listeners are attached in both modes.
        ivBack.setOnClickListener(this);
        tvGetVerify.setOnClickListener(this);
        tvConfrimChange.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivEyesOne:
                // The eye's selected state is the show/hide flag: selected shows the old password
                // as plain text, and unselected masks it again. The new and confirm fields follow
                // the same pattern below.
                ivEyesOne.setSelected(!ivEyesOne.isSelected());
                if (ivEyesOne.isSelected()) {
                    etOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the caret back at the end of the text after the input type changes.
                etOldPwd.setSelection(etOldPwd.getText().length());
                break;
            case R.id.ivEyesTwo:
                ivEyesTwo.setSelected(!ivEyesTwo.isSelected());
                if (ivEyesTwo.isSelected()) {
                    etNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                etNewPwd.setSelection(etNewPwd.getText().length());
                break;
            case R.id.ivEyesThree:
                ivEyesThree.setSelected(!ivEyesThree.isSelected());
                if (ivEyesThree.isSelected()) {
                    etConfrimPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etConfrimPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                etConfrimPwd.setSelection(etConfrimPwd.getText().length());
                break;
            case R.id.llRoot:
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.tvConfrimChange:
                KeyboardUtils.hideSoftInput(this);
                // The selected flag set by the text watcher gates submission; while it is off, a
                // fixed empty-input toast is shown and no request is made.
                if (tvConfrimChange.isSelected()) {
                    if("CHANGE_PHONE".equals(action)){
                        updatePhone();
                    }else{
                        resetPwd();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "输入内容不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvGetVerify:
                sendVerifyMsg();
                break;
        }
    }

    /**
     * 修改密码
     */
    private void resetPwd(){
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String confrimPwd = etConfrimPwd.getText().toString();
        // The checks run in order: old, new, confirm, then match. The first failure shows its own
        // message and returns, so no request is sent.
        if(StringUtils.isEmpty(oldPwd)){
            Toast.makeText(mContext,mContext.getString(R.string.old_pwd_empty),Toast.LENGTH_SHORT).show();
            return;
        }
        if(StringUtils.isEmpty(newPwd)){
            Toast.makeText(mContext,mContext.getString(R.string.new_pwd_empty),Toast.LENGTH_SHORT).show();
            return;
        }
        if(StringUtils.isEmpty(confrimPwd)){
            Toast.makeText(mContext,mContext.getString(R.string.confrim_pwd_empty),Toast.LENGTH_SHORT).show();
            return;
        }
        // An exact string comparison, so "abc" and "abc " count as different.
        if(!newPwd.equals(confrimPwd)){
            Toast.makeText(mContext,mContext.getString(R.string.new_pwd_equals_confrim_pwd),Toast.LENGTH_SHORT).show();
            return;
        }
        // The confirm value is sent as well, next to the old and new passwords.
        ChangePwdReq changePwdReq =new ChangePwdReq();
        changePwdReq.setOldPassword(oldPwd);
        changePwdReq.setNewPassword(newPwd);
        changePwdReq.setAffirmPassword(confrimPwd);
        // The request is enqueued, so the callbacks run after this method returns and may arrive
        // after the user has left the screen.
        RetrofitUtil.getInstance().initRetrofit().changePassword(changePwdReq)
        .enqueue(new Callback<BaseRespones>() {
            @Override
            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                // Only a body whose code is "6016" counts as success; any other code, or a missing
                // body, goes to the toast below.
                if(response.body()!=null&&"6016".equals(response.body().getCode())){
                    // A screen left while the request ran has no window for the dialog.
                    if(isFinishing()){
                        return;
                    }
                    if(resultStateDialog ==null){
                        resultStateDialog =new ResultStateDialog(mContext);
                    }
                    // show is called before the text and icon are set, and each success sets a new
                    // dismiss listener, so closing the dialog in any way finishes the activity.
                    resultStateDialog.show();
                    resultStateDialog.setTvResult("密码修改成功");
                    resultStateDialog.setIvResult(R.mipmap.icon_success);
                    resultStateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                }else{
                    // Shows the server's msg when there is one and a fixed fallback text
                    // otherwise; the screen stays open for another try.
                    Toast.makeText(mContext,response.body()==null||StringUtils.isEmpty(response.body().getMsg())?"操作失败":response.body().getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones> call, Throwable t) {
                // Network or parsing failures arrive here instead of in onResponse and get a fixed
                // retry message.
                Toast.makeText(getApplicationContext(),"修改失败，请重试",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 手机号更新
     */
    private  void updatePhone(){
        String phoneNum =etInputPhone.getText().toString();
        String verifyCode = etInputVerify.getText().toString();
        // Only emptiness is checked before submitting; the number's format is tested only by the
        // text watcher, to enable the code link.
        if(StringUtils.isEmpty(phoneNum)){
            Toast.makeText(mContext,mContext.getString(R.string.phonenum_empty),Toast.LENGTH_SHORT).show();
            return;
        }
        if(StringUtils.isEmpty(verifyCode)){
            Toast.makeText(mContext,mContext.getString(R.string.verify_empty),Toast.LENGTH_SHORT).show();
            return;
        }
        UpdatePhoneReq updatePhoneReq =new UpdatePhoneReq();
        updatePhoneReq.setPhone(phoneNum);
        updatePhoneReq.setSecurityCode(verifyCode);
        // Follows the same flow as the password request: "6016" means success and uses the shared
        // dialog; anything else shows a toast.
        RetrofitUtil.getInstance().initRetrofit().updatePhone(updatePhoneReq)
                .enqueue(new Callback<BaseRespones<String>>() {
                    @Override
                    public void onResponse(Call<BaseRespones<String>> call, Response<BaseRespones<String>> response) {
                        if(response.body()!=null&&"6016".equals(response.body().getCode())){
                            if(isFinishing()){
                                return;
                            }
                            if(resultStateDialog ==null){
                                resultStateDialog =new ResultStateDialog(mContext);
                            }
                            resultStateDialog.show();
                            resultStateDialog.setTvResult("手机号码修改成功");
                            resultStateDialog.setIvResult(R.mipmap.icon_success);
                            resultStateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            });
                        }else{
                            Toast.makeText(mContext,response.body()==null||StringUtils.isEmpty(response.body().getMsg())?"修改失败，请重试":response.body().getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRespones<String>> call, Throwable t) {
                        Toast.makeText(getApplicationContext(),"修改失败，请重试",Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * 发送验证码
     */
    private void sendVerifyMsg() {
        // Does nothing when the phone field is empty; the number's format is not checked again
        // here.
        if (!TextUtils.isEmpty(etInputPhone.getText().toString())) {
            SendsmsReq sendsmsReq =new SendsmsReq();
            sendsmsReq.setPhone(etInputPhone.getText().toString());
            sendsmsReq.setSecurityCodeType(2);
            RetrofitUtil.getInstance().initRetrofit().updPhoneNumberSendSms(sendsmsReq).enqueue(
                    new Callback<BaseRespones>() {
                        @Override
                        public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                            // This request counts "6000", not "6016", as success, and shows the
                            // server's msg in that case too.
                            if(response.body()!=null&&"6000".equals(response.body().getCode())){
                                Toast.makeText(getApplicationContext(),response.body().getMsg(),Toast.LENGTH_SHORT).show();
                                // Restarts the countdown from 60. Removing any queued message 1
                                // first stops a second successful request from running two chains
                                // that would count down twice as fast.
                                count=60;
                                mhandler.removeMessages(1);
                                mhandler.sendEmptyMessage(1);
                                // Greys out the code link and makes it unclickable while the
                                // countdown text is shown.
                                if (tvGetVerify != null && tvGetVerify.isShown()) {
                                    tvGetVerify.setTextColor(ContextCompat.getColor(mContext, R.color.color_A6A6B0));
                                    tvGetVerify.setClickable(false);
                                }
                                // Focus moves to the code field through post, so the request for
                                // focus runs after the current UI work.
                                if (etInputVerify != null && etInputPhone.isShown()) {
                                    etInputVerify.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            etInputVerify.requestFocus();
                                        }
                                    });
                                }
                            }else{
                                Toast.makeText(getApplicationContext(),response.body()==null||StringUtils.isEmpty(response.body().getMsg())?"请求失败，请重试":response.body().getMsg(),Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRespones> call, Throwable t) {
                            Toast.makeText(getApplicationContext(),"请求失败，请重试",Toast.LENGTH_SHORT).show();
                        }
                    }
            );

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so it does not outlive the activity's window, then drops the
        // reference.
        if(resultStateDialog !=null){
            resultStateDialog.dismiss();
            resultStateDialog =null;
        }
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }
}
