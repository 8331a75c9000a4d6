/*
 * Feeds a ViewPager exactly two fixed pages: limits at position 0 and the mass calculator at 1. It
 * hands back the fragment instances it was given rather than creating new ones. Page titles come
 * from string resources through the stored context.
 */
package com.alrivo.ui.calculator;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrivo.R;

public class CalculatorPagerAdapter extends FragmentPagerAdapter {

    final LimitsFragment limitsFragment;
    final CalculatorFragment calculatorFragment;
    /**
     * Used only to resolve the tab titles.
     */
    Context mContext;

    public CalculatorPagerAdapter(FragmentManager fm, LimitsFragment limits, CalculatorFragment calculator, Context context) {
        super(fm);
        limitsFragment = limits;
        calculatorFragment = calculator;
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return limitsFragment;
            case 1:
                return calculatorFragment;
            default:
                // Any position other than 0 or 1 lies outside getCount's range of 2 and throws.
                throw new RuntimeException("Invalid pager position");
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.btn_limits);
            case 1:
                return mContext.getString(R.string.btn_calculator);
            default:
                throw new RuntimeException("Invalid pager position");
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
