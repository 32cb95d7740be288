/*
 * Runnable that, when run, calls deliverBoolean on the object returned by service.a.C(), passing
 * the stored listener and the result of service.a.f().
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.Objects;

public final class AppMeasurementTask implements Runnable {
  public final MeasurementCallback listener;
  public final AppMeasurementDynamiteService service;

  public AppMeasurementTask( AppMeasurementDynamiteService service,  MeasurementCallback listener) {
    this.listener = listener;
    // Only service is null-checked, so a missing service fails at construction while a null
    // listener is stored as given.
    Objects.requireNonNull(service);
    this.service = service;
  }

  @Override
  public final void run() {
    AppMeasurementDynamiteService service = this.service;
    service.a.C().deliverBoolean(listener, service.a.f());
  }
}
