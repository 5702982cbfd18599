/*
 * An immutable copy of a builder's fields, taken at construction, so later changes to the builder
 * do not reach it.
 */
package com.zalnonex;

/**
 * One re-engagement notification: what it shows, the id it is posted under, the id it is
 * tracked by and the activity a tap opens. PipesReengagements builds it from a
 * ReengagementBuilder; the scheduler and its receiver read it.
 */
public final class ReengagementNotification {

	public final String title;
	public final String text;
	public final int notificationId;
	public final String trackingId;
	public final int smallIconResId;
	public final int largeIconResId;
	public final Class targetActivity;

	/**
	 * The builder's fields are checked by the caller before this runs.
	 */
	public ReengagementNotification(ReengagementBuilder builder, byte unused) {
		title = builder.title;
		// Fields are renamed on the way: message becomes text, tag becomes trackingId, and the
		// icon and activity fields get longer names.
		text = builder.message;
		notificationId = builder.notificationId;
		trackingId = builder.tag;
		smallIconResId = builder.smallIcon;
		largeIconResId = builder.largeIcon;
		targetActivity = builder.activityClass;
	}
}
