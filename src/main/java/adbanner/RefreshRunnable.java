/*
 * Posted by showAd after the refresh interval; it releases the current ad, then calls refresh so a
 * new one can load.
 */
package adbanner;

final class RefreshRunnable
  implements Runnable
{
  final AdContainerView container;

  RefreshRunnable(AdContainerView container)
  {
    this.container = container;
  }

  @Override
  public final void run()
  {
    this.container.release();
    this.container.refresh();
  }
}
