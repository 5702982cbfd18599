/*
 * Joins the builder's address and file, adding the app name as a query parameter. path is read on
 * every toString call, so changing the builder's path changes the URL.
 */
package app.util;

/**
 * A file on a server for one app; toString gives its URL, e.g. http://127.0.0.1:8080/trace.xml?app=pipes.
 */
public final class FileLocation {
    public final FileLocationBuilder dir;
    public final String name;

    FileLocation(FileLocationBuilder dir, String name) {
        this.dir = dir;
        this.name = name;
    }

    @Override
    public final String toString() {
        return dir.path + dir.file + "?app=" + name;
    }
}
