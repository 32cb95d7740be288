/*
 * Returns the app instance id only when two checks on ANALYTICS_STORAGE both pass:
 * o(ConsentType.ANALYTICS_STORAGE) must be true on what measurementService.g gives for the app id,
 * and on the ConsentSettings that f builds from request.s and 100. If either check fails, it logs
 * that consent was denied and returns null.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzr;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public final zzr request;
    public final MeasurementService measurementService;

    public AppInstanceIdCallable(MeasurementService measurementService, zzr request) {
        this.request = request;
        // Only the service is null-checked here, so a null request fails later, inside call(),
        // when request.a is read.
        Objects.requireNonNull(measurementService);
        this.measurementService = measurementService;
    }

    @Override
    public final Object call() throws Exception {
        zzr request = this.request;
        String appId = IdHelper.j(request.a);
        final MeasurementService measurementService = this.measurementService;

        if (measurementService.g(appId).o(ConsentType.ANALYTICS_STORAGE)) {
            // The second check runs only after the first passes, and both failure paths log the
            // same message.
            if (ConsentSettings.f(
                    request.s,
                    100).o(ConsentType.ANALYTICS_STORAGE)) {
                return measurementService.o0(request).p0();
            } else {
                measurementService.a().w().a("Analytics storage consent denied. Returning null app instance id");
                return null;
            }
        } else {
            measurementService.a().w().a("Analytics storage consent denied. Returning null app instance id");
            return null;
        }
    }
}
