package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Reloads PackageHelper.cachedPackages and always counts down the latch, so the waiting caller is
 * released.
 */
final class InstalledPackagesLoader implements Runnable {

    final Context context;
    final CountDownLatch latch;

    InstalledPackagesLoader(Context paramContext, CountDownLatch paramCountDownLatch) {
        this.context = paramContext;
        this.latch = paramCountDownLatch;
    }

    @Override
    public final void run() {
        try {
            // Returns early when no reload is pending. The finally block still releases the latch.
            if (!PackageHelper.loading)
                return;
            long l = SystemClock.elapsedRealtime();
            PackageManager localPackageManager = this.context.getPackageManager();
            List<PackageInfo> localList;
            try {
                localList = localPackageManager.getInstalledPackages(0);
            } catch (Throwable e) {
                e.printStackTrace();
                localList = Collections.emptyList();
            }
            // An empty list, including the fallback after a failure, replaces the cache only when
            // none exists. This keeps an earlier non-empty list.
            if ((!localList.isEmpty()) || (PackageHelper.cachedPackages.get() == null)) {
                PackageSnapshot localPackageSnapshot = new PackageSnapshot();
                localPackageSnapshot.packages = Collections.unmodifiableList(localList);
                localPackageSnapshot.timestamp = l;
                PackageHelper.cachedPackages.set(localPackageSnapshot);
            }
        } finally {
            // Cleared and counted down even when loading throws, so the caller never waits the
            // full timeout for nothing.
            PackageHelper.loading = false;
            this.latch.countDown();
        }
    }
}
