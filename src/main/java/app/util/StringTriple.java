package app.util;

/**
 * Immutable triple of strings, constructed only within this package.
 */
public final class StringTriple {
    public final String first;
    public final String second;
    public final String third;

    StringTriple(String paramString1, String paramString2, String paramString3) {
        this.first = paramString1;
        this.second = paramString2;
        this.third = paramString3;
    }
}
