/*
 * Modal dialog for editing a list of at most ten text entries shown in a RecyclerView. While there
 * is room, the list ends with an empty string that serves as the input row. The adapter reports
 * typed text through callBack(String), which stores it in inputIng until the add row or submit
 * uses it. Submitting strips the empty entry and appends any pending trimmed input while fewer
 * than ten entries remain. It then hands the list to the CallBack<List<String>> and dismisses.
 * setData only has an effect after onCreate has built the adapter.
 */
package com.drarotix.caseapplication.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.doctor.AddTitleAdapter;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.CallBack;

import java.util.ArrayList;
import java.util.List;

public class AddTitleDialog extends Dialog implements View.OnClickListener, CallBack<String> {

    private Context mContext;
    private TextView tvSubmit, tvCancel;
    private RecyclerView rvDialogTitles;
    private AddTitleAdapter addTitleAdapter;
    private LinearLayout llAddTitle;
    /**
     * Latest text typed in the input row, set by callBack(String) and cleared once it is appended.
     */
    private String inputIng;
    private List<String> datas;

    public CallBack<List<String>> getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack<List<String>> callBack) {
        this.callBack = callBack;
    }

    private CallBack<List<String>> callBack;

    public AddTitleDialog(Context context) {
        super(context, R.style.calendar_dialog);
        init(context);
    }

    public AddTitleDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected AddTitleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_title);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The adapter is built on datas, so setData refills this same list in place and only needs
        // to notify.
        datas = new ArrayList<>();

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(params);

        tvSubmit = findViewById(R.id.tvSubmit);
        tvCancel = findViewById(R.id.tvCancel);
        rvDialogTitles = findViewById(R.id.rvDialogTitles);
        rvDialogTitles.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        addTitleAdapter = new AddTitleAdapter(mContext, datas);
        addTitleAdapter.setEditCallback(this);
        rvDialogTitles.setAdapter(addTitleAdapter);

        llAddTitle = findViewById(R.id.llAddTitle);
        llAddTitle.setOnClickListener(this);

        tvSubmit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        List<String> list = addTitleAdapter.getData();
        switch (v.getId()) {
            case R.id.llAddTitle:
                if (addTitleAdapter != null) {
                    // The blank input row counts toward size. With it present, 11 entries (10 real
                    // plus the blank) hit the limit; without it, 10 entries already do.
                    if (list.contains("")) {
                        if (list.size() > 10) {
                            Toast.makeText(mContext, "最多添加十条记录", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }else if(list.size()>=10){
                        Toast.makeText(mContext, "最多添加十条记录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isEmpty(inputIng)) {
                        // Example: ["a", ""] with input "b" becomes ["a", "b"], then gets the
                        // blank row back as ["a", "b", ""]. remove("") drops only the first empty
                        // entry.
                        list.remove("");
                        list.add(inputIng);
                        inputIng = null;

                        addTitleAdapter.notifyDataSetChanged();

                        list.add("");
                        addTitleAdapter.setList(list);
                        // Scrolling to the item count brings the re-added blank input row into
                        // view.
                        rvDialogTitles.smoothScrollToPosition(addTitleAdapter.getItemCount());
                    } else {
                        Toast.makeText(mContext, "添加内容不能为空", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSubmit:
                if (list.contains("")) {
                    list.remove("");
                }
                // After the blank row is removed, input that was typed but not added is kept only
                // while fewer than ten entries remain.
                if (list.size() < 10) {
                    if (inputIng != null && !StringUtils.isEmpty(inputIng.trim())) {
                        list.add(inputIng.trim());
                    }
                }
                if (callBack != null) {
                    callBack.callBack(list);
                }
                dismiss();
                break;
        }
    }

    public void setData(List<String> lists) {
        if (addTitleAdapter != null) {
            datas.clear();
            datas.addAll(lists);
            // Example: three titles become four entries with a trailing blank row. Ten titles get
            // no blank row, so the add row then refuses more.
            if (datas.size() < 10) {
                if (!datas.contains("")) {
                    datas.add("");
                }
            }
            addTitleAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void callBack(String arg) {
        inputIng = arg;
    }
}
