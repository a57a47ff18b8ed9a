/*
 * Shows image paths passed in the intent as swipeable pages with a "current/total" counter. init
 * reads the list and the starting index, sets the adapter and then jumps to that index. Each later
 * page selection rewrites the counter through onPageSelected.
 */
package com.drarotix.caseapplication.ui.activity.photo;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.GalleryVpAdapter;
import com.drarotix.caseapplication.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.vpPreview)
    ViewPager vpPreview;
    @BindView(R.id.tvPage)
    TextView tvPage;

    private List<String> previewImgs;
    private GalleryVpAdapter adapter;
    /**
     * Zero-based index of the first page shown; stays 0 without the position extra.
     */
    private int position;
    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void init() {
        ivBack.setOnClickListener(this);
        if (getIntent().hasExtra("PICTURE_PREVIEW_DATA")) {
            previewImgs = getIntent().getStringArrayListExtra("PICTURE_PREVIEW_DATA");
        } else previewImgs = new ArrayList<>();
        if (getIntent().hasExtra("PICTURE_PREVIEW_POSITION"))
            position = getIntent().getIntExtra("PICTURE_PREVIEW_POSITION",0);
        adapter = new GalleryVpAdapter(mContext,previewImgs);
        vpPreview.setAdapter(adapter);
        vpPreview.addOnPageChangeListener(this);
        // Set directly because no selection event is sure to follow, as when position is 0 and
        // that page is already current. Example: position 2 of 5 paths shows "3/5".
        tvPage.setText((position + 1) + "/" + previewImgs.size());
        vpPreview.setCurrentItem(position);
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // tvPage is null once the bindings are cleared, so a late selection event skips the
        // update.
        if (tvPage!=null){
            tvPage.setText((i+1)+"/"+previewImgs.size());
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
