// Stand-in for the obfuscated PagerAdapter (android.support.v4.g.aa): hands on to the real
// PagerAdapter of support-v4, routing its methods to the obfuscated a(...) names.
package android.support.v4.g;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class aa extends PagerAdapter {

    public abstract int a();

    public abstract Object a(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract boolean a(View view, Object object);

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return a(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }
}
