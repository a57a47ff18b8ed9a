/*
 * Shows either a swipeable guide or a tap-through series of introduction images, chosen by the
 * FROM extra. init and onNewIntent both pass that extra to initUI. For IS_NEED_GUIDE it hides the
 * image and fills the ViewPager from GuideVpAdapter. Otherwise it hides the pager, resets page to
 * 0 and loads six mipmap images. Each tap on the image advances page, and the tap after the last
 * image opens MainActivity.
 */
package com.drarotix.caseapplication.ui.activity.login;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.GuideVpAdapter;
import com.drarotix.caseapplication.ui.activity.MainActivity;
import com.drarotix.caseapplication.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {


    @BindView(R.id.vpGuide)
    ViewPager vpGuide;
    @BindView(R.id.ivIntroduce)
    ImageView ivIntroduce;
    /**
     * Image resource ids in display order. The list is built only in the image branch of initUI.
     */
    private List<Integer> mipmaps;
    /**
     * Index into mipmaps of the image on screen. It reaches mipmaps.size() only on the tap that
     * leaves.
     */
    private int page;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {

    }

    @Override
    protected void init() {
        String from = getIntent().getStringExtra("FROM");
        initUI(from);
    }

    private void initUI(String from){
        // The constant is written first, so a null FROM, as when no extra was put, falls to the
        // image branch instead of throwing.
        if("IS_NEED_GUIDE".equals(from)){
            ivIntroduce.setVisibility(View.GONE);
            vpGuide.setVisibility(View.VISIBLE);
            vpGuide.setAdapter(new GuideVpAdapter(mContext));
            vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }else {
            page = 0;
            ivIntroduce.setVisibility(View.VISIBLE);
            vpGuide.setVisibility(View.GONE);
            // Clicks are wired only here, after page is reset and before the list is read, so taps
            // on the image reach onViewClick once mipmaps is filled.
            ivIntroduce.setOnClickListener(this);
            mipmaps = new ArrayList<>();
            mipmaps.add(R.mipmap.bg_introduce_img1);
            mipmaps.add(R.mipmap.bg_introduce_img2);
            mipmaps.add(R.mipmap.bg_introduce_img3);
            mipmaps.add(R.mipmap.bg_introduce_img4);
            mipmaps.add(R.mipmap.bg_introduce_img5);
            mipmaps.add(R.mipmap.bg_introduce_img6);
            ivIntroduce.setImageResource(mipmaps.get(page));
        }
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()){
            case R.id.ivIntroduce:
                // With six images, taps move page from 1 to 5. The sixth tap makes page 6, which
                // fails the size check and leads to MainActivity.
                page = page + 1;
                if(page < mipmaps.size()){
                    ivIntroduce.setImageResource(mipmaps.get(page));
                }else {
                    openActivity(MainActivity.class);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra is read from getIntent(), not from the intent argument.
        initUI(getIntent().getStringExtra("FROM"));
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

}
