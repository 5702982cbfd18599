package app.util;

/**
 * Where a Session keeps its state; the session only holds a reference to it.
 */
public final class SessionStore {
}
