package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lanlaren.app.base.BaseActivity;
import com.lanlaren.app.base.BasePresenterActivity;

/**
 * A fragment with a presenter, made from the fragment's type argument P as BasePresenterActivity
 * makes an activity's, attached in onCreate and detached in onDestroy. As the presenter's view it
 * shows messages and the loading overlay through its host BaseActivity.
 */
public abstract class BaseBindingFragment<P extends BasePresenter<?>> extends Fragment implements BaseView {

    public P presenter;

    private boolean lazyLoadEnabled;

    private boolean lazyLoaded;

    /** With lazy loading on, onLazyLoad runs once, the first time the fragment is resumed. */
    public void setLazyLoadEnabled(boolean enabled) {
        lazyLoadEnabled = enabled;
    }

    public void onLazyLoad() {
    }

    /** The fragment came to the front (resumed). */
    public void onVisible() {
    }

    /** The fragment left the front (paused). */
    public void onInvisible() {
    }

    /** A page view begins: logged under the fragment's name. */
    public void onPageStart() {
        LogUtils.d("page", "start " + getClass().getSimpleName());
    }

    public void onPageEnd() {
        LogUtils.d("page", "end " + getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lazyLoadEnabled && !lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
        onVisible();
    }

    @Override
    public void onPause() {
        onInvisible();
        super.onPause();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = BasePresenterActivity.createPresenter(this, BaseBindingFragment.class);
        ((BasePresenter<BaseView>) presenter).attachView(this);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    private BaseActivity host() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public void showProgress() {
        if (host() != null) host().showLoading();
    }

    public void hideProgress() {
        if (host() != null) host().hideLoading();
    }

    @Override
    public void showErrorMessage(int msg) {
        if (host() != null) host().showErrorMessage(msg);
    }

    @Override
    public void showErrorSnackbar(int type, String msg) {
        if (host() != null) host().showErrorSnackbar(type, msg);
    }

    @Override
    public void showLoadingView() {
        if (host() != null) host().showLoadingView();
    }

    @Override
    public void hideProgressView() {
        if (host() != null) host().hideProgressView();
    }

    @Override
    public void hideLoadingView() {
        if (host() != null) host().hideLoadingView();
    }

    @Override
    public void onRetry() {
    }
}
