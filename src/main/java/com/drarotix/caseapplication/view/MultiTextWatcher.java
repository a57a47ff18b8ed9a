/*
 * A single TextWatcher registered on every given EditText. After any edit it checks all of the
 * inputs and tells the listener whether none is empty, so a caller can enable a button only when
 * every field holds text.
 */
package com.drarotix.caseapplication.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.List;

/**
 * Watches several inputs and reports whether all of them hold text.
 */
public class MultiTextWatcher implements TextWatcher {

    public interface OnChangeListener {
        void edittextTextState(boolean normalBtnState);
    }

    private final List<EditText> editTexts;
    private OnChangeListener onChangeListener;

    public MultiTextWatcher(List<EditText> editTexts) {
        this.editTexts = editTexts;
        // The same instance is attached to each input, so an edit in any one of them starts the
        // full check below.
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(this);
        }
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (onChangeListener == null) {
            return;
        }
        boolean allFilled = true;
        for (EditText editText : editTexts) {
            // Stops at the first empty field. An empty list leaves allFilled true, so the listener
            // is told true.
            if (editText.getText().length() == 0) {
                allFilled = false;
                break;
            }
        }
        onChangeListener.edittextTextState(allFilled);
    }
}
