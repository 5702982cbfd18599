/*
 * Reports the install referrer stored by ReferrerReceiver once per install, as a "market_install"
 * event sent through the given AnalyticsTracker. The persisted "cmn.reftracked" flag and
 * host.started keep it from reporting twice. The referrer's &-separated key=value pairs are parsed
 * for campaign, medium, term or content and row index.
 */
package adbanner;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.util.ReferrerReceiver;

import java.net.URLDecoder;

final class ReferrerTracker implements Runnable
{
    /**
     * Supplies the context, tracker, event builder and the started flag that this run sets.
     */
    final AnalyticsTracker host;

    ReferrerTracker(AnalyticsTracker tracker)
    {
        host = tracker;
    }

    @Override
    public final void run()
    {
        if(host.started)
            return;
        String referrer = ReferrerReceiver.getStoredReferrer(host.context);
        // A missing referrer becomes the text "null", which is reported as the medium with
        // campaign "none".
        if(referrer == null)
            referrer = "null";
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(host.context);
        if(prefs.getBoolean("cmn.reftracked", false))
        {
            host.started = true;
            return;
        }
        try
        {
            // The referrer may arrive URL-encoded as a whole
            if(referrer.contains("%26") && !referrer.contains("&"))
                try
                {
                    // For example "utm_campaign%3Dx%26utm_medium%3Dy" becomes
                    // "utm_campaign=x&utm_medium=y"; a decoding failure keeps the raw text.
                    referrer = URLDecoder.decode(referrer, "UTF-8");
                }
                catch(Throwable _ex) { }
            String params[] = referrer.split("&");
            int count = params.length;
            int index = 0;
            int rowIndex = -1;
            String campaign = null;
            String medium = null;
            String termOrContent = "";
            while(index < count) 
            {
                // Pairs without exactly one "=", such as "flag" or "a=b=c", are skipped.
                String pair[] = params[index].split("=");
                if(pair.length == 2)
                    if("utm_campaign".equals(pair[0]))
                        campaign = pair[1];
                    else
                    if("rowindex".equals(pair[0]))
                    {
                        try
                        {
                            // rowIndex stays -1 when the value is not a number.
                            rowIndex = Integer.parseInt(pair[1]);
                        }
                        catch(NumberFormatException _ex) { }
                    } else
                    if("utm_term".equals(pair[0]))
                        termOrContent = URLDecoder.decode(pair[1], "UTF-8").replace("+", " ");
                    else
                    if("utm_content".equals(pair[0]))
                        termOrContent = pair[1];
                    else
                    if("utm_medium".equals(pair[0]))
                        medium = pair[1];
                index++;
            }
            // A non-empty term or content replaces the medium, and a missing medium becomes that
            // value, possibly empty.
            if(!TextUtils.isEmpty(termOrContent) || medium == null)
                medium = termOrContent;
            if(campaign == null)
            {
                campaign = "none";
                medium = referrer;
            } else
            if(medium.startsWith("pname:"))
                campaign = "packageName";
            host.tracker.send(host.newEventBuilder().a("market_install").b(campaign).c(medium).a(rowIndex).a());
        }
        catch(Throwable throwable) { }
        // The flag is written even after a swallowed failure, so a bad referrer is not retried.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("cmn.reftracked", true);
        editor.apply();
        host.started = true;
    }
}
