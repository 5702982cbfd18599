/*
 * Holds the location of the settings file and the listeners for settings changes. location reads
 * app.server only once, when the class first loads, so setting the property later changes what
 * server() returns but not location.
 */
package app.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's server settings. The server address is the system property app.server, by default a
 * server on this machine.
 */
public final class Config {
    public static FileLocation location = new FileLocationBuilder(server(), "/settings.xml", (byte) 0).build("pipes");

    /**
     * A copy-on-write list, so it can be iterated while listeners are being added.
     */
    private static final List listeners = new CopyOnWriteArrayList();

    /**
     * The server address, e.g. http://127.0.0.1:8080, as app.server gives it when asked.
     */
    public static String server() {
        return System.getProperty("app.server", "http://127.0.0.1:8080");
    }

    /**
     * The runnable runs each time the remote settings change.
     */
    public static void addListener(Runnable listener) {
        listeners.add(listener);
    }
}
