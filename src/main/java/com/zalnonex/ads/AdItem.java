/*
 * Plain holder with public, mutable fields and no behaviour of its own; any field may be null.
 */
package com.zalnonex.ads;

/**
 * A promoted app as shown: its name, icon and what a tap does.
 */
public final class AdItem {
    public String packageName;
    public String title;
    public String iconUrl;
    public Runnable clickHandler;
}
