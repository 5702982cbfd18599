// Stand-in for Google Mobile Ads' RewardedVideoAdListener (com.google.android.gms.ads.c.c):
// a() loaded, a(int) failed to load, a(a_2) rewarded, b() opened, c() started, d() closed,
// e() left the application.
package com.google.android.gms.ads.c;

public interface c {
    void a();

    void a(int errorCode);

    void a(a_2 reward);

    void b();

    void c();

    void d();

    void e();
}
