// Stand-in for AdMob's full-page (interstitial) ad (an ad service, not rebuilt): no network;
// a request loads it at once, and showing it closes it at once, as there is no ad screen.
package com.google.android.gms.ads;

import android.content.Context;

public class g {

    private a_2 listener = new a_2();
    private boolean loaded;

    public g(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        loaded = true;
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        loaded = false;
        listener.c();
    }
}
