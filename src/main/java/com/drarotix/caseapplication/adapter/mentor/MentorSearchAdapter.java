/*
 * Renders the search screen as one list. A header row holds the brand selector, four numeric
 * inputs and a search button, and it is followed by a table of a title row, a column-header row,
 * body rows and a final row. Each row's MentorSearchUI type picks its layout. The header row
 * writes its inputs into the MentorSearchReq it carries and passes that request, with the tapped
 * view's id, to the registered CallBackWithObject. Measured widths for the code column's header
 * label are kept in adapter fields and reused across binds.
 */
package com.drarotix.caseapplication.adapter.mentor;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.req.MentorSearchReq;
import com.drarotix.caseapplication.entity.response.MentorSearchItem;
import com.drarotix.caseapplication.utils.LogUtils;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;

public class MentorSearchAdapter extends BaseMultiItemQuickAdapter<MentorSearchUI, BaseViewHolder> {


    public CallBackWithObject getCallBackWithObject() {

        return callBackWithObject;
    }

    public void setCallBackWithObject(CallBackWithObject callBackWithObject) {

        this.callBackWithObject = callBackWithObject;
    }

    /**
     * This callback is optional. When it is null, brand and search taps reach no one, but a valid
     * search still writes the inputs into the request.
     */
    private CallBackWithObject callBackWithObject;

    /**
     * The item type values (HEADER here, FORM_TITLE to FORM_BOTTOM further down) must match what
     * MentorSearchUI.getItemType returns, because convert switches on them.
     */
    public final static int HEADER = 0;


    public MentorSearchAdapter(Context context) {
        // No initial list is passed, and each item type is mapped to its own row layout.
        super(null);

        addItemType(HEADER, R.layout.item_mentor_search_header);

        addItemType(FORM_TITLE, R.layout.item_mentor_search_form_title);

        addItemType(FORM_HEAD, R.layout.item_mentor_search_form_header);

        addItemType(FORM_ITEM, R.layout.item_mentor_search_form_item);

        addItemType(FORM_BOTTOM, R.layout.item_mentor_search_form_bottom);


        // These values are passed to EditText.setTextSize, which reads them as scaled-pixel units.
        bigSize = 14;

        smallSize = 9;

    }

    //设置字体大小 根据输入框是否有内容来
    private int bigSize;
    private int smallSize;

    @Override
    protected void convert(BaseViewHolder helper, MentorSearchUI item) {


        switch (helper.getItemViewType()) {


            case HEADER:

                // The child ids are registered for the adapter's item-child-click listener. The
                // same two views also get direct listeners below that forward to
                // CallBackWithObject.
                helper.addOnClickListener(R.id.llBrand).addOnClickListener(R.id.tvSearchNow);

                // The request is the header item's own object, so everything written into it below
                // stays in the list data and is exactly what the callback receives.
                MentorSearchReq req = item.getReq();

                TextView tvBrand = helper.getView(R.id.tvBrand);

                //1 ALLURA 2 MENTOR 其它为全部品牌
                if ("1".equals(req.getProductType())) {

                    tvBrand.setText("ALLURA");

                } else if ("2".equals(req.getProductType())) {

                    tvBrand.setText("MENTOR");

                } else {

                    tvBrand.setText("全部品牌");

                }
                TextView tvSearchNow = helper.getView(R.id.tvSearchNow);
                LinearLayout llBrand = helper.getView(R.id.llBrand);

                // Forwards the current request and the brand row's view id. The brand label above
                // is refreshed only when this row is bound again.
                llBrand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (callBackWithObject != null) {

                            callBackWithObject.callBackWithObject(req, view.getId());

                        }
                    }
                });
                EditText etBulk = helper.getView(R.id.etBulk);
                EditText etWidth = helper.getView(R.id.etWidth);
                EditText etHeight = helper.getView(R.id.etHeight);
                EditText etConvexity = helper.getView(R.id.etConvexity);

                // The tag marks this header view as already wired, so rebinding the same recycled
                // view does not stack another set of text watchers. This one check guards all four
                // inputs.
                if (etBulk.getTag(R.id.etBulk) == null) {
                etBulk.setTag(R.id.etBulk, Boolean.TRUE);
                etBulk.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        LogUtils.e("mentorsearch", "start---" + start + "---count" + count + "---after" + after);


                        // after is the length of text about to be inserted, so typing into the
                        // input switches it to the large size before the change lands.
                        if (after > 0 && etBulk.getTextSize() != bigSize) {

                            etBulk.setTextSize(bigSize);
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Runs after the edit, so clearing the last character drops the input back
                        // to the small size. Deleting only part of the text keeps the large size.
                        if (s.length() <= 0 && etBulk.getTextSize() != smallSize) {

                            etBulk.setTextSize(smallSize);
                        }
                    }
                });
                // The width, height and convexity inputs follow the same rule as the bulk input:
                // large while typing, small when empty.
                etWidth.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        if (after > 0 && etWidth.getTextSize() != bigSize) {

                            etWidth.setTextSize(bigSize);
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() <= 0 && etWidth.getTextSize() != smallSize) {

                            etWidth.setTextSize(smallSize);
                        }
                    }
                });
                etHeight.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        if (after > 0 && etHeight.getTextSize() != bigSize) {

                            etHeight.setTextSize(bigSize);
                        }

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() <= 0 && etHeight.getTextSize() != smallSize) {

                            etHeight.setTextSize(smallSize);
                        }
                    }
                });
                etConvexity.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        if (after > 0 && etConvexity.getTextSize() != bigSize) {

                            etConvexity.setTextSize(bigSize);
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() <= 0 && etConvexity.getTextSize() != smallSize) {

                            etConvexity.setTextSize(smallSize);
                        }
                    }
                });
                }

                // This listener is replaced on every bind and reads the inputs and request
                // captured from the current binding.
                tvSearchNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //输入框判断 输入的是否是数字
                        String bulkStr = etBulk.getText().toString();

                        // Blank input (whitespace only) clears the field in the request. Otherwise
                        // the untrimmed text must pass StringUtils.isNumeric and is stored exactly
                        // as typed.
                        if (!StringUtils.isEmpty(bulkStr.trim())) {

                            if (!StringUtils.isNumeric(bulkStr)) {

                                Toast.makeText(mContext, "体积必须是数字", Toast.LENGTH_SHORT).show();

                                // Returning stops at the first bad input and fires no callback.
                                // Fields checked earlier have already been written into the
                                // request, and later ones keep their previous values.
                                return;
                            } else {

                                //合法
                                req.setVolume(bulkStr);

                            }

                        } else {

                            req.setVolume("");

                        }

                        String widthStr = etWidth.getText().toString();
                        if (!StringUtils.isEmpty(widthStr.trim())) {

                            if (!StringUtils.isNumeric(widthStr)) {

                                Toast.makeText(mContext, "宽度必须是数字", Toast.LENGTH_SHORT).show();

                                return;
                            } else {

                                //合法
                                req.setWidth(widthStr);

                            }

                        } else {

                            req.setWidth("");
                        }


                        String heightStr = etHeight.getText().toString();
                        if (!StringUtils.isEmpty(heightStr.trim())) {

                            if (!StringUtils.isNumeric(heightStr)) {

                                Toast.makeText(mContext, "高度必须是数字", Toast.LENGTH_SHORT).show();

                                // For example, a valid volume and width with a non-numeric height
                                // leave volume and width updated in the request while height and
                                // convexity keep their old values.
                                return;
                            } else {

                                //合法
                                req.setHeight(heightStr);

                            }

                        } else {

                            req.setHeight("");
                        }

                        String convexityStr = etConvexity.getText().toString();
                        if (!StringUtils.isEmpty(convexityStr.trim())) {

                            if (!StringUtils.isNumeric(convexityStr)) {

                                Toast.makeText(mContext, "凸度必须是数字", Toast.LENGTH_SHORT).show();

                                return;
                            } else {

                                //合法
                                req.setConvexity(convexityStr);

                            }

                        } else {

                            req.setConvexity("");
                        }


                        // Reached only when all four inputs are blank or numeric. The callback
                        // receives the updated request and the search button's id.
                        if (callBackWithObject != null) {

                            callBackWithObject.callBackWithObject(req, v.getId());

                        }
                    }
                });

                break;

            case FORM_TITLE:

                // Title rows show only the text set on the item.
                helper.setText(R.id.tvFormTitle, item.getFormTitle());


                break;


            case FORM_HEAD:


                // The first five columns get fixed labels; the sixth column's label is chosen
                // below by width.
                helper.setText(R.id.tvFormHeaderOne, "类型").
                        setText(R.id.tvFormHeaderTwo, "体积").
                        setText(R.id.tvFormHeaderThree, "宽度").
                        setText(R.id.tvFormHeaderFour, "高度").
                        setText(R.id.tvFormHeaderFive, "凸度");


                TextView tvFormHeaderSix = helper.getView(R.id.tvFormHeaderSix);

                // textLength is the label width measured with a 13dp paint, and viewLength is the
                // sixth column's measured width. Both start at 0 and are adapter fields, so one
                // measurement serves every later bind of a head row. When both are still 0, a
                // one-shot layout listener measures both and then picks the label.
                if (textLength == 0 && viewLength == 0) {

                    tvFormHeaderSix.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            viewLength = tvFormHeaderSix.getMeasuredWidth();


                            Paint p = new Paint();

                            p.setTextSize(ScreenUtils.dip2px(mContext, 13));
                            textLength = p.measureText("编号(长按复制)");


                            // The label is split onto two lines when it is at least as wide as the
                            // column. For example, 180px of text in a 150px column gives the
                            // two-line form, while a 200px column gives the one-line form.
                            if (textLength >= viewLength) {

                                LogUtils.e("mentorsearch", "textLength==0&&viewLength==0  textLength>=viewLength---" + textLength + "---" + viewLength);

                                tvFormHeaderSix.setText("编号\n(长按复制)");
                            } else {

                                LogUtils.e("mentorsearch", "textLength==0&&viewLength==0   textLength<viewLength---" + textLength + "---" + viewLength);

                                tvFormHeaderSix.setText("编号(长按复制)");

                            }


                            // Removing the listener keeps this check from running again on every
                            // later layout pass.
                            tvFormHeaderSix.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        }
                    });

                    // This runs immediately, before layout, while both values are still 0. Since 0
                    // >= 0 holds, the two-line label shows until the listener above replaces it.
                    if (textLength >= viewLength) {

                        LogUtils.e("mentorsearch", "textLength!=0&&viewLength!=0   textLength>=viewLength---" + textLength + "---" + viewLength);

                        tvFormHeaderSix.setText("编号\n(长按复制)");
                    } else {
                        LogUtils.e("mentorsearch", "textLength!=0&&viewLength!=0   textLength<viewLength---" + textLength + "---" + viewLength);
                        tvFormHeaderSix.setText("编号(长按复制)");

                    }
                } else {


                    // The column width is known but the text is not measured yet, so the text is
                    // measured now without waiting for layout.
                    if (textLength == 0 && viewLength != 0) {

                        Paint p = new Paint();

                        p.setTextSize(ScreenUtils.dip2px(mContext, 13));
                        textLength = p.measureText("编号(长按复制)");

                        if (textLength >= viewLength) {

                            LogUtils.e("mentorsearch", "textLength==0&&viewLength!=0   textLength>=viewLength---" + textLength + "---" + viewLength);

                            tvFormHeaderSix.setText("编号\n(长按复制)");
                        } else {

                            LogUtils.e("mentorsearch", "textLength==0&&viewLength!=0   textLength<viewLength---" + textLength + "---" + viewLength);

                            tvFormHeaderSix.setText("编号(长按复制)");

                        }

                    } else if (viewLength == 0 && textLength != 0) {


                        // The text is measured but the column width is missing, so the code waits
                        // for layout to read it.
                        tvFormHeaderSix.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {

                                // This local variable shadows the viewLength field, so the field
                                // stays 0 and later binds take this branch again.
                                float viewLength = tvFormHeaderSix.getMeasuredWidth();
                                if (textLength >= viewLength) {

                                    LogUtils.e("mentorsearch", "viewLength==0&&textLength!=0   textLength>=viewLength---" + textLength + "---" + viewLength);

                                    tvFormHeaderSix.setText("编号\n(长按复制)");
                                } else {

                                    LogUtils.e("mentorsearch", "viewLength==0&&textLength!=0   textLength<viewLength---" + textLength + "---" + viewLength);

                                    tvFormHeaderSix.setText("编号(长按复制)");

                                }

                                tvFormHeaderSix.getViewTreeObserver().removeOnGlobalLayoutListener(this);


                            }
                        });


                    } else {


                        // Both values are cached, so the label is chosen directly from them.
                        if (textLength >= viewLength) {

                            LogUtils.e("mentorsearch", "textLength!=0&&viewLength!=0   textLength>=viewLength---" + textLength + "---" + viewLength);

                            tvFormHeaderSix.setText("编号\n(长按复制)");
                        } else {
                            LogUtils.e("mentorsearch", "textLength!=0&&viewLength!=0   textLength<viewLength---" + textLength + "---" + viewLength);
                            tvFormHeaderSix.setText("编号(长按复制)");

                        }
                    }
                }


                break;


            case FORM_ITEM:

                // Body rows hold a MentorSearchItem. The code column is registered with the
                // adapter's item-child-long-click listener, which matches the header's
                // long-press-to-copy label.
                MentorSearchItem itemInfo = item.getItem();
                helper.setText(R.id.tvFormItemOne, itemInfo.getType())
                        .setText(R.id.tvFormItemTwo, itemInfo.getVolume())
                        .setText(R.id.tvFormItemThree, itemInfo.getWidth())
                        .setText(R.id.tvFormItemFour, itemInfo.getHeight())
                        .setText(R.id.tvFormItemFive, itemInfo.getConvexity())
                        .setText(R.id.tvFormItemSix, itemInfo.getCode());
                helper.addOnLongClickListener(R.id.tvFormItemSix);

                break;


            case FORM_BOTTOM:

                // The final row binds the same six values into its own view ids, under a separate
                // layout.
                MentorSearchItem itemInfoBottom = item.getItem();
                helper.setText(R.id.tvFormBottomOne, itemInfoBottom.getType())
                        .setText(R.id.tvFormBottomTwo, itemInfoBottom.getVolume())
                        .setText(R.id.tvFormBottomThree, itemInfoBottom.getWidth())
                        .setText(R.id.tvFormBottomFour, itemInfoBottom.getHeight())
                        .setText(R.id.tvFormBottomFive, itemInfoBottom.getConvexity())
                        .setText(R.id.tvFormBottomSix, itemInfoBottom.getCode());
                helper.addOnLongClickListener(R.id.tvFormBottomSix);

                break;
            // Other item types get no binding.
            default:


                break;


        }


    }


    /**
     * 用的文字尺寸 长度
     */
    private float textLength;

    /**
     * 展示区域的长度
     */

    private float viewLength;

    /**
     * 标题
     */
    public static final int FORM_TITLE = 1;

    /**
     * 表头
     */
    public static final int FORM_HEAD = 2;
    /**
     * 表内容
     */
    public static final int FORM_ITEM = 3;
    /**
     * 表尾
     */
    public static final int FORM_BOTTOM = 4;


}
