/*
 * Pairs a keyword string with a checked flag; the flag can be set but has no getter here.
 */
package com.drarotix.caseapplication.entity;

public class KeyWordBean {
    private String keyWord;
    private boolean isChecked;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
