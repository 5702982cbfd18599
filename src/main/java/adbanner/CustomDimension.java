/*
 * A mutable pair of index and value, which stay 0 and null until something assigns them.
 */
package adbanner;

final class CustomDimension
{
  int index;
  String value;

  private CustomDimension()
  {
  }

  /**
   * The byte is ignored; it only exposes the private constructor.
   */
  CustomDimension(byte unused)
  {
    this();
  }
}
