package adbanner;

final class ResultHolder
{
  int code;
  String name;

  private ResultHolder()
  {
  }

  /**
   * The byte is ignored; it only exposes the private constructor.
   */
  ResultHolder(byte paramByte)
  {
    this();
  }
}
