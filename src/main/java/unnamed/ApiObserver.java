package unnamed;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber for the bank's API calls: the caller handles onNext; a failed call hides the view's
 * loading overlay and tells the view, unless the caller turns either off.
 */
public abstract class ApiObserver<T> extends DisposableSubscriber<T> {

    private final BaseView baseView;

    private final boolean showError;

    private final boolean hideLoadingView;

    public ApiObserver(BaseView view) {
        this(view, true, true);
    }

    public ApiObserver(BaseView view, boolean showError) {
        this(view, showError, true);
    }

    public ApiObserver(BaseView view, boolean showError, boolean hideLoadingView) {
        this.baseView = view;
        this.showError = showError;
        this.hideLoadingView = hideLoadingView;
    }

    @Override
    public void onError(Throwable e) {
        if (baseView == null) {
            return;
        }
        if (hideLoadingView) {
            baseView.hideLoadingView();
        }
        if (showError) {
            baseView.showErrorMessage(StringIds.network_error);
        }
    }

    @Override
    public void onComplete() {
    }
}
