/*
 * Keeps an address and a file path. build creates a location that refers back to this builder
 * instead of copying it, and path is not final, unlike file.
 */
package app.util;

/**
 * A server address and a file on it; build adds the app's name.
 */
public final class FileLocationBuilder {
    /**
     * Scheme, host and port, e.g. http://127.0.0.1:8080.
     */
    String path;
    final String file;

    private FileLocationBuilder(String path, String file) {
        this.path = path;
        this.file = file;
    }

    FileLocationBuilder(String path, String file, byte unused) {
        this(path, file);
    }

    public final FileLocation build(String name) {
        return new FileLocation(this, name);
    }
}
