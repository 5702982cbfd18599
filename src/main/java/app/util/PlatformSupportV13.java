/*
 * An empty link above V11. TargetApi 13 affects lint checks only.
 */
package app.util;

import android.annotation.TargetApi;

@TargetApi(13)
public class PlatformSupportV13 extends PlatformSupportV11 {
}
