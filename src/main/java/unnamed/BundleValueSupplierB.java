/*
 * Singleton ValueSupplier that reads SupplierRegistry.entries, which initialises that class, and
 * then returns what AlternateValueProvider.provide() yields.
 */
package unnamed;

import java.util.List;

public final class BundleValueSupplierB
    implements ValueSupplier {
  public static final BundleValueSupplierB INSTANCE = new BundleValueSupplierB();

  private BundleValueSupplierB() {
  }

  @Override
  public final Object getValue() {
    // Reading the registry field initialises its class.
    List registered = SupplierRegistry.entries;
    return AlternateValueProvider.provide();
  }
}
