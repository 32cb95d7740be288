/*
 * AppException carrying a message and the Throwable that caused it.
 */
package unnamed;

public final class WrappedException extends AppException {
  public WrappedException(String message, Throwable cause) {
    super(message, cause);
  }
}
