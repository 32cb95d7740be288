package unnamed;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber for calls whose answer nobody reads (statistics): the response, an error and the
 * completion are all ignored.
 */
public class BaseObserver<T> extends DisposableSubscriber<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
