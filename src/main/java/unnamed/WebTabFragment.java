/*
 * Shows a web page as one tab of a pager. newInstance stores the URL in the fragment's arguments,
 * and onCreateView builds a bridge web view with its bridge client and loads that URL.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lanlaren.app.util.bridge.BridgeWebView;

/** A web page as a tab of the stock detail screen's pager. */
public class WebTabFragment extends Fragment implements StockTabFragment {

    /**
     * The URL goes into the arguments rather than a field, so a fragment that Android recreates
     * still finds it.
     */
    public static WebTabFragment newInstance(String url) {
        WebTabFragment fragment = new WebTabFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BridgeWebView webView = new BridgeWebView(getContext());
        webView.setWebViewClient(new BridgeWebViewClient(webView));
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }

    /**
     * Both visibility callbacks are empty: nothing is paused or reloaded when the tab changes.
     */
    @Override
    public void onPageVisible() {
    }

    @Override
    public void onPageInvisible() {
    }
}
