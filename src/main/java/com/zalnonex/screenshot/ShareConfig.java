/*
 * Holds share settings fixed at construction. The two strings come from the caller, while
 * previewWidth is always 540 and useShareActivity is always false.
 */
package com.zalnonex.screenshot;

/**
 * How a screenshot is shared: the FileProvider authority its content Uri is made with, the width
 * of the shared preview, and whether the project's own ShareActivity is used instead of the
 * system chooser.
 */
final public class ShareConfig {
	final String fileProviderAuthority;
	final String imageReplacementUrl;
	final int previewWidth = 540;
	final boolean useShareActivity = false;

	public ShareConfig(String fileProviderAuthority, String imageReplacementUrl) {
		this.fileProviderAuthority = fileProviderAuthority;
		this.imageReplacementUrl = imageReplacementUrl;
	}
}
