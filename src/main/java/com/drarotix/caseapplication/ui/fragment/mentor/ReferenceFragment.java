/*
 * Shows two reference images as pages of a ViewPager and keeps a two-button RadioGroup in step
 * with whichever page is shown. init builds one LongPicFragment per image and hands each its
 * drawable resource id under the "DATA" argument key. It passes both to a CaseFragmentAdapter on
 * the child fragment manager. A checked-change listener moves the pager and a page-change listener
 * moves the radio check, so a tap or a swipe each update the other side.
 */
package com.drarotix.caseapplication.ui.fragment.mentor;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.casepage.CaseFragmentAdapter;
import com.drarotix.caseapplication.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ReferenceFragment extends BaseFragment {
    @BindView(R.id.rgReference)
    RadioGroup rgReference;
    @BindView(R.id.ivMentor)
    RadioButton ivMentor;
    @BindView(R.id.ivAllura)
    RadioButton ivAllura;
    @BindView(R.id.vpReference)
    ViewPager vpReference;

    private CaseFragmentAdapter fragmentAdapter;
    /**
     * Page order is fixed: index 0 holds picMentor and index 1 holds picAllura. Both listeners in
     * init depend on that order.
     */
    private List<Fragment> list;
    private LongPicFragment picMentor;
    private LongPicFragment picAllura;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reference;
    }

    @Override
    protected void handlerMessage(Message msg) {

    }

    @Override
    protected void init() {
        // The check is made before the group's listener is attached, so it does not move the
        // pager. The pager starts on page 0 anyway, which matches this button.
        rgReference.check(R.id.ivMentor);
        list = new ArrayList<>();
        picMentor = new LongPicFragment();
        picAllura = new LongPicFragment();
        Bundle mentor = new Bundle();
        mentor.putInt("DATA", R.mipmap.bg_mentro_refrence_table);
        picMentor.setArguments(mentor);
        Bundle allura = new Bundle();
        allura.putInt("DATA", R.mipmap.bg_allura_reference_table);
        picAllura.setArguments(allura);
        list.add(picMentor);
        list.add(picAllura);
        // getChildFragmentManager is used because the pages are fragments nested inside this
        // fragment.
        fragmentAdapter = new CaseFragmentAdapter(getChildFragmentManager(), list);
        vpReference.setAdapter(fragmentAdapter);
        rgReference.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than ivAllura, including ivMentor, maps to page 0. Each branch
                // moves the pager only when it shows the other page. A check caused by a swipe
                // therefore issues no second setCurrentItem for the page already shown.
                switch (checkedId) {
                    case R.id.ivAllura:
                        if (vpReference.getCurrentItem() == 0) {
                            vpReference.setCurrentItem(1);
                        }
                        break;
                    default:
                        if (vpReference.getCurrentItem() == 1) {
                            vpReference.setCurrentItem(0);
                        }
                        break;
                }
            }
        });
        vpReference.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the group listener: page 0 checks ivMentor and any other position checks
                // ivAllura. The check happens only when the opposite button is checked, so a page
                // change caused by a tap does not re-check the button that is already checked.
                switch (position) {
                    case 0:
                        if (ivAllura.isChecked()) {
                            ivMentor.setChecked(true);
                        }
                        break;
                    default:
                        if (ivMentor.isChecked()) {
                            ivAllura.setChecked(true);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
