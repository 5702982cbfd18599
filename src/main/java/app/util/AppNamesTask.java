package app.util;

import android.content.pm.PackageInfo;

import java.util.Iterator;
import java.util.List;

final class AppNamesTask implements Runnable {

    final AppInfo owner;

    AppNamesTask(AppInfo paramAppInfo) {
        this.owner = paramAppInfo;
    }

    @Override
    public final void run() {
        // Accepts a snapshot up to five minutes (300000 ms) old.
        List localList = PackageHelper.getInstalledPackages(this.owner.context, 300000L);
        StringBuilder localStringBuilder = new StringBuilder();
        for (Iterator localIterator = localList.iterator(); localIterator.hasNext(); ) {
            PackageInfo localPackageInfo = (PackageInfo) localIterator.next();
            if (AppInfo.isValidPackage(localPackageInfo.packageName)) {
                if (localStringBuilder.length() > 0)
                    localStringBuilder.append(",");
                // Keeps the text after the last dot, so "com.example.app" becomes "app". With no
                // dot, lastIndexOf gives -1 and the whole name is kept.
                int j = localPackageInfo.packageName.lastIndexOf('.');
                localStringBuilder.append(localPackageInfo.packageName.substring(j + 1));
            }
        }
        this.owner.appNames = localStringBuilder.toString();
    }
}
