/*
 * Adds no members. TargetApi only tells lint to check this class against API 11.
 */
package app.util;

import android.annotation.TargetApi;

@TargetApi(11)
public class PlatformSupportV11 extends PlatformSupport {
}
