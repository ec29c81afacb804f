package app.codec.stream;

import java.io.IOException;

/* Thrown when a CodedOutputStream writing to a flat byte array runs out of space. */

public class OutputOverflowException
    extends IOException {
  /**
   * Uses a fixed message because the only caller case is a flat array running out of room; no size
   * details are carried.
   */
  public OutputOverflowException() {
    super("CodedOutputStream was writing to a flat byte array and ran out of space.");
  }
}
