/*
 * Supplies two fixed pages to a FragmentPagerAdapter, the serve-info fragment first and the
 * order-info fragment second, each built once in the constructor. Page titles come from a parallel
 * array, so adding a page means adding to both lists in the same order.
 */
package com.zenbetra.protectlovehomenurse.ui.home.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;
import com.zenbetra.protectlovehomenurse.ui.home.fragment.OrderInfoFragment;
import com.zenbetra.protectlovehomenurse.ui.home.fragment.ServeInfoFragment;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {
    //ViewPager的数据源
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private final String[] titles = {"服务信息","订单信息"};

    public HomePagerAdapter(HomeActivity activity) {
        super(activity.getSupportFragmentManager());

        this.fragments.add(ServeInfoFragment.newInstance());
        this.fragments.add(OrderInfoFragment.newInstance());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title array is indexed by the same position as the fragment list, and getCount uses
        // the list size, so the two must stay the same length.
        return titles[position];
    }
}
