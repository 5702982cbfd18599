package adbanner;

/**
 * Releasing first is required, because refresh does nothing while an ad is shown.
 */
final class RefreshRunnable
  implements Runnable
{
  final AdContainerView container;

  RefreshRunnable(AdContainerView paramAdContainerView)
  {
    this.container = paramAdContainerView;
  }

  @Override
  public final void run()
  {
    this.container.release();
    this.container.refresh();
  }
}
