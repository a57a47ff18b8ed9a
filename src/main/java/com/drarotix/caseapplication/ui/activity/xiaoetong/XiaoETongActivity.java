/*
 * Hosts a XiaoEWeb web container inside the root layout, loads the URL passed in the intent, and
 * syncs a token kept in SPUtils under TOKEN_KEY and TOKEN_VALUE into the page. JS bridge events
 * from the page drive the screen. A login event with empty data starts refreshToken, which stores
 * a new token and syncs it. A title event sets the header text. A share event parses the payload
 * into shareEntity and opens BottomShareDialog, whose item clicks come back through callBack to
 * share the link to WeChat or copy it. Activity lifecycle, key and result events are forwarded to
 * the web container.
 */
package com.drarotix.caseapplication.ui.activity.xiaoetong;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.XiaoeShareEntity;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.XiaoeLoginRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.utils.LogUtils;
import com.drarotix.caseapplication.utils.SPUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.CallBackWithId;
import com.drarotix.caseapplication.view.DemoUtils;
import com.drarotix.caseapplication.view.dialog.BottomShareDialog;
import com.google.gson.Gson;
import com.xiaoe.shop.webcore.core.XEToken;
import com.xiaoe.shop.webcore.core.XiaoEWeb;
import com.xiaoe.shop.webcore.core.bridge.JsBridgeListener;
import com.xiaoe.shop.webcore.core.bridge.JsCallbackResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the header views, as the share dialog's CallBackWithId, and
 * as the ShareSDK result listener.
 */
public class XiaoETongActivity extends AppCompatActivity implements CallBackWithId, PlatformActionListener, View.OnClickListener  {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Built in onCreate; the lifecycle, key and result overrides all call it without a null check.
     */
    private XiaoEWeb xiaoEWeb;
    private String url;
    /**
     * Created lazily on the first share event, then reused for every later one.
     */
    private BottomShareDialog shareDialog;
    /**
     * Last share payload that parsed to a non-null entity; callBack reads its share link.
     */
    private XiaoeShareEntity shareEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_etong);
        // Must follow setContentView so the @BindView fields, root above all, are found before
        // setWebParent uses root.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if(intent != null){
            url = intent.getStringExtra("URL");
        }else{
            url = "https://YOUR_APP_ID.h5.xiaoeknow.com";
        }
        // Both header views go to onClick, which tells them apart by id.
        ivBack.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        /**
         * 创建 XiaoEWeb 实例，并将其添加到 Root 视图中
         * 各参数含义如下：
         *      with：整个 Web 容器（BaseWeb）依赖的宿主（Activity）
         *      setWebParent：代表放 XiaoEWeb 的容器（Root 视图）与其 LayoutParams
         *      loadUrl：加载的 URL 地址
         */
        xiaoEWeb = XiaoEWeb.with(this)
                .setWebParent(this.root, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultUI()
                .useDefaultTopIndicator(this.getResources().getColor(R.color.color_F8B62B))
                .buildWeb()
                .loadUrl(url);

        /**
         * 同步已保存的 Token（XEToken）到网页
         **/
        String tokenKey = SPUtils.getInstance().getString("TOKEN_KEY");
        // These values come from an earlier refreshToken run, which writes empty strings whenever
        // the login call fails.
        String tokenValue = SPUtils.getInstance().getString("TOKEN_VALUE");
        LogUtils.e("debugtag","---"+tokenKey);
        // Pushes the stored token into the page right after loading starts, so a page that needs a
        // login can see it.
        xiaoEWeb.sync(new XEToken(tokenKey,tokenValue));
        /**
         * 注册 JS Bridge 接口
         **/
        xiaoEWeb.setJsBridgeListener(new JsBridgeListener() {
            @Override
            public void onJsInteract(int type, JsCallbackResponse jsCallbackResponse) {
                // type takes the JsInteractType values; LOGOUT_ACTION (3) has no case, so it
                // reaches the empty default and is ignored.
                switch (type) {
                    case JsInteractType.LOGIN_ACTION:
                        LogUtils.e("debugtag","LOGIN_ACTION---"+jsCallbackResponse.getResponseData());
                        // A token is requested only when the page reports a login with no response
                        // data; non-empty data is only logged.
                        if(StringUtils.isEmpty(jsCallbackResponse.getResponseData())){
                            refreshToken();
                        }
                        break;
                    case JsInteractType.TITLE_RECEIVE:
                        LogUtils.e("debugtag","TITLE_RECEIVE---"+jsCallbackResponse.getResponseData());
                        // Falls back to a fixed caption when the page sends an empty title.
                        if(tvTitle != null)
                            tvTitle.setText(StringUtils.isEmpty(jsCallbackResponse.getResponseData())?"栗子课堂":jsCallbackResponse.getResponseData());
                        break;
                    case JsInteractType.NOTICE_OUT_LINK_ACTION:
                        LogUtils.e("debugtag","NOTICE_OUT_LINK_ACTION---"+jsCallbackResponse.getResponseData());
                        break;
                    case JsInteractType.SHARE_ACTION:
                        XiaoeShareEntity parsed = null;
                        try {
                            // Any parse failure leaves shareEntity as it was and shows the error
                            // toast instead of the dialog. The parsed entity is kept for callBack,
                            // which reads its link.
                            parsed = new com.google.gson.Gson().fromJson(jsCallbackResponse.getResponseData(), XiaoeShareEntity.class);
                        }catch (Exception e){
                            e.printStackTrace();
                            parsed = null;
                        }
                        // Gson returns null for null or empty input, so such payloads also end in
                        // the error toast.
                        if(parsed != null){
                            shareEntity = parsed;
                            // The dialog is built once and given this activity as its callback, so
                            // item clicks arrive in callBack.
                            if (shareDialog == null){
                                shareDialog = new BottomShareDialog(XiaoETongActivity.this);
                                shareDialog.setCallBackWithId(XiaoETongActivity.this);
                            }
                            // Skipping show while the dialog is already open keeps repeated share
                            // events from stacking; shareEntity is still replaced by the newest
                            // payload.
                            if(!shareDialog.isShowing()){
                                shareDialog.show();
                                shareDialog.enableCopyLink(true);
                            }
                        }else{
                            Toast.makeText(getApplicationContext(),"分享出错,请重试",Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                }
            }
        });
    }


    /**
     * JsInteract 事件类型
     */
    public class JsInteractType{
        /**
         * 打开分享事件
         */
        public static final int SHARE_ACTION = 1;
        /**
         * 打开登陆页事件
         */
        public static final int LOGIN_ACTION = 2;
        /**
         * 注销事件
         */
        public static final int LOGOUT_ACTION = 3;
        /**
         * 接收网页标题
         */
        public static final int TITLE_RECEIVE = 4;
        /**
         * 通知打开链接
         */
        public static final int NOTICE_OUT_LINK_ACTION = 5;
    }

    /**
     * 刷新小鹅通网页token
     */
    private void refreshToken() {
        // Asynchronous request; on Android, Retrofit delivers the callback on the main thread, so
        // it can touch xiaoEWeb and the preferences directly.
        RetrofitUtil.getInstance().initRetrofit().xiaoeLogin().enqueue(new Callback<BaseRespones<XiaoeLoginRsp>>() {
            @Override
            public void onResponse(Call<BaseRespones<XiaoeLoginRsp>> call, Response<BaseRespones<XiaoeLoginRsp>> response) {
                // Only a body whose code is "0000" counts as success; any other outcome clears
                // both stored values.
                if(response.body() != null && "0000".equals(response.body().getCode())) {
                    XiaoeLoginRsp xiaoeLoginRsp = response.body().getData();
                    if (xiaoeLoginRsp != null){
                        // Null or empty token parts are stored as empty strings, while the sync
                        // below passes the raw values.
                        SPUtils.getInstance().put("TOKEN_KEY",StringUtils.isEmpty(xiaoeLoginRsp.getTokenKey())?"":xiaoeLoginRsp.getTokenKey());
                        SPUtils.getInstance().put("TOKEN_VALUE",StringUtils.isEmpty(xiaoeLoginRsp.getTokenValue())?"":xiaoeLoginRsp.getTokenValue());
                        // Updates the live page with the new token, in addition to storing it for
                        // the next onCreate.
                        xiaoEWeb.sync(new XEToken(xiaoeLoginRsp.getTokenKey(),xiaoeLoginRsp.getTokenValue()));
                    }else{
                        SPUtils.getInstance().put("TOKEN_KEY","");
                        SPUtils.getInstance().put("TOKEN_VALUE","");
                    }
                }else{
                    SPUtils.getInstance().put("TOKEN_KEY","");
                    SPUtils.getInstance().put("TOKEN_VALUE","");
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<XiaoeLoginRsp>> call, Throwable t) {
                // A network failure also clears the stored token, so the next launch syncs empty
                // values.
                SPUtils.getInstance().put("TOKEN_KEY","");
                SPUtils.getInstance().put("TOKEN_VALUE","");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards each lifecycle step to the web container, which depends on these calls to track
        // the activity's state.
        xiaoEWeb.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        xiaoEWeb.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xiaoEWeb.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 对物理按键做处理，交给 Web 内部处理（例如返回逻辑）
        if (xiaoEWeb.handlerKeyEvent(keyCode, event)) {
            // The web container consumed the key, for example by going back in its history, so the
            // activity does not handle it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the web container, so requests it started get their answers.
        xiaoEWeb.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // tvClose always closes the screen; ivBack first steps back through the web history and
        // closes only when there is none.
        switch (view.getId()){
            case R.id.tvClose:
                finish();
                break;
            case R.id.ivBack:
                if(xiaoEWeb != null){
                    if(xiaoEWeb.canGoBack()){
                        xiaoEWeb.handlerBack();
                    }else {
                        finish();
                    }
                }else{
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void callBack(int id) {
        // id is the clicked dialog item; both WeChat items share one path and differ only in the
        // target platform.
        switch (id){
            case R.id.llShareFriend:
            case R.id.llShareCircle:
                // Requires the WeChat package to be installed; otherwise the user gets a toast and
                // nothing is shared.
                if(!DemoUtils.isValidClient("com.tencent.mm")){
                    Toast.makeText(getApplicationContext(),"请安装微信，再进行分享",Toast.LENGTH_SHORT).show();
                    return;
                }
                Platform plat;
                // The circle item shares to WechatMoments, and the friend item to a Wechat chat.
                if (id == R.id.llShareCircle) {
                    plat = ShareSDK.getPlatform(WechatMoments.NAME);
                } else {
                    plat = ShareSDK.getPlatform(Wechat.NAME);
                }
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle("栗课堂");
                sp.setText("拓展医美医生知识成长");
                sp.setImageData(((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap());
                // shareEntity is set before the dialog is ever shown, so the link is the one from
                // the most recent parsed share event.
                sp.setUrl(shareEntity.getShare_link());
                // 设置分享内容类型
                sp.setShareType(Platform.SHARE_WEBPAGE);
                // Share results come back to onComplete, onError or onCancel on this activity.
                plat.setPlatformActionListener(this);
                plat.share(sp);
                break;
            case R.id.llCopyLink:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the same share link as plain text and confirms with a toast.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", shareEntity.getShare_link()));
                Toast.makeText(getApplicationContext(), "复制成功", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only success gives feedback; onError and onCancel below do nothing.
        Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
