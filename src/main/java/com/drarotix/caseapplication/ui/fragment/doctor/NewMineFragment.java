/*
 * Shows the signed-in doctor's profile header and a menu of links to other screens. Each profile
 * load is a Retrofit call, and each success copies the result into the shared UserInfo singleton
 * before it fills the views. init builds the avatar image options and routes clicks on eight views
 * to onViewClick, which opens the matching activity. A reload happens when the fragment is shown
 * for the first time, when UserInfo's needChange flag reads "yes", or when an activity started
 * with request code 10016 returns result 10017.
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

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewMineFragment extends BaseFragment {

    /**
     * Built once in init and applied to every avatar load in refreshView: the image is cropped to
     * a circle, and the same resource is used as both placeholder and error image.
     */
    private RequestOptions options;
    /**
     * isInit stays false until the first load triggered by showing the fragment. hasRefreshAuth is
     * reset to false at the end of each refreshView, and while it is false a changed auth status
     * raises UserInfo's needChangeAuth flag.
     */
    private boolean isInit,hasRefreshAuth;

    /**
     * These view fields are assigned by NewMineFragment_ViewBinding and are null after unbind, so
     * they must not be touched once the view is torn down.
     */
    @BindView(R.id.ivCircleAvatar)
    CircleImageView ivCircleAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvUserId)
    TextView tvUserId;
    @BindView(R.id.tvHospital)
    TextView tvHospital;
    @BindView(R.id.tvAgreeNum)
    TextView tvAgreeNum;
    @BindView(R.id.tvFansNum)
    TextView tvFansNum;
    @BindView(R.id.tvAttentionNum)
    TextView tvAttentionNum;
    @BindView(R.id.llUserRelate)
    LinearLayout llUserRelate;
    @BindView(R.id.llAttest)
    LinearLayout llAttest;
    @BindView(R.id.llOrgManage)
    LinearLayout llOrgManage;
    @BindView(R.id.llPublishAndCollection)
    LinearLayout llPublishAndCollection;
    @BindView(R.id.llAboutUs)
    LinearLayout llAboutUs;
    @BindView(R.id.llSetting)
    LinearLayout llSetting;
    @BindView(R.id.ivAttestation)
    ImageView ivAttestation;
    @BindView(R.id.rlAvatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.llTest)
    LinearLayout llTest;

    /**
     * Resets both flags so a re-created view loads its data again. It registers the fragment
     * itself as click listener on eight views. rlRoot has no case in onViewClick, so a click on it
     * takes no action.
     */
    @Override
    protected void init() {
        isInit=false;
        hasRefreshAuth=false;
        options = RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.icon_patient_avatar) //加载成功之前占位图
                .error(R.mipmap.icon_patient_avatar)//加载错误之后的错误图
                .skipMemoryCache(false)//不跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.DATA);   //缓存类型
        llAboutUs.setOnClickListener(this);
        llAttest.setOnClickListener(this);
        llOrgManage.setOnClickListener(this);
        llSetting.setOnClickListener(this);
        llPublishAndCollection.setOnClickListener(this);
        rlAvatar.setOnClickListener(this);
        rlRoot.setOnClickListener(this);
        llTest.setOnClickListener(this);
    }

    /**
     * No messages are handled here.
     */
    @Override
    protected void handlerMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_mine;
    }

    @Override
    protected void onViewClick(View v) {
        // Dispatches on the clicked view's id. An id with no case does nothing.
        switch (v.getId()) {
            case R.id.llTest:
                startActivity(new Intent(mContext,TestActivity.class));
                break;
            case R.id.llAboutUs:
                Intent intent = new Intent(mContext, AdvertH5Activity.class);
                intent.putExtra("ACTION", "关于案栗");
                intent.putExtra("URL", "http://m.caseapp.example/agreement/about/about.html");
                startActivity(intent);
                break;
            case R.id.llAttest:
                // Status 0 leaves the screen unchanged, status 1 opens ChangeAttestsActivity for a
                // result, and any other value opens AttestsStateActivity with that status. For
                // example, status 4 reaches the third branch.
                int authStatus = UserInfo.getInstance().getAuthStatus();
                if (authStatus == 0) {
                    return;
                }else if(authStatus==1){
                    // Uses the same request code 10016 as the avatar click, so onActivityResult
                    // reloads the profile after either screen when it returns 10017.
                    startActivityForResult(new Intent(mContext, ChangeAttestsActivity.class),10016);
                }else{
                    ((MainActivity) mContext).openActivity(AttestsStateActivity.class,authStatus);
                }
                break;
            case R.id.llOrgManage:
                ((MainActivity) mContext).openActivity(OrgManageActivity.class);
                break;
            case R.id.llSetting:
                ((MainActivity) mContext).openActivity(SettingActivity.class);
                break;
            case R.id.llPublishAndCollection:
                startActivity(new Intent(mContext,PublishAndCollectionActivity.class));
                break;
            case R.id.rlAvatar:
                startActivityForResult(new Intent(mContext,DocInfoEditActivity.class),10016);
                break;
        }
    }

    /**
     * Loads the profile asynchronously. A null body or a code other than "0000" shows a toast,
     * using the server message when it is non-empty. A success whose data or doctorInfo is null
     * returns silently, so the views keep their previous values.
     */
    private void getData() {
        RetrofitUtil.getInstance().initRetrofit()
                .getUserInfo()
                .enqueue(new Callback<BaseRespones<HomePageRsp>>() {
                    @Override
                    public void onResponse(Call<BaseRespones<HomePageRsp>> call, Response<BaseRespones<HomePageRsp>> response) {
                        if (response.body() == null) {
                            Toast.makeText(mContext, "获取失败，请重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if ("0000".equals(response.body().getCode())) {
                            HomePageRsp data = response.body().getData();
                            if(data==null||data.getDoctorInfo()==null){
                                return;
                            }
                            refreshView(data);

                        } else {
                            Toast.makeText(mContext, StringUtils.isEmpty(response.body().getMsg()) ?
                                    "获取失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRespones<HomePageRsp>> call, Throwable t) {
                        Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Writes the response into the UserInfo singleton first and then fills the views. The other
     * screens read the profile from that singleton.
     */
    private void refreshView(HomePageRsp data) {
        UserInfoRsp userInfoRsp = data.getDoctorInfo();
        UserInfo.getInstance().setHeadPortrait(userInfoRsp.getHeadPortrait());
        UserInfo.getInstance().setDoctorName(userInfoRsp.getName());
        UserInfo.getInstance().setOrganizationName(data.getOrganizationName());
        UserInfo.getInstance().setProfessionalName(data.getProfessionalName());
        // The comparison must run before setAuthStatus below, because it compares the stored old
        // status with the new one. For example, a stored 1 and a server value of 4 set
        // needChangeAuth to 1, and then the stored status becomes 4.
        if(UserInfo.getInstance().getAuthStatus()!=data.getAuthStatus()&&!hasRefreshAuth){
            UserInfo.getInstance().setNeedChangeAuth(1);
        }
        UserInfo.getInstance().setAuthStatus(data.getAuthStatus());

        UserInfo.getInstance().setId(data.getId());
        UserInfo.getInstance().setAddress(userInfoRsp.getAddress());
        UserInfo.getInstance().setBirthday(userInfoRsp.getBirthday());
        UserInfo.getInstance().setMobile(userInfoRsp.getMobile());
        UserInfo.getInstance().setContactPhone(userInfoRsp.getContactPhone());
        UserInfo.getInstance().setGender(userInfoRsp.getGender());

        // The stored options give the circle crop, the placeholder and error image, and disk
        // caching of the source data.
        Glide.with(mContext)
                .load(userInfoRsp.getHeadPortrait())
                .apply(options)
                .into(ivCircleAvatar);
        tvName.setText(StringUtils.isEmpty(userInfoRsp.getName()) ? "" : userInfoRsp.getName());
        tvHospital.setText(StringUtils.isEmpty(data.getOrganizationName()) ? "" : data.getOrganizationName());
        tvTitle.setText(StringUtils.isEmpty(data.getProfessionalName()) ? "" : data.getProfessionalName());
        // The badge shows only for auth status 4. INVISIBLE keeps its layout space, so the header
        // does not shift.
        ivAttestation.setVisibility(UserInfo.getInstance().getAuthStatus() == 4 ? View.VISIBLE : View.INVISIBLE);
        // For example, id "123" gives "ID:123", and an empty id gives "ID:".
        tvUserId.setText("ID:"+(!StringUtils.isEmpty(data.getId()) ?data.getId():""));
        hasRefreshAuth=false;
    }

    /**
     * Both request-code-10016 launches end here. Only result 10017 triggers a reload, so a
     * cancelled child leaves the screen as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==10016&&resultCode==10017){
            getData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs only on show/hide transactions. Data loads the first time the fragment becomes
        // visible after init, and again after a profile edit has set needChange.
        if(!hidden){
            // The flag is cleared before the request starts, so one "yes" causes exactly one
            // reload even if the request fails.
            if(!isInit || "yes".equals(UserInfo.getInstance().getNeedChange())){
                UserInfo.getInstance().setNeedChange("");
                getData();
                isInit=true;
            }
        }
    }
}
