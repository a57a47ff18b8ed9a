/*
 * Renders the recommendation list from MultipleItem rows, with one layout per item type registered
 * in the constructor and convert choosing the binding by view type. Title rows show their text.
 * List and grid rows show a case's before and after pictures, the doctor's avatar and name, and
 * the view count, and they register a child click on their root view.
 */
package com.drarotix.caseapplication.adapter.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.GoodCasesItem;
import com.drarotix.caseapplication.view.CircleImageView;

import java.util.List;

public class RecommendAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    public RecommendAdapter(List<MultipleItem> data) {
        super(data);
        // Each type constant must be registered here; a MultipleItem with an unregistered type has
        // no layout mapped to it.
        addItemType(MultipleItem.EMPTY, R.layout.item_home_empty_title);
        addItemType(MultipleItem.ITEM, R.layout.item_home_recommend_list);
        addItemType(MultipleItem.GRID, R.layout.item_home_recommend_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        switch (helper.getItemViewType()) {
            case MultipleItem.EMPTY:
                helper.setText(R.id.text, item.getTitile());
                break;
            case MultipleItem.ITEM:
                // A null case skips all binding, so the row keeps whatever its views already hold.
                GoodCasesItem gcItem = item.getCasesItem();
                if (gcItem != null) {
                    ImageView ivBigImg = helper.getView(R.id.ivBigImg);
                    ImageView ivSmallImg = helper.getView(R.id.ivSmallImg);
                    CircleImageView ivCircleAvatar = helper.getView(R.id.ivCircleAvatar);
                    // getPostCase fills the large image and getPreCase the small one, and the
                    // avatar falls back to icon_patient_avatar while loading and on error.
                    // mContext is the base adapter's field, since this class declares none.
                    Glide.with(mContext).load(gcItem.getPostCase()).into(ivBigImg);
                    Glide.with(mContext).load(gcItem.getPreCase()).into(ivSmallImg);
                    Glide.with(mContext).load(gcItem.getDoctorHead()).apply(new RequestOptions().placeholder(R.mipmap.icon_patient_avatar).error(R.mipmap.icon_patient_avatar)).into(ivCircleAvatar);
                    // Type and content are joined by two spaces on one line; for example, type A
                    // and content B give "A  B".
                    helper.setText(R.id.tvIntro, gcItem.getType() + "  " + gcItem.getContent());
                    helper.setText(R.id.tvName, gcItem.getDoctorName());
                    helper.setText(R.id.tvTitle, gcItem.getProfessionalTitle());
                    helper.setText(R.id.tvNum, gcItem.getLookNumber());
                    // Registering listItem routes taps on it to the adapter's item-child click
                    // listener, along with this row's position.
                    helper.addOnClickListener(R.id.listItem);
                }
                break;
            case MultipleItem.GRID:
                GoodCasesItem casesItem = item.getCasesItem();
                if (casesItem != null) {
                    ImageView ivGridImg = helper.getView(R.id.ivGridImg);
                    ImageView ivGridImg2 = helper.getView(R.id.ivGridImg2);
                    CircleImageView ivGridAvatar = helper.getView(R.id.ivGridAvatar);
                    Glide.with(mContext).load(casesItem.getPostCase()).into(ivGridImg);
                    Glide.with(mContext).load(casesItem.getPreCase()).into(ivGridImg2);
                    Glide.with(mContext).load(casesItem.getDoctorHead()).apply(new RequestOptions().placeholder(R.mipmap.icon_patient_avatar).error(R.mipmap.icon_patient_avatar)).into(ivGridAvatar);
                    helper.setText(R.id.tvIntro, casesItem.getContent());
                    helper.setText(R.id.tvName, casesItem.getDoctorName());
                    helper.setText(R.id.tvAgree, casesItem.getLookNumber());
                    // Grid cells show content and type separately, with the type as a tag prefixed
                    // by "# ".
                    helper.setText(R.id.tvGridTag, "# " + casesItem.getType());
                    helper.addOnClickListener(R.id.gridItem);
                }
                break;
        }
    }
}
