/*
 * A single flag method, and implementers return true to opt out.
 */
package app.util;

/**
 * An activity whose screen views are reported to analytics unless it opts out.
 */
public interface TrackedActivity {
  boolean skipScreenTracking();
}
