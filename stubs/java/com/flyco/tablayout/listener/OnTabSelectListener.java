// Stand-in for FlycoTabLayout (com.flyco.tablayout): only the members this app calls. Not the real library.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
