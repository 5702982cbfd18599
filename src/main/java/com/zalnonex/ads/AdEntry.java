/*
 * An immutable record of three strings. The constructor is package-private, so only this package
 * can create entries.
 */
package com.zalnonex.ads;

/**
 * One promoted app of a placement. iconUrl may be null.
 */
public final class AdEntry {
    public final String packageName;
    public final String title;
    public final String iconUrl;

    AdEntry(String packageName, String title, String iconUrl) {
        this.packageName = packageName;
        this.title = title;
        this.iconUrl = iconUrl;
    }
}
