/*
 * Immutable record of a name and value, plus a package-private int id.
 */
package app.util;

public final class ItemInfo {
    public final String name;
    public final String value;
    final int id;

    ItemInfo(int id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }
}
