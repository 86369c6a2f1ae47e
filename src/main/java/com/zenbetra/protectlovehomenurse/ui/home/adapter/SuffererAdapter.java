/*
 * Pages a caller-supplied fragment list with matching titles. The constructor stores both
 * references as given, without copying.
 */
package com.zenbetra.protectlovehomenurse.ui.home.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 患者信息页面的Adapter
 */
public class SuffererAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private String[] titles;


    /**
     * titles needs at least as many entries as fragments, because getCount uses the list size and
     * getPageTitle indexes the array with the same position.
     */
    public SuffererAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
        return titles[position];
    }
}
