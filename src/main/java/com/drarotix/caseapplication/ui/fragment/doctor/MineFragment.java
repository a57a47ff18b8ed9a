/*
 * Shows the doctor's profile page and acts as a menu of links. On every resume, and when shown
 * again while a pending-change marker is set, it fetches the home-page user info. It then copies
 * the doctor fields into the UserInfo singleton and paints the avatar, name, hospital,
 * professional name, ID and a verification badge. Clicks on rows and icons open the QR dialog,
 * about page, verification, profile editing, organisation, publish/collection, settings and test
 * screens, several of them through the hosting MainActivity. The hasRefreshAuth flag links
 * onHiddenChanged to refreshView, so a refresh started on re-show never marks the verification
 * status as changed.
 */
package com.drarotix.caseapplication.ui.fragment.doctor;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.UserInfo;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.HomePageRsp;
import com.drarotix.caseapplication.entity.response.UserInfoRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.AdvertH5Activity;
import com.drarotix.caseapplication.ui.activity.MainActivity;
import com.drarotix.caseapplication.ui.activity.TestActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.AttestsStateActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.ChangeAttestsActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.DocInfoEditActivity;
import com.drarotix.caseapplication.ui.activity.dcotor.OrgManageActivity;
import com.drarotix.caseapplication.ui.activity.personal.PublishAndCollectionActivity;
import com.drarotix.caseapplication.ui.activity.personal.SettingActivity;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.dialog.ShowQRcodeDialog;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFragment extends BaseFragment {

    @BindView(R.id.rlOrderManage)
    RelativeLayout rlOrderManage;
    @BindView(R.id.rlAbout)
    RelativeLayout rlAbout;
    @BindView(R.id.ivQRcode)
    ImageView ivQRcode;
    @BindView(R.id.ivUserAvatar)
    ImageView ivUserAvatar;
    @BindView(R.id.rlAttestation)
    RelativeLayout rlAttestation;
    @BindView(R.id.rlPublishCollection)
    RelativeLayout rlPublishCollection;
    @BindView(R.id.rlTest)
    RelativeLayout rlTest;
    @BindView(R.id.rlSetting)
    RelativeLayout rlSetting;
    @BindView(R.id.tvDoctorName)
    TextView tvDoctorName;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.rlImage)
    RelativeLayout rlImage;
    @BindView(R.id.tvIDNum)
    TextView tvIDNum;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.ivTest)
    ImageView ivTest;
    @BindView(R.id.ivAbout)
    ImageView ivAbout;
    @BindView(R.id.ivTool)
    ImageView ivTool;
    @BindView(R.id.rlTool)
    RelativeLayout rlTool;
    @BindView(R.id.tvHospital)
    TextView tvHospital;
    @BindView(R.id.rlOrgManage)
    RelativeLayout rlOrgManage;
    @BindView(R.id.ivOrgManage)
    ImageView ivOrgManage;
    @BindView(R.id.ivAttestationData)
    ImageView ivAttestationData;
    @BindView(R.id.ivOrderManage)
    ImageView ivOrderManage;
    @BindView(R.id.llDoctor)
    LinearLayout llDoctor;
    @BindView(R.id.ivAttestation)
    ImageView ivAttestation;
    /**
     * Created on the first QR click and reused after that; onDestroy dismisses it and drops the
     * reference.
     */
    private ShowQRcodeDialog qRcodeDialog;
    private RequestOptions options;
    /**
     * Set to true only by onHiddenChanged just before its fetch, and set back to false at the end
     * of each refreshView, so it stays true if that fetch fails or returns no doctor info.
     */
    private boolean hasRefreshAuth; //认证状态是否已刷新过

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        hasRefreshAuth = false;
        rlAbout.setOnClickListener(this);
        rlAttestation.setOnClickListener(this);
        rlOrderManage.setOnClickListener(this);
        rlOrgManage.setOnClickListener(this);
        rlTest.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
        ivQRcode.setOnClickListener(this);
        rlImage.setOnClickListener(this);
        rlPublishCollection.setOnClickListener(this);
        // Shared by every avatar load: a circular crop at 74dp square converted to pixels, the
        // avatar icon while loading and on error, and DiskCacheStrategy.DATA so the fetched source
        // data rather than the cropped result is kept on disk.
        options = RequestOptions.bitmapTransform(new CircleCrop())
                .override(ScreenUtils.dip2px(mContext, 74), ScreenUtils.dip2px(mContext, 74))
                .placeholder(R.mipmap.icon_patient_avatar)
                .error(R.mipmap.icon_patient_avatar)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Returning false reports every message as not handled here.
        return false;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on each resume means that returning from any screen opened below repaints the
        // page with current server data.
        getData();
    }

    private void getData() {
        RetrofitUtil.getInstance().initRetrofit().getUserInfo().enqueue(new Callback<BaseRespones<HomePageRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<HomePageRsp>> call, Response<BaseRespones<HomePageRsp>> response) {
                // Code "0000" counts as success, and the page is repainted only when the data also
                // carries doctor info; otherwise the views keep whatever they showed before.
                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    HomePageRsp data = response.body().getData();
                    if (data != null && data.getDoctorInfo() != null) {
                        refreshView(data);
                    }
                } else {
                    // Any other code, or a missing body, shows the server's msg; when the body or
                    // msg is empty, a generic retry prompt is shown instead. Retrofit gives a null
                    // body for non-2xx responses, so HTTP errors also land here.
                    Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "获取失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<HomePageRsp>> call, Throwable t) {
                // Network or conversion failures show a fixed retry toast and change nothing else,
                // hasRefreshAuth included.
                Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void refreshView(HomePageRsp data) {
        UserInfoRsp doctorInfo = data.getDoctorInfo();
        // The singleton is updated before the views, so other screens reading UserInfo see the
        // newest profile.
        UserInfo.getInstance().setHeadPortrait(doctorInfo.getHeadPortrait());
        UserInfo.getInstance().setDoctorName(doctorInfo.getName());
        UserInfo.getInstance().setOrganizationName(data.getOrganizationName());
        UserInfo.getInstance().setProfessionalName(data.getProfessionalName());
        // This must run before setAuthStatus below overwrites the cached value. Example: cached 1
        // and server 2 on an ordinary resume sets needChangeAuth to 1; the same values during a
        // refresh from onHiddenChanged leave it unchanged.
        if (UserInfo.getInstance().getAuthStatus() != data.getAuthStatus() && !hasRefreshAuth) { //认证状态发生改变
            UserInfo.getInstance().setNeedChangeAuth(1);
        }
        UserInfo.getInstance().setAuthStatus(data.getAuthStatus());
        UserInfo.getInstance().setId(data.getId());
        UserInfo.getInstance().setAddress(doctorInfo.getAddress());
        UserInfo.getInstance().setBirthday(doctorInfo.getBirthday());
        UserInfo.getInstance().setMobile(doctorInfo.getMobile());
        UserInfo.getInstance().setContactPhone(doctorInfo.getContactPhone());
        UserInfo.getInstance().setGender(doctorInfo.getGender());

        Glide.with(mContext).load(doctorInfo.getHeadPortrait())
                .apply(options)
                .into(ivUserAvatar);
        tvDoctorName.setText(StringUtils.isEmpty(doctorInfo.getName()) ? "" : doctorInfo.getName());
        tvHospital.setText(StringUtils.isEmpty(data.getOrganizationName()) ? "" : data.getOrganizationName());
        tvStatus.setText(StringUtils.isEmpty(data.getProfessionalName()) ? "" : data.getProfessionalName());
        // INVISIBLE rather than GONE keeps the badge's space, so the row does not shift; the badge
        // shows only for status 4.
        ivAttestation.setVisibility(UserInfo.getInstance().getAuthStatus() == 4 ? View.VISIBLE : View.INVISIBLE);
        // With an empty id the label reads just "ID:".
        tvIDNum.setText("ID:" + (StringUtils.isEmpty(data.getId()) ? "" : data.getId()));
        // Resetting the flag means the next resume fetch again records status changes.
        hasRefreshAuth = false;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivQRcode:
                if (qRcodeDialog == null) {
                    qRcodeDialog = new ShowQRcodeDialog(mContext);
                }
                qRcodeDialog.show();
                break;
            case R.id.rlAbout:
                Intent intent = new Intent(mContext, AdvertH5Activity.class);
                intent.putExtra("ACTION", "关于案栗");
                intent.putExtra("URL", "http://m.caseapp.example/agreement/about/about.html");
                startActivity(intent);
                break;
            case R.id.rlAttestation: //认证状态
                MobclickAgent.onEvent(mContext.getApplicationContext(),"click_apply_attestation");
                int authStatus = UserInfo.getInstance().getAuthStatus();
                // Status 0 returns immediately and opens nothing. Status 1 opens
                // ChangeAttestsActivity for a result. Any other value is passed on to
                // AttestsStateActivity.
                if (authStatus == 0) {
                    return;
                } else if (authStatus == 1) {
                    Intent intentToChange = new Intent(mContext, ChangeAttestsActivity.class);
                    // Request code 10016 pairs with onActivityResult, which refetches only on
                    // result code 10017; DocInfoEditActivity below uses the same request code.
                    startActivityForResult(intentToChange, 10016);
                } else {
                    ((MainActivity) mContext).openActivity(AttestsStateActivity.class, authStatus);
                }
                break;
            case R.id.rlImage:
                Intent intentToEdit = new Intent(mContext, DocInfoEditActivity.class);
                startActivityForResult(intentToEdit, 10016);
                break;
            // This case, rlSetting and the attestation fallback cast mContext to MainActivity, so
            // the fragment must be hosted there or these clicks throw ClassCastException.
            case R.id.rlOrgManage:
                ((MainActivity) mContext).openActivity(OrgManageActivity.class);
                break;
            case R.id.rlPublishCollection:
                startActivity(new Intent(mContext, PublishAndCollectionActivity.class));
                break;
            case R.id.rlSetting:
                ((MainActivity) mContext).openActivity(SettingActivity.class);
                break;
            case R.id.rlTest:
                mContext.startActivity(new Intent(mContext, TestActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the fragment, and nulling it lets
        // a later instance create a fresh one.
        if (qRcodeDialog != null) {
            qRcodeDialog.dismiss();
            qRcodeDialog = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when becoming visible, and only if the marker contains "yes" but not "mine".
        // It appends "mine" so this fragment refreshes once per marker, sets hasRefreshAuth so the
        // fetch will not flag a status change, and then fetches. Example: "yes" becomes "yesmine",
        // and later shows skip the fetch until the marker changes.
        if (!hidden) {
            // 当需要刷新时
            if (UserInfo.getInstance().getNeedChange().contains("yes") && !UserInfo.getInstance().getNeedChange().contains("mine")) {
                if (UserInfo.getInstance().getNeedChange().contains("yes") && !UserInfo.getInstance().getNeedChange().contains("mine")) {
                    UserInfo.getInstance().setNeedChange(UserInfo.getInstance().getNeedChange() + "mine");
                }
                hasRefreshAuth = true;
                getData();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both ChangeAttestsActivity and DocInfoEditActivity are started with request 10016, so a
        // 10017 result from either one reloads the page.
        if (requestCode == 10016 && resultCode == 10017) { // 编辑成功
            getData();
        }
    }
}
