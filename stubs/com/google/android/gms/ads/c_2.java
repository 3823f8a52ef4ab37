// Stand-in for AdMob's ad request (an ad service, not rebuilt), built by new c_2.a().a().
package com.google.android.gms.ads;

public class c_2 {

    public static class a {

        public c_2 a() {
            return new c_2();
        }
    }
}
