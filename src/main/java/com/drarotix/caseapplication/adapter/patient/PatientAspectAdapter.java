/*
 * Edits a patient's feature selection, which holds at most three short text tags. One
 * horizontalAdapter is created in the constructor. Its data list is the selection shared by the
 * header row and every CONTENT row. The header row shows the selection as removable chips and
 * accepts typed custom tags. Each CONTENT row shows an AspectContentItem's tags in a
 * TagFlowLayout, highlighting those already selected, and tapping a tag adds it to or removes it
 * from the shared list. getSelectedItem reads that shared list back.
 */
package com.drarotix.caseapplication.adapter.patient;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.HorizontalProjectAdapter;
import com.drarotix.caseapplication.utils.ScreenUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.flowlayout.FlowLayout;
import com.drarotix.caseapplication.view.flowlayout.TagAdapter;
import com.drarotix.caseapplication.view.flowlayout.TagFlowLayout;
import com.drarotix.caseapplication.view.flowlayout.TagView;

import java.util.List;

/**
 * 患者详情-特征
 */
public class PatientAspectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int HEADER = 0;
    public static final int CONTENT = 1;

    private List<Object> list;
    private Context mContext;

    /**
     * Initial selection. It is handed to horizontalAdapter, and setSelectedItem replaces it there
     * as well.
     */
    private List<String> selectedItem;


    private HorizontalProjectAdapter horizontalAdapter;

    /**
     * Returns the chip adapter's live list, not a copy, including chips added or removed through
     * the UI.
     */
    public List<String> getSelectedItem() {
        if (horizontalAdapter != null) {
            return horizontalAdapter.getData();
        }
        return null;
    }

    public void setSelectedItem(List<String> dataItem) {
        this.selectedItem = dataItem;
        if (horizontalAdapter != null) {
            horizontalAdapter.setNewData(selectedItem);
        }
    }

    public PatientAspectAdapter(List<MultiItemEntity> data, List<String> selectedItem, Context context) {
        super(data);
        this.mContext = context;
        this.selectedItem = selectedItem;
        addItemType(HEADER, R.layout.item_patient_aspect_header);
        addItemType(CONTENT, R.layout.item_patient_aspect_content);
        // Built once, so every rebind of the header reuses the same adapter and the selection
        // survives scrolling and notifyDataSetChanged.
        horizontalAdapter = new HorizontalProjectAdapter(R.layout.item_select_project, selectedItem, context);

    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {

            case HEADER:

                RecyclerView recyclerView = helper.getView(R.id.rvSelectProject);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                // Holders are recycled and rebound, so without this check each bind would stack
                // another decoration and widen the gap between chips.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);

                            // Adds a 15dp gap after each chip, converted to pixels for the current
                            // screen density.
                            outRect.right = ScreenUtils.dip2px(mContext, 15f);
                        }
                    });
                }
                recyclerView.setAdapter(horizontalAdapter);

                // On delete, rebinding the whole outer adapter matters. CONTENT rows decide
                // highlighting in getView from the shared list, so a removed tag is only drawn
                // unselected after they rebind.
                horizontalAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    switch (view.getId()) {

                        case R.id.ivDelete:
                            horizontalAdapter.remove(position);

                            PatientAspectAdapter.this.notifyDataSetChanged();
                            break;
                    }
                });
                TextView tvAddAspect = helper.getView(R.id.tvAddAspect);
                EditText etAddAspect = helper.getView(R.id.etAddAspect);


                tvAddAspect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Checks run in order: count cap, then raw length, then blank, then exact
                        // duplicate. For example, with two chips, "  ab  " has length 6 and is
                        // rejected for length even though it trims to 2. " ab" passes and is
                        // stored untrimmed.
                        if (horizontalAdapter.getData().size() >= 3) {
                            Toast.makeText(mContext, "最多选择三个特征", Toast.LENGTH_SHORT).show();
                        } else {

                            if (etAddAspect != null) {
                                String content = etAddAspect.getText().toString();
                                if (content.length()>5) {
                                    Toast.makeText(mContext, "最多五个字哦~", Toast.LENGTH_SHORT).show();
                                }else {
                                    if (StringUtils.isEmpty(content.trim())) {
                                        Toast.makeText(mContext, "输入内容不能为空", Toast.LENGTH_SHORT).show();

                                    }else{
                                        if (horizontalAdapter.getData().contains(content)) {
                                            Toast.makeText(mContext, "已存在该标签", Toast.LENGTH_SHORT).show();

                                        } else {

                                            // The field is cleared only on success, so rejected
                                            // input stays for editing. Only the chip adapter is
                                            // notified, so a matching tag in a CONTENT row is
                                            // highlighted only once that row is rebound.
                                            horizontalAdapter.addData(content);
                                            etAddAspect.setText("");
                                        }
                                    }

                                }

                            }
                        }

                    }
                });
                break;
            case CONTENT:
                // Any item whose type is CONTENT must be an AspectContentItem, or this cast
                // throws.
                AspectContentItem mData = (AspectContentItem) item;
                TagFlowLayout flowLayout = helper.getView(R.id.id_flowlayout);
                List<String> tags = mData.getText();

                if (flowLayout != null) {
                    // Drops tag views left from the recycled holder's previous item before the new
                    // adapter fills it.
                    flowLayout.removeAllViews();
                }
                helper.setText(R.id.title, mData.getTitle());
                TagAdapter tagAdapter = new TagAdapter(tags) {


                    @Override
                    public View getView(FlowLayout parent, int position, Object t) {

                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_text, flowLayout, false);

                        TextView textView = (TextView) view.findViewById(R.id.textView);
                        textView.setText(tags.get(position));
                        // Selected state comes from the shared list at bind time. For example,
                        // with selection ["A"] and tags ["A","B"], A gets the selected background
                        // and B the unselected one.
                        view.setSelected(horizontalAdapter.getData().contains(tags.get(position)));
                        view.setBackgroundResource(horizontalAdapter.getData().contains(tags.get(position)) ? R.drawable.bg_project_selected_hro : R.drawable.bg_aspect_unselected);
                        return view;

                    }

                    @Override
                    public void onSelected(int position, View view) {
                        super.unSelected(position, view);
                        view.setBackgroundResource(R.drawable.bg_project_selected_hro);

                    }

                    @Override
                    public void unSelected(int position, View view) {
                        super.unSelected(position, view);
                        view.setBackgroundResource(R.drawable.bg_aspect_unselected);
                    }
                };
                flowLayout.setAdapter(tagAdapter);

                flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {

                        TagView tagView = (TagView) view;

                        // Both flags are read from the shared list before this tap changes
                        // anything.
                        boolean isContains = horizontalAdapter.getData().contains(tags.get(position));

                        boolean isMoreThanThree = horizontalAdapter.getData().size() >= 3;


                            // A checked tag is added to the selection, or removed if it was already
                            // in it. An unchecked tag is removed from it.
                            if (tagView.isChecked()) {

                                // At the cap, with three selected, a new tag is refused.
                                // Unchecking it and calling notifyDataChanged redraws the row from
                                // the unchanged selection.
                                if (isMoreThanThree && !isContains) {
                                    Toast.makeText(mContext, "最多选择三个特征", Toast.LENGTH_SHORT).show();

                                    tagView.setChecked(false);
                                    tagAdapter.notifyDataChanged();

                                } else if (isContains) {

                                    // Already selected but drawn unchecked, so the tap deselects it.
                                    tagView.setChecked(false);
                                    // Removal edits the chip adapter's list in place, then
                                    // refreshes the chip strip and this row's tags.
                                    horizontalAdapter.getData().remove(tags.get(position));
                                    horizontalAdapter.notifyDataSetChanged();
                                    tagAdapter.notifyDataChanged();

                                } else {
                                    // The new tag becomes a chip. Other CONTENT rows with the same
                                    // text are not redrawn here.
                                    horizontalAdapter.addData(tags.get(position));
                                    horizontalAdapter.notifyDataSetChanged();
                                }

                            } else {


                                // An unchecked tag that was not selected needs no change.
                                if (isContains) {


                                    horizontalAdapter.getData().remove(tags.get(position));
                                    horizontalAdapter.notifyDataSetChanged();
                                }


                            }


                        return false;
                    }
                });
                break;


        }


    }
}
