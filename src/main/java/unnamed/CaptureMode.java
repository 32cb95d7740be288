package unnamed;

/**
 * Enum of all possible capture modes.
 */
public enum CaptureMode {
  /**
   * Reordering these constants changes their ordinal() and values() order.
   */
  CANVAS,
  PIXEL_COPY
}
