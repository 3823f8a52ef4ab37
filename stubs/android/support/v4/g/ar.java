// Stand-in for the obfuscated ViewPager (android.support.v4.g.ar): hands on to the real
// ViewPager of support-v4, with canScroll routed to a(View, boolean, int, int, int).
package android.support.v4.g;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ar extends ViewPager {

    public ar(Context context) {
        super(context);
    }

    public ar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return a(v, checkV, dx, x, y);
    }

    protected boolean a(View v, boolean checkV, int dx, int x, int y) {
        return super.canScroll(v, checkV, dx, x, y);
    }
}
