// Stand-in for AppBrain's banner view (com.appbrain.l): a plain empty view; setAdId and a(aa,aa)
// (the sizes) change nothing, a() (the load) has nothing to fetch.
package com.appbrain;

import android.content.Context;
import android.widget.FrameLayout;

public final class l extends FrameLayout {
    public l(Context context) {
        super(context);
    }

    public void setAdId(a_2 adId) {
    }

    public void a(aa width, aa height) {
    }

    public void a() {
    }
}
