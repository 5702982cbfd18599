/*
 * Posts a RefreshTask to the host tracker's handler, so loadDimensions runs on that handler.
 */
package adbanner;

final class RefreshPoster implements Runnable
{

    final AnalyticsTracker host;

    RefreshPoster(AnalyticsTracker tracker)
    {
        host = tracker;
    }

    @Override
    public final void run()
    {
        host.handler.post(new RefreshTask(this));
    }
}
