package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class AppInfoTest {
  @Test
  public void seedDependsOnlyOnTheKey() {
    assertEquals(AppInfo.seedFrom("easy-adventure/12"), AppInfo.seedFrom(new String("easy-adventure/12")));
    assertNotEquals(AppInfo.seedFrom("easy-adventure/12"), AppInfo.seedFrom("easy-adventure/13"));
    // Pinned, so a change of the hash (which would change every generated level) shows here.
    assertEquals(-5123912098006196186L, AppInfo.seedFrom("easy-adventure/12"));
  }
}
