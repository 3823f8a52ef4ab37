/*
 * ViewPager that lets a CardView child claim horizontal drags. When the pager asks whether a child
 * can scroll, a CardView answers through canScrollImage with deltaX negated, and the pager leaves
 * the drag to it while that returns true; other views get the default check.
 */
package com.melsavio.carddeck;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

//A ViewPager controlled by gestures from the CardView object encapsuled in it
public class ExtendViewPager extends ViewPager {
    public ExtendViewPager(Context context) {
        super(context);
    }
    public ExtendViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int deltaX, int x, int y) {
        if (v instanceof CardView) {
            return ((CardView) v).canScrollImage(-deltaX);
        }

        return super.canScroll(v, checkV, deltaX, x, y);
    }
}
