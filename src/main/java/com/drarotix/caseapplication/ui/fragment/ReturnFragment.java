/*
 * Shows a page with a search box and two sections, each headed by a row of five overlapping round
 * icons. All the work happens in init, which relies on the bound view fields already being set. It
 * first builds one shared set of Glide options, then fills llNeedVisitHead and llHasVisitHead with
 * icons loaded through those options. Message handling and view clicks do nothing here.
 */
package com.drarotix.caseapplication.ui.fragment;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.utils.ScreenUtils;

/**
 *  类说明 ${回访}.
 */
public class ReturnFragment extends BaseFragment {
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tvCreatNew)
    TextView tvCreatNew;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.tvNeedVisit)
    TextView tvNeedVisit;
    @BindView(R.id.llNeedVisitHead)
    LinearLayout llNeedVisitHead;
    @BindView(R.id.tvNeedVisitMore)
    TextView tvNeedVisitMore;
    @BindView(R.id.llNeedVisit)
    LinearLayout llNeedVisit;
    @BindView(R.id.tvHasVisit)
    TextView tvHasVisit;
    @BindView(R.id.llHasVisitHead)
    LinearLayout llHasVisitHead;
    @BindView(R.id.tvHasVisitMore)
    TextView tvHasVisitMore;
    @BindView(R.id.llHasVisit)
    LinearLayout llHasVisit;
    @BindView(R.id.scEmpty)
    ScrollView scEmpty;
    /**
     * Shared Glide request options for every head icon; null until init assigns it, so it must be
     * built before any load applies it.
     */
    private RequestOptions options;

    /**
     * 获取布局Id
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_return;
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {

        // Crops each image to a circle at a fixed square size from ScreenUtils.dip2px(mContext,
        // 24f), and shows icon_placeholder_head both while loading and on failure; the memory
        // cache stays on and DiskCacheStrategy.DATA keeps the fetched source data on disk.
        options = RequestOptions.bitmapTransform(new CircleCrop()).override(ScreenUtils.dip2px(mContext, 24f), ScreenUtils.dip2px(mContext, 24f)).placeholder(R.mipmap.icon_placeholder_head)
                .error(R.mipmap.icon_placeholder_head).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA);
        for (int a = 0; a < 5; a++) {
            ImageView icon = new ImageView(mContext);
            // Width is the 24f size and height is -1, which is LayoutParams.MATCH_PARENT, so each
            // icon fills the row's height.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(mContext, 24f),-1);
            // Every icon after the first gets a negative left margin of half its width, so it
            // overlaps the one before. If the sizes come to 72 and 36 px, five icons span 72 + 4 ×
            // 36 = 216 px instead of 360.
            if (a != 0) {
                imageParams.setMargins(-ScreenUtils.dip2px(mContext, 12f), 0, 0, 0);
            }
            icon.setLayoutParams(imageParams);
            Glide.with(mContext).load(R.mipmap.icon_next_page).apply(options).into(icon);
            llNeedVisitHead.addView(icon);
        }
        for (int a = 0; a < 5; a++) {
            ImageView icon = new ImageView(mContext);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(mContext, 24f), -1);
            if (a != 0) {
                imageParams.setMargins(-ScreenUtils.dip2px(mContext, 12f), 0, 0, 0);
            }
            icon.setLayoutParams(imageParams);
            Glide.with(mContext).load(R.mipmap.icon_after_shot).apply(options).into(icon);
            llHasVisitHead.addView(icon);
        }
        for (int a = 0; a < 5; a++) {
        }

    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        return false;
    }

    /**
     * 设置view点击
     *
     * @param view
     */
    @Override
    protected void onViewClick(View view) {

    }

}
