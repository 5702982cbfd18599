/*
 * Background job that queries the installed packages and stores them as a timestamped
 * PackageSnapshot in PackageHelper's shared cache. It does nothing unless PackageHelper.loading is
 * set, and the finally block clears that flag and counts the latch down on every exit, so the
 * waiting caller is released.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

final class InstalledPackagesLoader implements Runnable {

    final Context context;
    final CountDownLatch latch;

    InstalledPackagesLoader(Context context, CountDownLatch latch) {
        this.context = context;
        this.latch = latch;
    }

    @Override
    public final void run() {
        try {
            if (!PackageHelper.loading)
                return;
            // Taken before the query, so the snapshot's age counts from the start of loading.
            long now = SystemClock.elapsedRealtime();
            PackageManager packageManager = this.context.getPackageManager();
            List<PackageInfo> packages;
            try {
                packages = packageManager.getInstalledPackages(0);
            } catch (Throwable e) {
                e.printStackTrace();
                packages = Collections.emptyList();
            }
            // An empty result replaces only a missing snapshot, so a failed query keeps the
            // earlier list.
            if ((!packages.isEmpty()) || (PackageHelper.cachedPackages.get() == null)) {
                PackageSnapshot snapshot = new PackageSnapshot();
                snapshot.packages = Collections.unmodifiableList(packages);
                snapshot.timestamp = now;
                PackageHelper.cachedPackages.set(snapshot);
            }
        } finally {
            PackageHelper.loading = false;
            this.latch.countDown();
        }
    }
}
