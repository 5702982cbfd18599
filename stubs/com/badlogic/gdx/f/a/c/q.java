// Stand-in for libGDX's TextureRegionDrawable (com.badlogic.gdx.f.a.c.q): sized to its region.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.graphics.g2d.ah;

public class q extends d {
    public ah region;

    public q(ah region) {
        this.region = region;
        f = region.q;
        g = region.r;
    }
}
