/*
 * A host takes listeners through one registration method and offers no way to remove them.
 */
package app.util;

/**
 * An activity that passes its pause, resume and destroy steps on to registered listeners.
 */
public interface LifecycleHost {
  void addLifecycleListener(ActivityListener listener);
}
