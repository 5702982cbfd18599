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

  AdSettings(long paramLong, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    this.refreshInterval = paramLong;
    this.width = paramInt1;
    this.height = paramInt2;
    this.marginTop = paramInt3;
    this.marginBottom = paramInt4;
  }
}
