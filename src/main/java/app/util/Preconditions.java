/*
 * Assertion helpers with two outcomes. In debug builds (DebugFlags.isDebug), failures are thrown.
 * Otherwise fail and report send them to CrashReporter and return normally. check throws in every
 * build.
 */
package app.util;

public final class Preconditions {

  public static String format(String format, Object... args) {
      String formatted;
      try {
          // When the pattern and arguments don't match, for example format("%d", "x"), the raw
          // pattern "%d" is returned instead of an exception.
          formatted = String.format(format, args);
      } catch (RuntimeException e) {
          formatted = format;
      }
      return formatted;
  }
  
  public static void fail(String message) {
    Throwable t = new IllegalStateException(message);
    report(t);
  }

  public static void report(Throwable t) {
    rethrowIfDebug(t);
    CrashReporter.report(t, "Preconditions warning");
  }

  public static void check(boolean expression, String failMessage) {
    if (!expression) {
      throw new IllegalStateException(failMessage);
    }
  }

  public static void failDebug(String message) {
    rethrowIfDebug(new IllegalStateException(message));
  }

  public static void rethrowIfDebug(Throwable x) {
    // Checked throwables are wrapped in RuntimeException so callers need no throws clause. Outside
    // debug builds this method does nothing.
    if (DebugFlags.isDebug()) {
      if (x instanceof RuntimeException) {
        throw (RuntimeException) x;
      } else {
        throw new RuntimeException(x);
      }
    }
  }

  public static boolean checkOrFail(boolean expression, String failMessage) {
    if (!expression) {
      fail(failMessage);
    }
    return expression;
  }

  public static boolean checkOrFailDebug(boolean expression, String failMessage) {
    if (!expression) {
      failDebug(failMessage);
    }
    return expression;
  }
}
