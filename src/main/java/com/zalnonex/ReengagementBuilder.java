/*
 * Plain public fields, set one at a time. Nothing checks them until a notification is built from
 * them.
 */
package com.zalnonex;

/**
 * The settings of a ReengagementNotification. notificationId stays -1 until it is set.
 */
public final class ReengagementBuilder {

	public String title;
	public String message;
	public int notificationId = -1;
	public String tag;
	public int smallIcon;
	public int largeIcon;
	public Class activityClass;
}
