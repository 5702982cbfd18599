/*
 * Builds a comma-separated list of the last dot-separated segment of each installed package name
 * that AppInfo.isValidPackage accepts, and stores it as the owner's appNames.
 */
package app.util;

import android.content.pm.PackageInfo;

import java.util.Iterator;
import java.util.List;

final class AppNamesTask implements Runnable {

    final AppInfo owner;

    AppNamesTask(AppInfo owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Accepts a cached list up to 300000 ms (five minutes) old.
        List packages = PackageHelper.getInstalledPackages(this.owner.context, 300000L);
        StringBuilder names = new StringBuilder();
        for (Iterator it = packages.iterator(); it.hasNext(); ) {
            PackageInfo info = (PackageInfo) it.next();
            if (AppInfo.isValidPackage(info.packageName)) {
                if (names.length() > 0)
                    names.append(",");
                // A name without a dot gives -1, so the whole name is kept.
                int lastDot = info.packageName.lastIndexOf('.');
                names.append(info.packageName.substring(lastDot + 1));
            }
        }
        this.owner.appNames = names.toString();
    }
}
