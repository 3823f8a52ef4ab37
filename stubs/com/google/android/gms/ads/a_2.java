// Stand-in for AdMob's ad listener (an ad service, not rebuilt): c() is called when an ad is closed.
package com.google.android.gms.ads;

public class a_2 {

    public void c() {
    }
}
