package unnamed;

/**
 * Thrown when binding to a service fails.
 */
public final class ServiceBindException extends RuntimeException {
   public ServiceBindException() {
      super("Failed to bind to the service.");
   }
}
