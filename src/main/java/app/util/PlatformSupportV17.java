/*
 * Adds nothing to V16. TargetApi 17 affects lint only.
 */
package app.util;

import android.annotation.TargetApi;

@TargetApi(17)
public class PlatformSupportV17 extends PlatformSupportV16 {
}
