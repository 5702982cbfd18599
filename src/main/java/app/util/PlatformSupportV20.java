/*
 * The last link in the chain, with no members. TargetApi 20 affects lint only.
 */
package app.util;

import android.annotation.TargetApi;

@TargetApi(20)
public class PlatformSupportV20 extends PlatformSupportV18 {
}
