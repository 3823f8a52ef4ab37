// Stand-in for the support library's ActionBar (obfuscated name android.support.v7.a.a):
// b() hides the activity's framework action bar.
package android.support.v7.a;

import android.app.ActionBar;

public class a {

    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void b() {
        actionBar.hide();
    }
}
