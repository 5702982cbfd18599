package com.zalnonex.libpipes;

import android.widget.Toast;
import com.zalnonex.ads.AdCallback;

final class HintAddCallback implements AdCallback
{
    final MainActivity activity;
    
    HintAddCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Adds and saves hints only while a game session exists and the reward count is positive;
     * otherwise no toast is shown.
     */
    @Override
    public void onFinished()
    {
        if (activity.gameSession != null)
        {
            int hints = MainActivity.getRewardedVideoHints(activity);
            if (hints > 0)
            {
                activity.gameSession.progress.addLives(hints);
                activity.gameSession.requestSave();
                Toast.makeText(activity, activity.getString(StringKey.hints_added), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
