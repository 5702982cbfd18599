// Stand-in for AppBrain's banner view (com.appbrain.l): a plain empty view; setAdId keeps the id,
// a(aa,aa) the sizes, a() (the load) has nothing to fetch.
package com.appbrain;

import android.content.Context;
import android.widget.FrameLayout;

public final class l extends FrameLayout {
    public a_2 adId;
    public aa width;
    public aa height;

    public l(Context context) {
        super(context);
    }

    public void setAdId(a_2 adId) {
        this.adId = adId;
    }

    public void a(aa width, aa height) {
        this.width = width;
        this.height = height;
    }

    public void a() {
    }
}
