/*
 * Adapts a Runnable to BackgroundTask: doInBackground runs it and returns null.
 */
package app.util;

final class RunnableTask extends BackgroundTask {
  final Runnable runnable;

  RunnableTask(Runnable runnable) {
    super();
    this.runnable = runnable;
  }

  @Override
  protected final Object doInBackground() {
    runnable.run();
    return null;
  }
}
