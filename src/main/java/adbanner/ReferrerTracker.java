package adbanner;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.util.ReferrerReceiver;

import java.net.URLDecoder;

/**
 * Runs at most once per install. It reports the stored referrer as a "market_install" event, then
 * sets "cmn.reftracked" so that later runs only mark the host started.
 */
final class ReferrerTracker implements Runnable
{
    final AnalyticsTracker host;

    ReferrerTracker(AnalyticsTracker analyticstracker)
    {
        host = analyticstracker;
    }

    @Override
    public final void run()
    {
        if(host.started)
            return;
        String s = ReferrerReceiver.getStoredReferrer(host.context);
        // A missing referrer is reported as the literal text "null", with campaign "none".
        if(s == null)
            s = "null";
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(host.context);
        if(sharedpreferences.getBoolean("cmn.reftracked", false))
        {
            host.started = true;
            return;
        }
        try
        {
            // The referrer may arrive URL-encoded as a whole
            if(s.contains("%26") && !s.contains("&"))
                try
                {
                    s = URLDecoder.decode(s, "UTF-8");
                }
                catch(Throwable _ex) { }
            String as[] = s.split("&");
            int i = as.length;
            int j = 0;
            int rowIndex = -1;
            String campaign = null;
            String medium = null;
            String s1 = "";
            while(j < i) 
            {
                // Only "key=value" pairs count. A value containing "=" splits into three parts and
                // is dropped.
                String as1[] = as[j].split("=");
                if(as1.length == 2)
                    if("utm_campaign".equals(as1[0]))
                        campaign = as1[1];
                    else
                    if("rowindex".equals(as1[0]))
                    {
                        try
                        {
                            rowIndex = Integer.parseInt(as1[1]);
                        }
                        catch(NumberFormatException _ex) { }
                    } else
                    if("utm_term".equals(as1[0]))
                        s1 = URLDecoder.decode(as1[1], "UTF-8").replace("+", " ");
                    else
                    if("utm_content".equals(as1[0]))
                        s1 = as1[1];
                    else
                    if("utm_medium".equals(as1[0]))
                        medium = as1[1];
                j++;
            }
            // A non-empty utm_term or utm_content, whichever came last, overrides utm_medium.
            // After this line medium is never null, at worst "".
            if(!TextUtils.isEmpty(s1) || medium == null)
                medium = s1;
            if(campaign == null)
            {
                campaign = "none";
                // Without utm_campaign, the whole raw referrer goes out as content.
                medium = s;
            } else
            if(medium.startsWith("pname:"))
                campaign = "packageName";
            host.tracker.send(host.newEventBuilder().a("market_install").b(campaign).c(medium).a(rowIndex).a());
        }
        catch(Throwable throwable) { }
        // The flag is written even when parsing or tracking threw, so a bad referrer is never
        // retried.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("cmn.reftracked", true);
        editor.apply();
        host.started = true;
    }
}
