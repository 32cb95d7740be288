/*
 * Factory that holds nine providers and builds a Worker on demand. get() asks each provider for a
 * value, in field order, and passes the values to newInstance, which calls the Worker constructor.
 * create is a static shorthand for the constructor. Each get() call builds a new Worker, and the
 * providers are queried again each time.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class WorkerFactory implements ProviderFactory<Worker> {
    public final Provider<Context> contextProvider;
    public final Provider<WorkerBackends> backendsProvider;
    public final Provider<WorkerStore> storeProvider;
    public final Provider<WorkerScheduler> schedulerProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<WorkerGuard> guardProvider;
    public final Provider<WorkerClock> clockProvider;
    public final Provider<WorkerClock> secondClockProvider;
    public final Provider<WorkerMetrics> metricsProvider;

    /**
     * Argument order must match the Worker constructor. provider7 and provider8 share the
     * WorkerClock type, so swapping them would still compile but would swap the two clocks.
     */
    public WorkerFactory(Provider<Context> provider, Provider<WorkerBackends> provider2, Provider<WorkerStore> provider3, Provider<WorkerScheduler> provider4, Provider<Executor> provider5, Provider<WorkerGuard> provider6, Provider<WorkerClock> provider7, Provider<WorkerClock> provider8, Provider<WorkerMetrics> provider9) {
        this.contextProvider = provider;
        this.backendsProvider = provider2;
        this.storeProvider = provider3;
        this.schedulerProvider = provider4;
        this.executorProvider = provider5;
        this.guardProvider = provider6;
        this.clockProvider = provider7;
        this.secondClockProvider = provider8;
        this.metricsProvider = provider9;
    }

    public static WorkerFactory create(Provider<Context> provider, Provider<WorkerBackends> provider2, Provider<WorkerStore> provider3, Provider<WorkerScheduler> provider4, Provider<Executor> provider5, Provider<WorkerGuard> provider6, Provider<WorkerClock> provider7, Provider<WorkerClock> provider8, Provider<WorkerMetrics> provider9) {
        return new WorkerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Builds a Worker from values the caller already has, without going through providers.
     */
    public static Worker newInstance(Context context, WorkerBackends backends, WorkerStore store, WorkerScheduler scheduler, Executor executor, WorkerGuard guard, WorkerClock clock, WorkerClock secondClock, WorkerMetrics metrics) {
        return new Worker(context, backends, store, scheduler, executor, guard, clock, secondClock, metrics);
    }

    @Override
    public Worker get() {
        // Whether the nine dependencies are shared between Workers depends on what each provider
        // returns, not on this factory.
        return newInstance(this.contextProvider.get(), this.backendsProvider.get(), this.storeProvider.get(), this.schedulerProvider.get(), this.executorProvider.get(), this.guardProvider.get(), this.clockProvider.get(), this.secondClockProvider.get(), this.metricsProvider.get());
    }
}
