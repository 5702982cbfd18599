/*
 * Registers disk stats for the data directory and checks that free blocks become megabytes.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class PlatformSupportTest {
  @Test
  public void availableStorageIsCountedInMegabytes() {
    // 256,000 blocks of 4096 bytes.
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 300000, 256000, 256000);
    // 256,000 × 4096 = 1,048,576,000 bytes, which is 1000 × 1,048,576, so a megabyte here is 2^20
    // bytes.
    assertEquals(1000, PlatformSupport.getInstance().getAvailableStorageMb());
  }
}
