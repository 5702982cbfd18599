/*
 * Runs on the handler RefreshPoster posts it to and calls loadDimensions on that poster's host
 * tracker.
 */
package adbanner;

final class RefreshTask
  implements Runnable
{
  final RefreshPoster owner;

  RefreshTask(RefreshPoster poster)
  {
    this.owner = poster;
  }

  @Override
  public final void run()
  {
    this.owner.host.loadDimensions();
  }
}
