/*
 * Listeners can be both added and removed here, unlike LifecycleHost, which only adds.
 */
package app.util;

/**
 * An activity that passes its lifecycle steps on to registered session listeners.
 */
public interface SessionHost {
  void addSessionListener(SessionListener listener);
  void removeSessionListener(SessionListener listener);
}
