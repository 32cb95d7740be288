/*
 * A Flowable that, for each subscriber, schedules one task on the given scheduler after the delay.
 * When the task runs it emits 0L and completes if the subscriber requested anything, or fails with
 * MissingBackpressureException if no request arrived. DelayedEmitter acts both as the Subscription
 * handed to the subscriber and as the scheduled Runnable. Its AtomicReference holds the scheduled
 * task's Disposable, which lets cancel stop the pending task.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/** Emit a 0L after the time specified has passed and then completes. */
public final class DelayedTimerObservable extends Flowable<Long> {
  public final Scheduler scheduler;

  public final long delay;

  public final TimeUnit unit;

  public DelayedTimerObservable(long delay, TimeUnit unit, Scheduler scheduler) {
    this.delay = delay;
    this.unit = unit;
    this.scheduler = scheduler;
  }

  @Override
  public void subscribeActual(Subscriber<? super Long> observer) {
    DelayedEmitter r = new DelayedEmitter(observer);
    // Called before scheduling, so the subscriber can request or cancel before the timer can fire.
    observer.onSubscribe(r);

    // If cancel already ran, the reference holds DISPOSED, and trySet disposes the new task
    // instead of storing it, so the task never fires.
    r.setResource(scheduler.scheduleDirect(r, delay, unit));
  }

  public static final class DelayedEmitter extends AtomicReference<Disposable>
      implements Subscription, Runnable {
    private static final long serialVersionUID = -2809475196591179431L;

    public final Subscriber<? super Long> subscriber;

    /**
     * Volatile because request writes it on the subscriber's thread and run reads it on the
     * scheduler's thread.
     */
    public volatile boolean requested;

    public DelayedEmitter(Subscriber<? super Long> actual) {
      this.subscriber = actual;
    }

    public void setResource(Disposable d) {
      DisposableHelper.trySet(this, d);
    }

    @Override
    public void cancel() {
      DisposableHelper.dispose(this);
    }

    @Override
    public void request(long n) {
      // Any positive n is enough, since at most one item is sent; validate rejects n <= 0.
      if (SubscriptionHelper.validate(n)) {
        requested = true;
      }
    }

    @Override
    public void run() {
      // A cancelled emitter holds DISPOSED, so a task that runs after cancel emits nothing.
      if (get() != DisposableHelper.DISPOSED) {
        if (requested) {
          subscriber.onNext(0L);
          // After the task has run, its Disposable is swapped for EmptyDisposable, so a later
          // cancel has nothing left to dispose.
          lazySet(EmptyDisposable.INSTANCE);
          subscriber.onComplete();
        } else {
          lazySet(EmptyDisposable.INSTANCE);
          subscriber.onError(
              new MissingBackpressureException("Can't deliver value due to lack of requests"));
        }
      }
    }
  }
}
