/*
 * Shows one micro record passed in the launching Intent: the signed-in user's avatar, name and
 * badge from UserInfo, plus the record's text, time and a three-column picture grid. The "type"
 * extra picks the mode. In type 0 the like count and the more-dot button are shown. The more-dot
 * opens a confirm dialog, and its right button deletes the record through the Retrofit service. A
 * successful delete sets result code 10017 and finishes. Tapping a picture opens GalleryActivity
 * at that position.
 */
package com.drarotix.caseapplication.ui.activity.dcotor;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.HorizontalImgAdapter;
import com.drarotix.caseapplication.entity.UserInfo;
import com.drarotix.caseapplication.entity.req.DelMicroRecordReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.IpMicroRecordItem;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.photo.GalleryActivity;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.dialog.AlertPopDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocIpImgDetailActivity extends BaseActivity implements DialogInterface.OnClickListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivAttest)
    ImageView ivAttest;
    @BindView(R.id.rlAvatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.rvGrid)
    RecyclerView rvGrid;
    @BindView(R.id.tvAgreeNum)
    TextView tvAgreeNum;
    @BindView(R.id.ivMoreDot)
    ImageView ivMoreDot;
    /**
     * Grid adapter; it starts with an empty list and is filled once from the record's pictures in
     * init.
     */
    private HorizontalImgAdapter adapter;
    /**
     * Mode read from the "type" extra; it is 0 when the extra is absent.
     */
    private int type;
    /**
     * Record taken from the "DATA" extra; the delete request and the gallery launch read it later,
     * so it must stay set after init.
     */
    private IpMicroRecordItem data;
    /**
     * Built on the first more-dot tap and reused afterwards, so its click listener is attached
     * only once.
     */
    private AlertPopDialog alertPopDialog;

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doc_ip_img_detail;
    }

    @Override
    protected void init() {
        ivBack.setOnClickListener(this);
        Glide.with(mContext)
                .load(UserInfo.getInstance().getHeadPortrait())
                .apply(new RequestOptions().centerCrop().circleCrop())
                .into(ivAvatar);
        // The badge is visible only when the auth status equals 4; any other value hides it
        // without keeping its space.
        ivAttest.setVisibility(UserInfo.getInstance().getAuthStatus() == 4 ? View.VISIBLE : View.GONE);
        tvName.setText(UserInfo.getInstance().getDoctorName());
        adapter = new HorizontalImgAdapter(R.layout.item_squarel_img, new ArrayList<>(), mContext);
        rvGrid.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        // Every cell gets the same left and bottom offset from ScreenUtils.dip2px(mContext, 15),
        // so the first column is inset too and the last row keeps a bottom gap.
        rvGrid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = ScreenUtils.dip2px(mContext, 15);
                outRect.bottom = ScreenUtils.dip2px(mContext, 15);
            }
        });
        rvGrid.setAdapter(adapter);
        // Any nonzero value takes the else branch, which hides the like count and the more-dot, so
        // the record can't be deleted in that mode.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            // The caller must put an IpMicroRecordItem under "DATA"; if it is missing, data is
            // null and the next line throws.
            data = (IpMicroRecordItem) getIntent().getSerializableExtra("DATA");
            tvContent.setText(data.getContent());
            adapter.addData(data.getPictures());
            tvTime.setText(data.getTime());
            tvAgreeNum.setText(data.getLikeNum());
            // Only this branch registers the more-dot click, so the delete dialog can open only in
            // type 0.
            ivMoreDot.setOnClickListener(this);
        } else {
            data = (IpMicroRecordItem) getIntent().getSerializableExtra("DATA");
            tvContent.setText(data.getContent());
            adapter.addData(data.getPictures());
            tvTime.setText(data.getTime());
            tvAgreeNum.setVisibility(View.GONE);
            ivMoreDot.setVisibility(View.GONE);
        }
        // Passes the full picture list and the tapped position, so the gallery opens on the same
        // picture; for example, tapping the third cell passes position 2.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GalleryActivity.class);
                intent.putExtra("PICTURE_PREVIEW_POSITION", position);
                intent.putStringArrayListExtra("PICTURE_PREVIEW_DATA", (ArrayList<String>) data.getPictures());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivMoreDot:
                if (null == alertPopDialog) {
                    alertPopDialog = new AlertPopDialog(mContext);
                    alertPopDialog.setOnClickListener(this);
                }
                if (null != alertPopDialog && !alertPopDialog.isShowing()) {
                    alertPopDialog.show();
                }
                // Texts and colours are applied after show() on every tap, so they overwrite
                // whatever the dialog held before.
                alertPopDialog.setTvTitle("提示");
                alertPopDialog.setTvMessage("确定删除该条微记录吗？");
                alertPopDialog.setTvLeftColor(R.color.color_1B1B1B);
                alertPopDialog.setTvLeft("取消");
                alertPopDialog.setTvRightColor(R.color.color_1B1B1B);
                alertPopDialog.setTvRight("确定");
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the right button starts the delete; any other which value leaves everything as it
        // is.
        if (which == R.id.tvRight) {
            dialog.dismiss();
            DelMicroRecordReq delMicroRecordReq = new DelMicroRecordReq();
            // The server finds the record to remove by its code.
            delMicroRecordReq.setMicroRecordCode(data.getCode());
            RetrofitUtil.getInstance().initRetrofit()
                    .delMicroRecord(delMicroRecordReq)
                    .enqueue(new Callback<BaseRespones>() {
                        @Override
                        public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                            // Success needs a non-null body whose code is "0000"; a non-empty
                            // server message is shown in place of the fallback text.
                            if (response.body() != null && "0000".equals(response.body().getCode())) {
                                Toast.makeText(mContext, StringUtils.isEmpty(response.body().getMsg()) ? "删除成功" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                // Result code 10017 reaches the launching activity, so it can tell
                                // that the record is gone.
                                setResult(10017);
                                finish();
                            } else {
                                // The null-body check comes first, so an unsuccessful reply with
                                // no body shows the fallback text instead of throwing.
                                Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "获取失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseRespones> call, Throwable t) {
                            // Runs when the call could not complete, for example with no
                            // connection; the screen stays open so the user can confirm again.
                            Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }
}
