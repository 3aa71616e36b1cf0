/*
 * Feeds a two-page pager with two PinOrderFragment instances built once in the constructor: page 0
 * gets argument "me" true, page 1 gets "me" false. The same instances are returned on every
 * getItem call.
 */
package com.calvomex.pin.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvomex.pin.ui.fragment.PinOrderFragment;

public class OrderFragmentPagerAdapter extends FragmentPagerAdapter {

    private PinOrderFragment meFragment;
    private PinOrderFragment otherFragment;

    public OrderFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        meFragment = new PinOrderFragment();
        Bundle b = new Bundle();
        b.putBoolean("me", true);
        meFragment.setArguments(b);
        otherFragment = new PinOrderFragment();
        // A fresh Bundle is needed because setArguments keeps the Bundle itself; writing false
        // into the first one would also change meFragment's argument.
        b = new Bundle();
        b.putBoolean("me", false);
        otherFragment.setArguments(b);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Any position other than 0 or 1 returns null; getCount keeps the pager to those two.
        switch (position) {
            case 0:
                fragment = meFragment;
                break;
            case 1:
                fragment = otherFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
