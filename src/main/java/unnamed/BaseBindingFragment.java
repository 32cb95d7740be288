package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanlaren.app.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.lanlaren.app.base.BaseActivity;
import com.lanlaren.app.base.BasePresenterActivity;

/**
 * A fragment with a presenter, made from the fragment's type argument P as BasePresenterActivity
 * makes an activity's, attached in onCreate and detached in onDestroy. As the presenter's view it
 * shows messages and the loading overlay through its host BaseActivity.
 */
public abstract class BaseBindingFragment<P extends BasePresenter<?>> extends Fragment implements BaseView, View.OnClickListener {

    public P presenter;

    /** The signed-in user's store, as BaseActivity's userStore. */
    public SessionStore userStore;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userStore = SessionManager.get(MyApplication.getInstance());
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

    /** The fragment came to the front (resumed, or its tab shown). */
    public void onVisible() {
    }

    /** The fragment left the front (paused, or its tab hidden). */
    public void onInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }

    @Override
    public void onPause() {
        onInvisible();
        super.onPause();
    }

    /** The fragment's content is to refresh: its host shows it (a tab shown). */
    public void onResumeData() {
    }

    /** The fragment's content is out of sight: its refreshes stop (a tab hidden). */
    public void onPauseData() {
    }

    public void markPaused() {
    }

    /** The content could not be loaded. */
    public void showErrorView() {
        showErrorMessage(StringIds.network_error);
    }

    public void showMessage(int type, String msg) {
        showErrorSnackbar(type, msg);
    }

    @Override
    public void onClick(View v) {
    }

    /** Loads the screen's images, tied to this fragment's life. */
    public RequestManager getImageLoader() {
        return Glide.with(this);
    }

    /** The content state: the loading overlay and the layout's empty view (empty_layout, if any) go. */
    public void showContent() {
        hideLoadingView();
        View empty = getView() == null ? null : getView().findViewById(ViewIds.empty_layout);
        if (empty != null) empty.setVisibility(View.GONE);
    }

    /** Nothing to show: the loading overlay goes and the layout's empty view (empty_layout, if any) shows. */
    public void showEmpty() {
        hideLoadingView();
        View empty = getView() == null ? null : getView().findViewById(ViewIds.empty_layout);
        if (empty != null) empty.setVisibility(View.VISIBLE);
    }
}
