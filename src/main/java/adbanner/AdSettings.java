/*
 * An immutable group of five banner settings, filled once by the constructor with no range checks,
 * so a negative interval or size is passed on unchanged to whoever reads it.
 */
package adbanner;

/**
 * Banner settings read from the "scmset" config: refresh interval in milliseconds, size and
 * margins in pixels. A width or height of 0 keeps the container's default.
 */
final class AdSettings
{
  final long refreshInterval;
  final int width;
  final int height;
  final int marginTop;
  final int marginBottom;

  AdSettings(long refreshInterval, int width, int height, int marginTop, int marginBottom)
  {
    this.refreshInterval = refreshInterval;
    this.width = width;
    this.height = height;
    this.marginTop = marginTop;
    this.marginBottom = marginBottom;
  }
}
