// Stand-in for Play services' ad listener base class (ads are a service not rebuilt here).
package com.google.android.gms.ads;

public abstract class a_2 {
    /** loaded */
    public void a() {
    }

    /** failed to load */
    public void a(int errorCode) {
    }

    /** opened */
    public void b() {
    }

    /** closed */
    public void c() {
    }
}
