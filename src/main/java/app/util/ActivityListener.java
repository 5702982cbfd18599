/*
 * A base class with empty callbacks, so a subclass overrides only the steps it needs.
 */
package app.util;

/**
 * Follows the host activity's pause, resume and destroy steps; each step does nothing unless overridden.
 */
public class ActivityListener {
  public void onPause() {
  }

  public void onResume() {
  }

  public void onDestroy() {
  }
}
