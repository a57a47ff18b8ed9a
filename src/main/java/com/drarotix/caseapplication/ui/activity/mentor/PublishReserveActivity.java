/*
 * A form that publishes either an inventory or a supply record, chosen by the integer "type"
 * extra. Type 1 adds a deadline picker and sends to the supply endpoint; other values send to the
 * inventory endpoint. The model is filled by two chained lookups: getModelByVolume fetches the
 * model numbers for the entered volume and shows them in a bottom picker, and the chosen model
 * triggers getProductByModel, which fills the product class. pulish validates the form and rejects
 * a model picked for a volume other than the one now entered. On a "0000" reply it sets result
 * code 10017 and finishes.
 */
package com.drarotix.caseapplication.ui.activity.mentor;

import android.app.Dialog;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.req.GetModelByVolumeReq;
import com.drarotix.caseapplication.entity.req.PublishInventoryReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.KeyboardUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.CallBack;
import com.drarotix.caseapplication.view.datepicker.OnTimeSelectChangeListener;
import com.drarotix.caseapplication.view.datepicker.OnTimeSelectListener;
import com.drarotix.caseapplication.view.datepicker.TimePickerBuilder;
import com.drarotix.caseapplication.view.datepicker.TimePickerView;
import com.drarotix.caseapplication.view.dialog.BottomPickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishReserveActivity extends BaseActivity implements OnTimeSelectListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDeadLineTitle)
    TextView tvDeadLineTitle;
    @BindView(R.id.tvBulkUnit)
    TextView tvBulkUnit;
    @BindView(R.id.etBulk)
    EditText etBulk;
    @BindView(R.id.etType)
    EditText etType;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.etSet)
    EditText etSet;
    @BindView(R.id.ivSet)
    ImageView ivSet;
    @BindView(R.id.tvReserveTitle)
    TextView tvReserveTitle;
    @BindView(R.id.etReserveNum)
    EditText etReserveNum;
    @BindView(R.id.etDeadLine)
    EditText etDeadLine;
    @BindView(R.id.ivDeadLine)
    ImageView ivDeadLine;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.llDeadLine)
    LinearLayout llDeadLine;

    /**
     * Read from the intent with a default of -1. Only 1 enables the deadline and the supply
     * endpoint, and only 0 hides the deadline row.
     */
    private int type;
    /**
     * Built only when type is 1; the deadline clicks that show it are registered in the same
     * branch, so the show call is never reached while this is null.
     */
    private TimePickerView pvTime;
    /**
     * The latest model list from the server; the picker callback indexes into this field at the
     * moment of picking.
     */
    private List<String> modelDatas;
    /**
     * Overwritten with the current volume text by both pulish and getModelByVolume.
     */
    private String volume;
    /**
     * The model chosen in the picker; pulish clears it when the entered volume no longer matches
     * modelVolume.
     */
    private String modelType;
    /**
     * Set from the data of getProductByModel's reply, even when that data is empty.
     */
    private String productClass;
    /**
     * The volume that was looked up when modelType was chosen; pulish compares the entered volume
     * against it.
     */
    private String modelVolume;
    /**
     * Created on first use and reused by later lookups.
     */
    private BottomPickerDialog bottomPickerDialog;
    /**
     * An hour-precision string from onTimeSelect; it stays null until a time is picked.
     */
    private String deadLine;

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_reserve;
    }

    @Override
    protected void init() {
        type = getIntent().getIntExtra("type", -1);
        tvTitle.setText(type == 0 ? "发布库存" : "发布借货");
        // Only type 0 hides the deadline row, and only type 0 gets a blank deadline title.
        llDeadLine.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        tvDeadLineTitle.setText(type == 0 ? "" : "借货截止日期");
        tvDeadLineTitle.setText(type == 0 ? "" : "借货截止日期");
        tvReserveTitle.setText(type == 0 ? "库存数量" : "借货数量");
        ivBack.setOnClickListener(this);
        // Making the deadline field non-focusable means a tap opens the time picker instead of the
        // keyboard.
        if (type == 1) {
            etDeadLine.setFocusable(false);
            etDeadLine.setFocusableInTouchMode(false);
            etDeadLine.setOnClickListener(this);
            ivDeadLine.setOnClickListener(this);
            initTimePicker();
        }
        // The model and product fields cannot be typed into either; the model comes from the
        // lookup picker.
        etType.setFocusable(false);
        etType.setFocusableInTouchMode(false);
        etType.setOnClickListener(this);

        ivType.setOnClickListener(this);

        etSet.setFocusable(false);
        etSet.setFocusableInTouchMode(false);
        // etSet has no case in onViewClick, so its text is set only by getProductByModel.
        etSet.setOnClickListener(this);

        tvPublish.setOnClickListener(this);
        // Tapping the background hides the soft keyboard if it is showing.
        llRoot.setOnClickListener(this);
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llRoot:
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                break;
            case R.id.etType:
            // The model field and its icon both start the volume lookup.
            case R.id.ivType:
                getModelByVolume();
                break;
            case R.id.tvPublish:
                pulish();
                break;
            case R.id.etDeadLine:
            case R.id.ivDeadLine:
                // Reachable only for type 1, the only case in which pvTime has been built.
                pvTime.show(etDeadLine);
                break;
            default:
                break;
        }
    }

    private void pulish() {
        // Checks run in this order: deadline (type 1 only), volume, model, product class,
        // quantity. The first failing check shows a toast and stops the publish.
        if (type == 1) {
            if (StringUtils.isEmpty(deadLine)) {
                Toast.makeText(mContext, "截止时间不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        volume = etBulk.getText().toString().trim();
        // An empty or non-numeric volume only shows a toast; nothing follows in the else chain, so
        // the method ends there.
        if (StringUtils.isEmpty(volume)) {
            Toast.makeText(mContext, "体积不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (!StringUtils.isNumeric(volume)) {
                Toast.makeText(mContext, "体积必须是数字格式", Toast.LENGTH_SHORT).show();
            } else {
                // A model is valid only for the volume it was looked up with. Example: a model
                // picked for "500" leaves modelVolume as "500"; if the field now reads "600", both
                // selections and their fields are cleared and the model check below fails, forcing
                // a new lookup. Before any pick, modelVolume is null and never equals the volume,
                // so the clear also runs then.
                if (!volume.equals(modelVolume)) {
                    modelType = null;
                    productClass = null;
                    etType.setText("");
                    etSet.setText("");
                }
                if (StringUtils.isEmpty(modelType)) {
                    Toast.makeText(mContext, "型号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(productClass)) {
                    Toast.makeText(mContext, "型号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String reserveNum = etReserveNum.getText().toString().trim();
                if (StringUtils.isEmpty(reserveNum)) {
                    Toast.makeText(mContext, "库存数量不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!StringUtils.isNumeric(reserveNum)) {
                    Toast.makeText(mContext, "库存数量是数字格式", Toast.LENGTH_SHORT).show();
                    return;
                }
                PublishInventoryReq req = new PublishInventoryReq();
                req.setVolume(volume);
                req.setModelNumber(modelType);
                req.setProductClass(productClass);
                req.setNumber(reserveNum);
                // Only the supply request carries the deadline.
                if (type == 1) {
                    req.setByTime(deadLine);
                }
                Call<BaseRespones> call;
                // Type 1 goes to publishSupply; every other value, including the -1 default, goes
                // to publishInventory.
                if (type == 1) {
                    call = RetrofitUtil.getInstance().initRetrofit().publishSupply(req);
                } else {
                    call = RetrofitUtil.getInstance().initRetrofit().publishInventory(req);
                }
                call.enqueue(new Callback<BaseRespones>() {
                    @Override
                    public void onResponse(Call<BaseRespones> call, Response<BaseRespones> response) {
                        // Success needs a body whose code is "0000"; the server's message is shown
                        // if there is one, otherwise a default text.
                        if (response.body() != null && "0000".equals(response.body().getCode())) {
                            Toast.makeText(mContext, StringUtils.isEmpty(response.body().getMsg()) ? "发布成功" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            // Reports result code 10017 to the caller, then closes the form.
                            setResult(10017);
                            finish();
                        } else {
                            // A missing body or any other code counts as failure, and the server's
                            // message is preferred when present.
                            Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "发布失败" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRespones> call, Throwable t) {
                        // Reached when the call itself fails and no response arrives.
                        Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    private void getModelByVolume() {
        // Stores the raw text in volume, but checks and sends only the trimmed form.
        volume = etBulk.getText().toString();
        if (StringUtils.isNumeric(volume.trim())) {
            // Captured so the picker callback records the volume this list belongs to, even if the
            // field changes while the picker is open.
            final String lookupVolume = volume.trim();
            GetModelByVolumeReq req = new GetModelByVolumeReq();
            req.setVolume(lookupVolume);
            RetrofitUtil.getInstance().initRetrofit().getModelNumbersByVolume(req).enqueue(new Callback<BaseRespones<List<String>>>() {
                @Override
                public void onResponse(Call<BaseRespones<List<String>>> call, Response<BaseRespones<List<String>>> response) {

                    if (response.body() != null && "0000".equals(response.body().getCode())) {
                        modelDatas = response.body().getData();
                        // A null list shows nothing at all; an empty list shows a toast.
                        if (modelDatas != null) {
                            if (modelDatas.size() > 0) {
                                // One dialog is reused, and each lookup replaces its data and its
                                // callback.
                                if (bottomPickerDialog == null) {
                                    bottomPickerDialog = new BottomPickerDialog(mContext);
                                }
                                bottomPickerDialog.show();
                                bottomPickerDialog.setPickData(modelDatas);
                                bottomPickerDialog.setCallBack(new CallBack<Integer>() {
                                    @Override
                                    public void callBack(Integer index) {
                                        // index reads the modelDatas field at pick time, which
                                        // holds the list from the latest successful lookup.
                                        modelType = modelDatas.get(index);
                                        modelVolume = lookupVolume;
                                        etType.setText(modelType);
                                        // Chains the product lookup for the newly chosen model.
                                        getProductByModel();
                                    }
                                });
                            } else {
                                Toast.makeText(mContext, "没有满足体积的型号", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "获取型号失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRespones<List<String>>> call, Throwable t) {
                    Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // A non-numeric volume sends no request.
            Toast.makeText(mContext, "体积必须是数字格式", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server for the product class of modelType. It reuses the volume request type with
     * only its model number set.
     */
    private void getProductByModel() {
        GetModelByVolumeReq req = new GetModelByVolumeReq();
        req.setModelNumber(modelType);
        RetrofitUtil.getInstance().initRetrofit().getProductClassByModelNumber(req).enqueue(new Callback<BaseRespones<String>>() {
            @Override
            public void onResponse(Call<BaseRespones<String>> call, Response<BaseRespones<String>> response) {

                if (response.body() != null && "0000".equals(response.body().getCode())) {
                    // Stored even when empty; the text field changes only for a non-empty value,
                    // and pulish rejects an empty productClass.
                    productClass = response.body().getData();
                    if (!StringUtils.isEmpty(productClass)) {
                        etSet.setText(productClass);
                    }
                } else {
                    Toast.makeText(mContext, response.body() == null || StringUtils.isEmpty(response.body().getMsg()) ? "获取产品失败，请重试" : response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<String>> call, Throwable t) {
                Toast.makeText(mContext, "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the deadline picker as a dialog shown at the bottom of the screen.
     */
    private void initTimePicker() {
        // The six setType flags turn on the first four columns and off the last two, matching the
        // hour-level format used in onTimeSelect. setRangDate makes the current time the earliest
        // choice, with no upper limit.
        pvTime = new TimePickerBuilder(mContext, this)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    // Scrolling has no effect here; the value is taken only in onTimeSelect.
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, true, false, false})
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    // Cancel leaves deadLine unchanged.
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setRangDate(Calendar.getInstance(), null)
                .build();

        Dialog mDialog = pvTime.getDialog();
        // The picker has a dialog only in dialog mode; without one, its default layout stays.
        if (mDialog != null) {

            // Stretches the picker content to full width and pins it to the bottom of its
            // container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the screen behind the dialog by 0.3 on the 0-to-1 scale.
                dialogWindow.setDimAmount(0.3f);
                // A full-width window lets the bottom sheet span the screen from edge to edge.
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Keeps only the hour: a pick at 14:30 ends in " 14" after the date. Formatting uses the
        // default locale and time zone.
        deadLine = new SimpleDateFormat("yyyy-MM-dd HH").format(date);
        etDeadLine.setText(deadLine);
    }
}
