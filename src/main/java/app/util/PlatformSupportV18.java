/*
 * Adds nothing to V17. TargetApi 18 affects lint only.
 */
package app.util;

import android.annotation.TargetApi;

@TargetApi(18)
public class PlatformSupportV18 extends PlatformSupportV17 {
}
