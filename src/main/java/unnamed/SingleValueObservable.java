/*
 * Turns a Flowable into a Single that holds the source's element at a zero-based index, or the
 * default value if the source ends first. delayMillis is passed to SingleValueObserver as the
 * target count. The observer requests everything, counts onNext calls, and when the count reaches
 * the target it cancels upstream and succeeds with that element. done guards every terminal path,
 * so downstream receives one signal at most.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.NoSuchElementException;

import org.reactivestreams.Subscription;

/**
 * Emits the item at a specified index in the sequence of emissions from the source, or a
 * default item if the source completes before that index is reached.
 *
 */
public final class SingleValueObservable<T> extends Single<T> {
  public final Flowable<T> source;

  public final long delayMillis;

  public final T value;

  public SingleValueObservable(Flowable<T> source, long delayMillis, T value) {
    this.source = source;
    this.delayMillis = delayMillis;
    this.value = value;
  }

  @Override
  public void subscribeActual(SingleObserver<? super T> observer) {
    // Each subscription gets its own observer, so the counts of separate subscribers never mix.
    this.source.subscribe(
          new SingleValueObserver<T>(observer, delayMillis, value));
  }

  public static final class SingleValueObserver<T> implements FlowableSubscriber<T>, Disposable {
    public final SingleObserver<? super T> downstream;

    public final long targetCount;

    public final T item;

    public Subscription upstream;

    public long count;

    public boolean done;

    public SingleValueObserver(SingleObserver<? super T> actual, long targetCount, T item) {
      this.downstream = actual;
      this.targetCount = targetCount;
      this.item = item;
    }

    @Override
    public void onSubscribe(Subscription s) {
      if (SubscriptionHelper.validate(this.upstream, s)) {
        this.upstream = s;
        downstream.onSubscribe(this);
        // Requests without limit because elements are only counted until the target is reached,
        // never buffered.
        s.request(Long.MAX_VALUE);
      }
    }

    @Override
    public void dispose() {
      // Cancels upstream first, then marks it CANCELLED, which is what isDisposed checks.
      upstream.cancel();
      upstream = SubscriptionHelper.CANCELLED;
    }

    @Override
    public boolean isDisposed() {
      return upstream == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onNext(T t) {
      if (done) {
        return;
      }
      long c = count;
      // With targetCount 2 and items a, b, c: a moves count from 0 to 1, b moves it from 1 to 2,
      // and c matches, so the Single succeeds with c.
      if (c == targetCount) {
        done = true;
        // Cancelled before onSuccess so that no further items arrive; if any still do, the done
        // check drops them.
        upstream.cancel();
        upstream = SubscriptionHelper.CANCELLED;
        downstream.onSuccess(t);
        return;
      }

      count = c + 1;
    }

    @Override
    public void onError(Throwable t) {
      // Once a result has been sent, a late error goes to RxJavaPlugins and not downstream.
      if (done) {
        RxJavaPlugins.onError(t);
        return;
      }
      done = true;
      // No cancel is needed here because upstream has already terminated.
      upstream = SubscriptionHelper.CANCELLED;
      downstream.onError(t);
    }

    @Override
    public void onComplete() {
      upstream = SubscriptionHelper.CANCELLED;
      if (done) {
        return;
      }
      done = true;

      T v = item;
      // A null default turns early completion into NoSuchElementException; for example, index 5
      // over a three-item source fails this way.
      if (v != null) {
        downstream.onSuccess(v);
      } else {
        downstream.onError(new NoSuchElementException());
      }
    }
  }
}
