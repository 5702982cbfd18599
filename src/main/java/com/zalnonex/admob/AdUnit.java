/*
 * view is public and stays null until a view is assigned.
 */
package com.zalnonex.admob;

import android.view.View;

/** An ad placement of the activity: the view it shows, once one is loaded. */
public class AdUnit {
    public View view;
}
