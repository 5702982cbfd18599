/*
 * Adds nothing to V13. TargetApi 14 only changes the API level lint checks against.
 */
package app.util;

import android.annotation.TargetApi;

@TargetApi(14)
public class PlatformSupportV14 extends PlatformSupportV13 {
}
