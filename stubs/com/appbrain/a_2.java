// Stand-in for AppBrain's ad id (com.appbrain.a_2): a(String) makes a custom id.
package com.appbrain;

public final class a_2 {
    public static a_2 a(String id) {
        // The id is not kept.
        return new a_2();
    }
}
