/*
 * Singleton ValueSupplier whose getValue reads SupplierRegistry.entries, which initialises that
 * class, and then returns ValueProvider.provide().
 */
package unnamed;

import java.util.List;

public final class BundleValueSupplierA
    implements ValueSupplier {
  public static final BundleValueSupplierA INSTANCE = new BundleValueSupplierA();

  private BundleValueSupplierA() {
  }

  @Override
  public final Object getValue() {
    // Reading the registry field initialises its class.
    List registered = SupplierRegistry.entries;
    return ValueProvider.provide();
  }
}
