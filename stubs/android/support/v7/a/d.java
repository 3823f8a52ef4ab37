// Stand-in for the support library's AppCompatActivity (obfuscated name android.support.v7.a.d),
// which no registry serves: a plain Activity whose f() gives its action bar.
package android.support.v7.a;

import android.app.Activity;

public class d extends Activity {

    public a f() {
        return new a(getActionBar());
    }
}
