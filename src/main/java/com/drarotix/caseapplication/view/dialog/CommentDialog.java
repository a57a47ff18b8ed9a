/*
 * Bottom input dialog for writing a comment of at most 300 characters, which passes the text to a
 * CallBack<String> on submit. A TextWatcher keeps two views in step with the text: tvCommit is
 * selected whenever the trimmed text is non-empty, and tvLimit shows a running count, or an
 * over-limit message in another colour once the text passes 300. The outLimit flag records whether
 * the text is over the limit, so the colour change and toast happen once per crossing rather than
 * on every keystroke. Closing the dialog hides the soft keyboard first.
 */
package com.drarotix.caseapplication.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.utils.KeyboardUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.CallBack;

public class CommentDialog extends Dialog {

    private EditText etComment;
    private TextView tvCommit;
    private TextView tvLimit;
    private CallBack<String> callBack;
    private boolean outLimit;
    private Context mContext;

    public CallBack<String> getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack<String> callBack) {
        this.callBack = callBack;
    }

    /**
     * Has an effect only after onCreate has bound etComment. It also clears any earlier draft, so
     * the new hint never sits behind stale text.
     */
    public void setHint(String hint) {
        if (etComment != null) {
            etComment.setHint(hint);
            etComment.setText("");
        }
    }

    public CommentDialog(@NonNull Context context) {
        // Delegates to the two-argument constructor, which already calls init, so init runs twice
        // here with the same context.
        this(context, R.style.inputDialog);
        init(context);
    }


    public CommentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_comment);
        etComment = findViewById(R.id.etComment);
        tvCommit = findViewById(R.id.tvCommit);
        // Starts unselected to match the empty input.
        tvCommit.setSelected(false);
        tvLimit = findViewById(R.id.tvLimit);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Reset on each onCreate so the counter starts at 0/300 in the normal colour.
        outLimit = false;
        tvLimit.setText("0/300");
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the trimmed text, so input made only of spaces leaves tvCommit
                // unselected.
                if (etComment.getText().toString().trim().length() == 0) {
                    tvCommit.setSelected(false);
                } else {
                    tvCommit.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting text up to 301 characters while outLimit is false sets the
                // message, the colour and one toast. Typing a 302nd character then changes
                // nothing, because outLimit is already true.
                if (s.length() > 300) {
                    if (!outLimit) {
                        tvLimit.setTextColor(ContextCompat.getColor(mContext, R.color.color_d000000));
                        tvLimit.setText("内容不得超过300个字");
                        Toast.makeText(mContext, "内容不得超过300个字", Toast.LENGTH_SHORT).show();
                    }
                    outLimit = true;
                } else {
                    // Restores the normal colour only when coming back under the limit. For
                    // example, deleting from 301 down to 300 shows 300/300 in the normal colour.
                    if (outLimit) {
                        tvLimit.setTextColor(ContextCompat.getColor(mContext, R.color.color_1B1B1B));
                    }
                    tvLimit.setText(s.length() + "/300");
                    outLimit = false;
                }
            }
        });
        // With no callback set, both checks are skipped and the tap simply closes the dialog.
        tvCommit.setOnClickListener(v -> {
            if (callBack != null) {
                if (StringUtils.isEmpty(etComment.getText().toString().trim())) {
                    Toast.makeText(mContext, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The untrimmed length is checked here, matching the watcher's limit, and the
                // callback also receives the untrimmed text.
                if (etComment.getText().length() > 300) {
                    Toast.makeText(mContext, "内容不得超过300个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                callBack.callBack(etComment.getText().toString());
            }
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        // Hides the keyboard tied to etComment before the window goes away. This covers submit as
        // well as cancel by back press or outside touch, since Dialog.cancel routes through
        // dismiss.
        KeyboardUtils.hideSoftInput(etComment);
        super.dismiss();
    }
}
