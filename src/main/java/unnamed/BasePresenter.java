package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A screen's presenter: it calls the bank's API and reports to its view. Requests registered
 * with addDisposable end together when the screen detaches.
 */
public class BasePresenter<V extends BaseView> {

    public BankApiService api;

    public V view;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(BankApiService api) {
        this.api = api;
    }

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Ends the registered requests. The view stays set, so an answer already on its way still
     * finds it.
     */
    public void detachView() {
        disposables.clear();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
