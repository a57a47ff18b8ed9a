/*
 * Drives the settings menu: cache size and clearing, help, feedback, security and in-app web
 * pages, update checks and logout. Cache work runs on plain threads from two Runnables built in
 * init. They report back through mhandler with what 1 (size read) or 2 (cache cleared), and
 * handlerMessage then updates tvMemoryNum. logout posts a LogoutReq, and on any HTTP response it
 * wipes the stored token and the UserInfo fields. It then closes the main activity and opens
 * LauchRebuildActivity.
 */
package com.drarotix.caseapplication.ui.activity.personal;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.drarotix.caseapplication.MyApplication;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.UserInfo;
import com.drarotix.caseapplication.entity.req.LogoutReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.AdvertH5Activity;
import com.drarotix.caseapplication.ui.activity.login.LauchRebuildActivity;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.CacheDiskStaticUtils;
import com.drarotix.caseapplication.utils.Constants;
import com.drarotix.caseapplication.utils.FileUtils;
import com.drarotix.caseapplication.utils.SPUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.utils.UpgradeUtils;
import com.xiaoe.shop.webcore.core.XiaoEWeb;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.rlClear)
    RelativeLayout rlClear;//清除缓存

    @BindView(R.id.rlAbout)
    RelativeLayout rlAbout;//关于我们

    @BindView(R.id.rlSafe)
    RelativeLayout rlSafe;//账号与安全

    @BindView(R.id.rlHelp)
    RelativeLayout rlHelp;//帮助

    @BindView(R.id.rlAgreenment)
    RelativeLayout rlAgreenment;//用户服务协议

    @BindView(R.id.rlSecret)
    RelativeLayout rlSecret;//隐私政策

    @BindView(R.id.rlFeedback)
    RelativeLayout rlFeedback;//意见反馈

    @BindView(R.id.ivBack)
    ImageView ivBack;//返回

    @BindView(R.id.tvIsNew)
    TextView tvIsNew;//当前版本

    @BindView(R.id.tvExit)
    TextView tvExit;//退出

    @BindView(R.id.tvNetNow)
    TextView tvNetNow;

    @BindView(R.id.tvMemoryNum)
    TextView tvMemoryNum;//缓存大小

    @BindView(R.id.rlCheckUpdate)
    RelativeLayout rlCheckUpdate;

    /**
     * Built once in init and started on a new Thread for each use; neither runnable touches views
     * directly.
     */
    Runnable getSizeRunnable;
    Runnable deleteRunnable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {
        // msg.obj carries a boxed Long from the runnables, which the cast unboxes; any other
        // payload type would throw ClassCastException.
        long size;
        switch (msg.what) {
            case 1:
                size = (long) msg.obj;
                tvMemoryNum.setText(FileUtils.getFormatSize(size));
                break;
            // Sent after clearAllCache with the value it returns, so the label is refreshed along
            // with the toast.
            case 2:
                size = (long) msg.obj;
                Toast.makeText(mContext, "清理成功", Toast.LENGTH_SHORT)
                        .show();
                tvMemoryNum.setText(FileUtils.getFormatSize(size));
                break;
        }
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
        // Initial estimate in whole kilobytes from two separate caches, each truncated by the int
        // cast: 5,000 and 3,000 bytes give 4 + 2 = 6.
        int cacheInt1 = (int) (FileUtils.getAllCache(mContext) / 1024.0);
        int cacheInt2 = (int) (CacheDiskStaticUtils.getCacheSize() / 1024.0);
        getSizeRunnable = new Runnable() {
            @Override
            public void run() {
                // This later result counts only FileUtils.getAllCache, and it replaces the
                // combined kilobyte figure set in init.
                long size = FileUtils.getAllCache(mContext);
                Message msg = Message.obtain();
                msg.obj = size;
                msg.what = 1;
                // The size travels through mhandler to handlerMessage, which sets the label; this
                // worker thread never updates the view itself.
                mhandler.sendMessage(msg);
            }
        };
        deleteRunnable = new Runnable() {
            @Override
            public void run() {
                long size = FileUtils.clearAllCache(mContext);
                Message msg = Message.obtain();
                msg.obj = size;
                msg.what = 2;
                mhandler.sendMessage(msg);
            }
        };
        // Filled at once, so the label has a value while the background sizing thread is still
        // running.
        tvMemoryNum.setText(getApplicationContext().getResources().getString(R.string.memory, cacheInt1 + cacheInt2));
        tvIsNew.setText("当前版本V1.4.4");
        ivBack.setOnClickListener(this);
        rlSafe.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        rlAgreenment.setOnClickListener(this);
        rlHelp.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlClear.setOnClickListener(this);
        rlCheckUpdate.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        rlSecret.setOnClickListener(this);

        // The environment label depends only on whether BASE_URL contains the text "test".
        if (Constants.BASE_URL.contains("test")) {
            tvNetNow.setText("当前环境-测试");
        } else {
            tvNetNow.setText("当前环境-正式");
        }
        // Started last, after tvMemoryNum has its first text, so the formatted size from message 1
        // overwrites it.
        new Thread(getSizeRunnable).start();

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rlCheckUpdate:
                // A new UpgradeUtils bound to this activity is created on each tap.
                new UpgradeUtils(this).checkUpdate();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlAbout:
                //关于我们
                Intent intentAbout = new Intent(mContext, AdvertH5Activity.class);
                intentAbout.putExtra("ACTION", mContext.getString(R.string.about));
                intentAbout.putExtra("URL", "http://m.medcase.example/agreement/about/about.html");
                startActivity(intentAbout);
                break;
            case R.id.rlSafe:
                //账号与安全
                openActivity(SafeSettingActivity.class);
                break;
            case R.id.rlHelp:
                //帮助
                openActivity(HelpActivity.class);
                break;
            case R.id.rlAgreenment:
                Intent intent = new Intent(mContext, AdvertH5Activity.class);
                intent.putExtra("ACTION", mContext.getString(R.string.login_agreement));
                intent.putExtra("URL", "http://m.medcase.example/agreement/user_agreement.html");
                startActivity(intent);
                break;
            case R.id.rlFeedback:
                openActivity(FeedbackActivity.class);
                break;
            case R.id.rlClear:
                // Each tap starts its own thread; the toast and new size come back as message 2.
                new Thread(deleteRunnable).start();
                break;
            case R.id.tvExit:
                logout();
                break;
            case R.id.rlChangeNet:
                logout();
                //切换环境
                if (Constants.BASE_URL.equals("http://test.medcase.example/")) {
                    Constants.BASE_URL = "http://api.medcase.example/";
                    tvNetNow.setText("当前环境-正式");
                } else {
                    Constants.BASE_URL = "http://test.medcase.example/";
                    tvNetNow.setText("当前环境-测试");
                }
                break;
            case R.id.rlSecret:
                Intent intent2 = new Intent(mContext, AdvertH5Activity.class);
                intent2.putExtra("ACTION", mContext.getString(R.string.login_secret));
                intent2.putExtra("URL", "http://m.medcase.example/agreement/privacy.html");
                startActivity(intent2);
                break;
        }
    }

    /**
     * 退出登录
     */
    private void logout(){
        LogoutReq logoutReq = new LogoutReq();
        logoutReq.setUserType(2);
        RetrofitUtil.getInstance().initRetrofit().logout(logoutReq).enqueue(new Callback<BaseRespones>() {
            @Override
            public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                //判断缓存对象是否为空
                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("TOKEN"))) {
                    SPUtils.getInstance().put("TOKEN", "");
                }

                UserInfo.getInstance().setProfessionalName("");
                //医院或者机构名称
                UserInfo.getInstance().setOrganizationName("");
                //认证状态

                UserInfo.getInstance().setAuthStatus(-1);
                //医生姓名

                UserInfo.getInstance().setDoctorName("");
                //头像
                UserInfo.getInstance().setHeadPortrait("");
                UserInfo.getInstance().setNeedChange("");
                XiaoEWeb.userLogout(mContext.getApplicationContext());
                // The main activity is finished before LauchRebuildActivity opens, so it is not
                // left underneath the new screen.
                if (MyApplication.getInstance().getMainActivity() != null) {
                    MyApplication.getInstance().getMainActivity().finish();
                }
                openActivity(LauchRebuildActivity.class);
                finish();
            }

            @Override
            public void onFailure(Call<BaseRespones> call, Throwable t) {
                Toast.makeText(mContext, "退出失败，请检查网络后重试", Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

}
