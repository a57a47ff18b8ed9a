/*
 * Lets the user set a login password by typing it twice. init makes the activity the click
 * listener of the back icon, save button, two eye icons and root layout; onViewClick then hides
 * the keyboard, toggles visibility or calls save. Despite their names, etOldPwd holds the new
 * password and etNewPwd the confirmation. save checks both fields and sends them in a ChangePwdReq
 * through setLoginPassword. It closes the screen only when the server answers with code "0000".
 */
package com.drarotix.caseapplication.ui.activity.personal;

import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.req.ChangePwdReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.KeyboardUtils;
import com.drarotix.caseapplication.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetLoginPwdActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvOldPwd)
    TextView tvOldPwd;//标题

    @BindView(R.id.etOldPwd)
    EditText etOldPwd;//新密码

    @BindView(R.id.etNewPwd)
    EditText etNewPwd;//确认密码

    @BindView(R.id.tvSave)
    TextView tvSave;//保存

    @BindView(R.id.ivEyesOne)
    ImageView ivEyesOne;//新密码显示隐藏

    @BindView(R.id.ivEyesTwo)
    ImageView ivEyesTwo;//确认密码显示隐藏

    @BindView(R.id.llRoot)
    LinearLayout llRoot;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_login_pwd;
    }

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

    @Override
    protected void init() {
        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ivEyesOne.setOnClickListener(this);
        ivEyesTwo.setOnClickListener(this);
        llRoot.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSave:
                save();
                break;
            // The root layout receives taps outside the fields, so tapping empty space closes the
            // soft keyboard.
            case R.id.llRoot:
                //软键盘收起
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.ivEyesOne:
                // The icon's selected state is the only record of whether the first field shows
                // plain text; each tap flips it and the input type follows.
                ivEyesOne.setSelected(!ivEyesOne.isSelected());
                if (ivEyesOne.isSelected()) {
                    //显示密码
                    etOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //隐藏密码
                    etOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor to the start, which is why the
                // selection is set again here.
                etOldPwd.setSelection(etOldPwd.getText().length());//移动光标到当前最后一位
                break;

            case R.id.ivEyesTwo:
                // Same toggle as above, applied to the confirmation field with its own icon state.
                ivEyesTwo.setSelected(!ivEyesTwo.isSelected());
                if (ivEyesTwo.isSelected()) {
                    //显示密码
                    etNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //隐藏密码
                    etNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                etNewPwd.setSelection(etNewPwd.getText().length());//移动光标到当前最后一位
                break;
        }
    }

    /**
     * 设置登录密码
     */
    private void save(){
        // The blank checks below use trimmed copies, but the untrimmed strings go into the
        // request, and the two values are not compared here.
        String newPwd = etOldPwd.getText().toString();
        String affimrPwd = etNewPwd.getText().toString();
        // Whitespace-only input such as three spaces trims to empty and is rejected with a toast
        // before any request is made.
        if (StringUtils.isEmpty(newPwd.trim())){
            Toast.makeText(mContext,"新密码不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(affimrPwd.trim())){
            Toast.makeText(mContext,"确认密码不能为空",Toast.LENGTH_SHORT).show();
            return;
        }

        ChangePwdReq req = new ChangePwdReq();
        req.setNewPassword(newPwd);//新密码
        req.setAffirmPassword(affimrPwd);//确认密码
        RetrofitUtil.getInstance().initRetrofit().setLoginPassword(req).enqueue(new Callback<BaseRespones>() {
            @Override
            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                // A missing body is reported as a failed setting and the screen stays open.
                if (response.body() == null) {
                    Toast.makeText(mContext,"设置失败",Toast.LENGTH_SHORT).show();
                    return;
                }
                // On code "0000" the server msg, or a default when it is empty, is shown and the
                // activity finishes. Any other code keeps the typed values so the user can retry.
                if ("0000".equals(response.body().getCode())){
                    Toast.makeText(mContext,StringUtils.isEmpty(response.body().getMsg())?"设置成功":response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(mContext,StringUtils.isEmpty(response.body().getMsg())?"设置失败":response.body().getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones> call, Throwable t) {
                // Transport or parsing errors leave the screen and its input unchanged.
                Toast.makeText(mContext,"操作失败，请重试",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
