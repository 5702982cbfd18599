/*
 * Adds nothing to V14. TargetApi 16 only changes lint's checks.
 */
package app.util;

import android.annotation.TargetApi;

@TargetApi(16)
public class PlatformSupportV16 extends PlatformSupportV14 {
}
