package com.melsavio.carddeck;

import android.content.Context;
import android.support.v4.g.ar;
import android.util.AttributeSet;
import android.view.View;

//A ViewPager controlled by gestures from the CardView object encapsuled in it
public class ExtendViewPager extends ar {
    public ExtendViewPager(Context context) {
        super(context);
    }
    public ExtendViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected boolean a(View v, boolean checkV, int deltaX, int x, int y) {
        if (v instanceof CardView) {
            return ((CardView) v).canScrollImage(-deltaX);
        }

        return super.a(v, checkV, deltaX, x, y);
    }
}
