/*
 * Immutable group of three strings whose constructor is visible only within app.util.
 */
package app.util;

public final class StringTriple {
    public final String first;
    public final String second;
    public final String third;

    StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
