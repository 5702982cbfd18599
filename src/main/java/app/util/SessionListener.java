/*
 * Callbacks named after activity lifecycle stages: start, stop, resume, pause, destroy.
 */
package app.util;

public interface SessionListener {
  void onStart();
  void onStop();
  void onResume();
  void onPause();
  void onDestroy();
}
