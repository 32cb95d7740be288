/*
 * Hosts a bridge-enabled WebView that loads one URL from the fragment arguments, and lets page
 * script reach native code only while the page's current URL passes the presenter's allowed-prefix
 * check. Setup is spread over the lifecycle in order: onCreate reads the URL and builds the
 * error-page base, onViewCreated finds the WebView and gives the domain list to the presenter, and
 * onActivityCreated configures the view, registers handlers and loads the resolved URL. Camera,
 * gallery and video results come back through onActivityResult by request code. Photo, upload,
 * user-info and payment results are pushed into page JavaScript with evaluateJavascript, and load
 * failures show a local error page that reloadPage recognises.
 */
package com.lanlaren.app.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanlaren.app.MyApplication;
import com.lanlaren.app.model.UserInfoResult;
import com.lanlaren.app.model.account.ConfigLine;
import com.lanlaren.app.model.openaccount.OpenAccount;
import com.lanlaren.app.model.upload.UploadFileBean;
import com.lanlaren.app.model.upload.UploadImage;
import com.lanlaren.app.model.upload.UploadImageBean;
import com.lanlaren.app.permission.PermissionManager;
import com.lanlaren.app.util.bridge.BridgeWebView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.ApiUrls;
import unnamed.BaseBindingFragment;
import unnamed.BitmapUtil;
import unnamed.Base64Encoder;
import unnamed.BridgeDefaultHandler;
import unnamed.BridgeWebViewClient;
import unnamed.DrawableIds;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileDownloadListener;
import unnamed.JsCallback;
import unnamed.JsHandler;
import unnamed.LayoutResources;
import unnamed.ListUtils;
import unnamed.Navigator;
import unnamed.ProtocolReadEvent;
import unnamed.SslErrorHelper;
import unnamed.StringIds;
import unnamed.TradeDialog;
import unnamed.UnionPayEvent;
import unnamed.UserInfoEvent;
import unnamed.ViewIds;
import unnamed.WebJsPresenter;
import unnamed.WebJsView;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;
import unnamed.SessionManager;

public class WebViewFragment extends BaseBindingFragment<WebJsPresenter> implements WebJsView {

    /**
     * Raw URL from the "url" argument, set in onCreate. It is passed through
     * ApiUrls.Provider.resolve before the first load and again when reloadPage leaves the error
     * page, so it keeps the unresolved form.
     */
    public String url;

    public BridgeWebView webView;
    public Uri cameraUri = null;
    /**
     * Single-Uri chooser callback. It is read only in the request-code 2 branch of
     * onActivityResult, where it is answered and then cleared.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser. Each branch of onActivityResult for codes 1 and 2
     * answers it once and sets it back to null, so the page can open the chooser again.
     */
    public ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Holds "file:" plus the absolute path of the temp image made for the camera. Case 1 of
     * onActivityResult falls back to it when the result intent carries no data string.
     */
    public String cameraPhotoPath;
    // 摄像头拍摄图片的权限
    public String[] cameraPermissions = {
            "android.permission.CAMERA"
    };
    /**
     * Filled in onViewCreated with one entry each, parallel to cameraPermissions, and passed with
     * it to PermissionManager. They stay null until then.
     */
    public String[] permissionNames = null, permissionTitles = null;

    /**
     * When true, onPageFinished hides the progress indicator. onActivityCreated sets it false for
     * hash-routed URLs, so the indicator then stays until another path calls hideProgress, such as
     * the error callbacks.
     */
    public boolean loadOnPageFinish = true;
    public String errorPageUrl = null;

    public ArrayList<String> domains;
    /**
     * Appends to the domains field rather than replacing it, so every call adds the same entries
     * again; onViewCreated calls it once and passes the result to the presenter as allowed URL
     * prefixes. Entries go in this order: two fixed hosts, a local address in debuggable builds
     * only, then config lines, AppConfig lines, h5 domains and whites. When the session config is
     * null, only the fixed and debug entries are returned.
     */
    private ArrayList<String> buildDomainList() {
        if(domains == null) domains = new ArrayList<>();

        domains.add("https://api.sample-bank.example");
        domains.add("https://testapi.sample-trading.example");
        // FLAG_DEBUGGABLE is set only for debuggable builds, so release builds never allow the
        // local address.
        if ((requireContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            domains.add("http://192.168.31.235:7071");
        }

        if (SessionManager.get(requireContext()).getConfig() != null) {
            ArrayList<ConfigLine> lines = SessionManager.get(requireContext()).getConfig().getLines();
            if (!ListUtils.isEmpty(lines)) {
                for (ConfigLine line : lines) {
                    domains.add(line.getDomain());
                }
            }

            // Read from AppConfig rather than the session, but still only added when the session
            // config exists, because it sits inside the null check above.
            ArrayList<ConfigLine> chineseLines = AppConfig.INSTANCE.getChineseLines();
            if(!ListUtils.isEmpty(chineseLines)) {
                for(ConfigLine line : chineseLines) {
                    domains.add(line.getDomain());
                }
            }

            ArrayList<String> h5_domains = SessionManager.get(requireContext()).getConfig().getH5_domains();
            if(!ListUtils.isEmpty(h5_domains)) {
                for(String domain : h5_domains) {
                    domains.add(domain);
                }
            }

            ArrayList<String> whites = SessionManager.get(requireContext()).getConfig().getWhites();
            if(!ListUtils.isEmpty(whites)) {
                for(String domain : whites) {
                    domains.add(domain);
                }
            }
        }

        return domains;
    }


    /**
     * Receives each non-empty page title from onReceivedTitle, for a host that wants to show it.
     */
    public interface TitleListener {
        void onTitleChanged(String title);
    }
    public TitleListener titleListener;

    /**
     * Puts the URL under the "url" key. onCreate finishes the host activity when that key is
     * missing or empty.
     */
    public static WebViewFragment newInstance(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("url", str);
        WebViewFragment instance = new WebViewFragment();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Set in onViewCreated and registered there. onDestroy unregisters only when it is non-null,
     * which covers a fragment destroyed before its view was made.
     */
    public EventBus eventBus = null;
    /**
     * Relies on webView already being assigned in onViewCreated. It must run before any loadUrl
     * call so that settings, the JS interface and the clients apply to the first page.
     */
    private void configureWebView() {
        // Removes any objects registered under these three names, so page script cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // File URLs may load, but the next two lines stop script in a file page from reading other
        // file or cross-origin content.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setGeolocationEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Replaces the whole default user agent with the device id, so servers see only that id as
        // the agent string.
        webView.getSettings().setUserAgentString(AppConfig.INSTANCE.getDeviceId());
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setHorizontalScrollBarEnabled(false);

        // Exposes JsBridge to page script as window.open_browser. Its method checks the page URL
        // again before acting.
        webView.addJavascriptInterface(new JsBridge(), "open_browser");
        WebView.setWebContentsDebuggingEnabled(false);

        webView.setDownloadListener(new FileDownloadListener(getActivity()));
        // PageClient handles progress, error pages, share state and custom-scheme routing. It
        // extends the bridge client, so bridge messages still go through.
        webView.setWebViewClient(new PageClient(webView));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
            }

            // Forwards only non-empty titles, and only when a listener has been set.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title) && titleListener != null) {
                    titleListener.onTitleChanged(title);
                }
            }

            // Returning true tells WebView this method owns valueCallback, which must then be
            // answered exactly once. The camera permission is requested first; the chooser or
            // video capture starts only after the permission result arrives.
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             final ValueCallback<Uri[]> valueCallback, final FileChooserParams fileChooserParams) {
                PermissionManager.getInstance().requestPermissions(getActivity(), 0,
                        cameraPermissions, permissionNames, permissionTitles,
                        new PermissionManager.PermissionCallback() {
                            @Override
                            public void onResult(int requestCode, String[] permissions, int[] grantResults) {
                                // If any requested permission is still missing, answering null
                                // cancels the page's pick and nothing is launched.
                                for (String permission : permissions) {
                                    if (!PermissionManager.hasPermission(getActivity(), permission)) {
                                        valueCallback.onReceiveValue(null);
                                        return;
                                    }
                                }

                                // An older pending callback is answered with null before being
                                // replaced, so the page waiting on it is not left hanging.
                                if (uploadMessageArray != null)
                                    uploadMessageArray.onReceiveValue(null);
                                uploadMessageArray = valueCallback;
                                if (fileChooserParams.getAcceptTypes() != null && "video/*".equals(fileChooserParams.getAcceptTypes()[0])) {
                                    startVideoCapture();
                                    return;
                                }
                                // When a camera app resolves, a temp file is made and passed as
                                // EXTRA_OUTPUT. If the file cannot be made, intent1 becomes null
                                // and the chooser offers only the gallery intent.
                                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (intent1.resolveActivity(getActivity().getPackageManager()) != null) {
                                    // Create the File where the photo should go
                                    File photoFile = null;
                                    try {
                                        photoFile = createImageFile();
                                        intent1.putExtra("PhotoPath", cameraPhotoPath);
                                    } catch (IOException ex) {
                                        // Error occurred while creating the File
                                    }
                                    // Continue only if the File was successfully created
                                    if (photoFile != null) {
                                        // Stored with the "file:" scheme, for example "file:" plus
                                        // ".../Pictures/JPEG_<yyyyMMdd_HHmmss>_<digits>.jpg". Case
                                        // 1 of onActivityResult parses it back when the camera
                                        // returns no data.
                                        cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                                        intent1.putExtra(
                                                MediaStore.EXTRA_OUTPUT,
                                                Uri.fromFile(photoFile));
                                    } else intent1 = null;
                                }

                                // Gallery pick limited to openable images. It is the chooser's
                                // main intent, and the camera intent is added as an extra initial
                                // choice.
                                Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                                intent2.addCategory(Intent.CATEGORY_OPENABLE);
                                intent2.setType("image/*");
                                Intent[] intentArray;
                                if (intent1 != null) intentArray = new Intent[]{intent1};
                                else intentArray = new Intent[0];


                                // Whichever option the user picks, the result arrives in
                                // onActivityResult under request code 1.
                                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                                chooserIntent.putExtra(Intent.EXTRA_INTENT, intent2);
                                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                                startActivityForResult(chooserIntent, 1);
                            }
                        });
                return true;
            }

        });
        // Consumes every long press, so the WebView's default long-press handling never runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Finishes the host activity and stops when no URL was given. Otherwise it installs the
     * default handler, configures the view and registers handlers before any load, so the bridge
     * is ready when the first page runs script.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (TextUtils.isEmpty(url) && getActivity() != null) {
            getActivity().finish();
            return;
        }

        jsonParser = new JsonParser();
        webView.setDefaultHandler(new BridgeDefaultHandler());
        configureWebView();
        registerJsHandlers();

        AppUtils.logDebug("sssssssssssss", " url " + url);

        // Both patterns match hash-routed app pages, for example ".../app/#/home". For these the
        // progress indicator is not hidden on page finish.
        if (url.contains("/app/#") || url.contains("app#")) {
            loadOnPageFinish = false;
        }



        // With no network, the error page loads at once and the host activity is flagged as in
        // error. The resolve-and-load chain below is not skipped here.
        if (!AppUtils.isNetworkConnected(getContext())) {
            // 本地的页面
            webView.loadUrl(errorPageUrl + getString(StringIds.error_connect));
            hideProgress();
            if(getActivity() != null &&  !getActivity().isFinishing() && !getActivity().isDestroyed()){
                if(getActivity() instanceof BargainWebActivity) {
                    ((BargainWebActivity) getActivity()).setErrorState(true);
                }
            }
        }

        // defer runs ApiUrls.Provider.resolve only when subscribed, on the io scheduler. The
        // resolved URL is then loaded on the main thread, because WebView calls must run on the UI
        // thread.
        Flowable
            .defer(new Callable<Publisher<String>>() {
                @Override
                public Publisher<String> call() throws Exception {
                    return Flowable.just(ApiUrls.Provider.resolve(url));
                }
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new io.reactivex.functions.Consumer<String>() {
                @Override
                public void accept(String realUrl) throws Exception {
                    webView.loadUrl(realUrl);
                }
            });

    }

    /**
     * Request codes used here: 1 for the image chooser, 2 for video capture, and 1002 for the
     * camera_clip route opened from shouldOverrideUrlLoading. Any other code goes to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 2:
                if (this.uploadMessage == null && this.uploadMessageArray == null) {
                    return;
                }
                // Null unless the result is OK and an intent came back; that covers both a cancel
                // and an OK with no intent.
                Uri videoUri = (intent != null && Activity.RESULT_OK == resultCode) ? intent.getData() : null;
                if (this.uploadMessageArray != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        this.uploadMessageArray.onReceiveValue(new Uri[]{videoUri});
                        this.uploadMessageArray = null;
                        return;
                    }
                    // On cancel, the array callback gets an empty array rather than null.
                    this.uploadMessageArray.onReceiveValue(new Uri[0]);
                    this.uploadMessageArray = null;
                } else if (this.uploadMessage != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        this.uploadMessage.onReceiveValue(videoUri);
                        this.uploadMessage = null;
                        return;
                    }
                    // The single-Uri callback gets Uri.EMPTY on cancel.
                    this.uploadMessage.onReceiveValue(Uri.EMPTY);
                    this.uploadMessage = null;
                }
                break;
            case 1:
                // No pending chooser means the result is not ours, so it goes to super.
                if (this.uploadMessageArray == null) {
                    super.onActivityResult(requestCode, resultCode, intent);
                    return;
                }
                Uri[] uriArr = null;
                // On OK, a gallery pick's data string is preferred; when there is none, the camera
                // file path is used. A non-OK result leaves uriArr null, which the page reads as
                // cancelled.
                if (resultCode == Activity.RESULT_OK) {
                    if (intent == null) {
                        if (cameraPhotoPath != null) {
                            // A file: URI from the camera is copied into the media store and the
                            // returned content URI is handed to the page. Any other URI passes
                            // through as is.
                            uriArr = new Uri[]{copyImageToGallery(Uri.parse(cameraPhotoPath))};
                        }
                    } else {
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            uriArr = new Uri[]{copyImageToGallery(Uri.parse(dataString))};
                        } else if (cameraPhotoPath != null) {
                            uriArr = new Uri[]{copyImageToGallery(Uri.parse(cameraPhotoPath))};
                        }
                    }
                }
                this.uploadMessageArray.onReceiveValue(uriArr);
                this.uploadMessageArray = null;
                break;
            // Result of the camera_clip route. The "context" extra is kept in photoContext so the
            // photo can be handed back to the page together with it.
            case 1002:
                if (intent != null) {
                    if (intent.getData() != null || intent.getExtras() != null) {
                        Uri uri = intent.getData();

                        photoContext = intent.getStringExtra("context");
                        // 这两个参数也不一定都有，避免出现异常
                        if (uri != null) {
                            // When the URI cannot be mapped to a file path, nothing is relayed and
                            // the page gets no answer.
                            final String path = AppUtils.getRealPath(getContext(), uri);
                            if (path != null) {
                                new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    public Void doInBackground(Void... params) {
                                        try {
                                            // Runs off the main thread. compressBitmap is called
                                            // with 512000 and 50; if the result is still over
                                            // 512000 bytes, for example 700000, it is decoded
                                            // sampled with 500 and 250 and re-encoded as JPEG at
                                            // quality 100. Any exception, such as a decode
                                            // failure, is swallowed and no message is sent.
                                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                                            photoBytes = BitmapUtil.compressBitmap(bitmap, 512000, 50);
                                            if (photoBytes.length > 512000) {
                                                Bitmap qualityBitmap = BitmapUtil.decodeSampled(photoBytes, 500, 250);
                                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                                qualityBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                                photoBytes = baos.toByteArray();
                                                try {
                                                    baos.close();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            // Hands over to the main thread, where photoHandler
                                            // reads photoBytes and photoContext. The message value
                                            // 100 is not checked there.
                                            if (photoHandler != null) photoHandler.sendEmptyMessage(100);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        return null;
                                    }

                                    @Override
                                    public void onPreExecute() {
                                        super.onPreExecute();
                                    }

                                    @Override
                                    public void onPostExecute(Void aVoid) {
                                        super.onPostExecute(aVoid);
                                    }
                                }.execute();
                            }
                        }
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    /**
     * Gate used by every bridge handler except protocol_has_read, and by JsBridge and
     * custom-scheme URLs. It checks the current top-level URL; a null view or empty URL counts as
     * not allowed.
     */
    private boolean isCurrentPageAllowed() {
        String currentUrl = webView != null ? webView.getUrl() : null;
        return !TextUtils.isEmpty(currentUrl) && presenter.isUrlAllowed(currentUrl);
    }

    /**
     * Each handler passes the raw JSON string and the callback to the presenter. When the page is
     * not allowed, the callback is never called, so the page's request just goes unanswered.
     */
    public final void registerJsHandlers() {

        this.webView.registerHandler("request_api", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (isCurrentPageAllowed()) {
                    presenter.sendHttpRequest(data, callback);
                }
            }
        });

        this.webView.registerHandler("get_file_by_id", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (isCurrentPageAllowed()) {
                    presenter.downloadFileFromJson(data, callback);
                }
            }
        });

        this.webView.registerHandler("loading", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (isCurrentPageAllowed()) {
                    presenter.setLoadingVisible(data, callback);
                }
            }
        });

        this.webView.registerHandler("refresh_acc_opp_status", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (isCurrentPageAllowed()) {
                    presenter.getOpenAccount(data, callback);
                }
            }
        });

        this.webView.registerHandler("refresh_user_info", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (isCurrentPageAllowed()) {
                    presenter.getUserInfo(data, callback);
                }
            }
        });

        this.webView.registerHandler("system_share", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (isCurrentPageAllowed()) {
                    presenter.showMessage(data, callback);
                }
            }
        });

        this.webView.registerHandler("upload_api", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                if (isCurrentPageAllowed()) {
                    presenter.uploadFromJson(data, callback);
                }
            }
        });

        // Not gated by isCurrentPageAllowed. It posts the event first, so subscribers get it
        // before the host activity finishes.
        this.webView.registerHandler("protocol_has_read", new JsHandler() {
            @Override
            public void handle(String data, JsCallback callback) {
                EventBus.getDefault().post(new ProtocolReadEvent());
                if(getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()){
                    getActivity().finish();
                }
            }
        });

    }

    /**
     * Created in onActivityCreated. showAlertDialog builds its own parser instead of using this
     * one.
     */
    public JsonParser jsonParser;

    /**
     * Its methods are called on a WebView binder thread, not the UI thread, so the work is posted
     * to the view before getUrl is read.
     */
    public class JsBridge {
        public JsBridge() {
        }

        /**
         * Ignores empty input. The allowed-page check runs inside the posted task, against
         * whatever page is current when it runs.
         */
        @JavascriptInterface
        public void OnOpenBrowser(String str) {
            if (!TextUtils.isEmpty(str)) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCurrentPageAllowed()) return;
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(str));
                        WebViewFragment.this.startActivity(intent);
                    }
                });
            }
        }
    }


    /**
     * Calls super in most callbacks so the bridge client still sees page events, and adds
     * progress, error-page and routing handling.
     */
    public class PageClient extends BridgeWebViewClient {
        public PageClient(BridgeWebView webView) {
            super(webView);
        }
        
        /**
         * For hash-routed URLs, loadOnPageFinish is false, so finishing a page leaves the
         * indicator as it is.
         */
        @Override
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            if (loadOnPageFinish) {
                hideProgress();
            }
        }

        /**
         * Shares are enabled on the host only when socialsharing is exactly "1"; for example
         * "?socialsharing=1" enables and "?socialsharing=0" or no parameter disables. Parse errors
         * are caught and the share state is left unchanged.
         */
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            try {
                String queryParameter = Uri.parse(url).getQueryParameter("socialsharing");
                if(getActivity() != null &&  !getActivity().isFinishing() && !getActivity().isDestroyed()){
                    if(getActivity() instanceof BargainWebActivity){
                        if(!TextUtils.isEmpty(queryParameter) && queryParameter.equals("1")){
                            ((BargainWebActivity)getActivity()).setShareEnabled(true);
                        }else {
                            ((BargainWebActivity)getActivity()).setShareEnabled(false);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Older error callback with a numeric code. Unlike the request-based overload below, it
         * loads the error page without checking the frame or the allowed prefixes.
         */
        @Override
        public void onReceivedError(WebView webView, final int errorCode, String description, String failingUrl) {
            webView.stopLoading();

            hideProgress();
            // The code is formatted into the web_error_connect string and appended after
            // "&error=", so the asset page shows it.
            webView.loadUrl(errorPageUrl + getString(StringIds.web_error_connect, String.valueOf(errorCode)));
            if(getActivity() != null &&  !getActivity().isFinishing() && !getActivity().isDestroyed()){
                if(getActivity() instanceof BargainWebActivity) {
                    ((BargainWebActivity) getActivity()).setErrorState(true);
                }
            }
            AppUtils.logDebug("sssssssssssss",  " onReceivedError " + description  + "errorCode " + errorCode+ " failingUrl "+ failingUrl);
        }
        /**
         * HTTP status errors only hide progress and log; the server's error page stays on screen.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

            hideProgress();

            AppUtils.logDebug("sssssssssssss",  " onReceivedHttpError "+ errorResponse.getStatusCode());
        }
        /**
         * The SSL decision is left to SslErrorHelper, which gets the handler and must proceed or
         * cancel it for the load to go on.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
            hideProgress();
            SslErrorHelper.handle(getActivity(), sslErrorHandler, sslError);

            AppUtils.logDebug("sssssssssssss",  " onReceivedSslError "+ sslError.toString());
        }

        // 页面中调用这个函数 window.location.href = "xxx://"
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true stops WebView from loading the URL; false lets it load. Checks run in
            // a fixed order: close path, refresh path, tel, mailto, then the custom scheme. Any
            // exception is caught and the URL is blocked.
            try {
                //  window.location.href = "/closeCurrentWindow",当前这个已经退出
                if ("/closeCurrentWindow".equals(Uri.parse(url).getPath())
                        && getActivity() instanceof  BargainWebActivity) {
                    // The path matches on any host. When the host activity is not
                    // BargainWebActivity, the URL falls through to the later checks.
                    getActivity().finish();
                    return true;
                }

                // Routed to reloadPage, which reloads the original URL when the error page is
                // showing.
                if("/refreshTargetUrl".equals(Uri.parse(url).getPath())) {
                    reloadPage();
                    return true;
                }

                // 拨打电话
                if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                    // Opens the dialer with the number filled in; nothing is dialled without the
                    // user.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;
                }

                // 前端发邮件使用 mailto:
                if (!TextUtils.isEmpty(url) && url.startsWith("mailto:")) {
                    // Sent only when some app can handle it, but consumed either way, so the
                    // WebView never tries to load a mailto URL.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    List<ResolveInfo> resolveInfos = getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (resolveInfos.size() > 0) {
                        // 代表手机上有能发送邮件的app
                        startActivity(intent);
                    }
                    return true;
                }

                // The whole custom scheme is consumed even when the current page is not allowed,
                // so such URLs never reach the WebView.
                if (!TextUtils.isEmpty(url) && url.startsWith("rocbank://")) {
                    if (!isCurrentPageAllowed()) return true;
                    if (url.startsWith("rocbank://gate/app/camera_clip")) {
                        // The permission request uses the application context, not the activity. A
                        // denial calls the page's bano_relay_photo with empty data and the URL's
                        // context parameter. On grant, the route opens with request code 1002,
                        // whose result lands in onActivityResult.
                        PermissionManager.initInstance(true).requestPermissions(MyApplication.getInstance(), 0,
                                cameraPermissions, permissionNames, permissionTitles,
                                new PermissionManager.PermissionCallback() {
                                    @Override
                                    public void onResult(int requestCode, String[] permissions, int[] grantResults) {
                                        for (String permission : permissions) {
                                            if (!PermissionManager.hasPermission(MyApplication.getInstance(), permission)) {
                                                WebViewFragment.this.webView.evaluateJavascript(String.format("javascript:window.bano_relay_photo('%s',  '%s')",
                                                        "", Uri.parse(url).getQueryParameter("context")),
                                                        new ValueCallback<String>() {
                                                            @Override
                                                            public void onReceiveValue(String value) {
                                                            }
                                                        });
                                                return;
                                            }
                                        }

                                        ARouter.getInstance().build(Uri.parse(url))
                                                .navigation(getActivity(), 1002);
                                    }
                                });
                        return true;
                    }

                    if(url.startsWith("rocbank://gate/app/pic_clip")) {
                        // Saved for uploadThumbnail, which sends it with the thumbnail and the
                        // upload so the page can match the reply to its request.
                        uploadContext = Uri.parse(url).getQueryParameter("context");
                        if (getActivity() instanceof BargainWebActivity) {
                            ((BargainWebActivity) getActivity()).openPictureClip(url);
                        }

                        return true;
                    }

                    // Query parameters icon_type, message and buttons drive the dialog; see
                    // showAlertDialog.
                    if(url.startsWith("rocbank://gate/app/show_alert")) {
                        showAlertDialog(url);
                        return true;
                    }

                    // 路由实现
                    Navigator.openUrl(url, MyApplication.getInstance());

                    // Any other path is handed to Navigator.openUrl and consumed.
                    return true;
                }
                // The base client is called for its side effects only; its return value is ignored
                // and false lets the WebView load the URL.
                super.shouldOverrideUrlLoading(webView, url);
            } catch(Exception e) {
                return true;
            }
            return false;
        }

        /**
         * Progress is hidden for every failing resource, but the error page replaces the content
         * only for the main frame of an allowed host.
         */
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webView, request, error);

            hideProgress();
            final int errorCode = error.getErrorCode();
            String baseUrl = request.getUrl().getScheme() + "://" +request.getUrl().getHost();
            // 限制最外层的页面加载异常时的跳转
            if(request.isForMainFrame() && presenter.isUrlAllowed(baseUrl)) {
                webView.loadUrl(errorPageUrl + getString(StringIds.web_error_connect, String.valueOf(errorCode)));
                if(getActivity() != null &&  !getActivity().isFinishing() && !getActivity().isDestroyed()){
                    if(getActivity() instanceof BargainWebActivity) {
                        ((BargainWebActivity) getActivity()).setErrorState(true);
                    }
                }
            }

            AppUtils.logDebug("sssssssssssss",  " onReceivedError "+ error.getDescription() + error.getErrorCode());
        }
    }

    /**
     * Written by the background task in case 1002 and read by photoHandler on the main thread.
     * Each new photo replaces it.
     */
    public  byte[] photoBytes = null;
    /**
     * Context string from the camera_clip result, handed back to the page next to the photo data.
     */
    public String photoContext;
    /**
     * Created with the fragment, so it runs on the looper of the thread that made the fragment. It
     * sends the Base64 photo and photoContext into the page's bano_relay_photo.
     */
    public Handler photoHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            webView.evaluateJavascript(
                    String.format("bano_relay_photo('%s','%s');",
                            Base64Encoder.encode(photoBytes), photoContext),
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
        }
    };

    /**
     * Result comes back under request code 2, which answers uploadMessageArray with the video URI.
     */
    public final void startVideoCapture() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); // 影像品質最高
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10); // 設定影片長度為10秒
        startActivityForResult(intent, 2);
    }

    /**
     * The file goes in the app's external Pictures folder. createTempFile adds digits after the
     * prefix, so two calls in the same second still get different names. Any IOException goes to
     * the caller, which then offers only the gallery.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = MyApplication.getInstance()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = File.createTempFile(imageFileName, ".jpg", storageDir);
        return file;
    }
    /**
     * Null, empty and non-file URIs come back unchanged. For a file URI whose file exists, the
     * image is inserted into the media store and the returned content URI is given back; if the
     * insert throws, the input URI is returned.
     */
    public final Uri copyImageToGallery(Uri uri) {
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            if (uri.toString().startsWith("file")) { // 说明是拍摄的图片才有
                String imagePath = AppUtils.getRealPath(getActivity(), uri);
                File imageFile = new File(imagePath);
                if (imageFile != null && imageFile.exists()) {
                    //将图片插入到系统图库
                    try {
                        String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), imagePath, "", "");
                        return Uri.parse(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return uri;
                    }
                }
            }
        }
        return uri;
    }
    /**
     * While the asset error page is showing, reload would only reload the error page, so the
     * original URL is resolved again and loaded, and the host's error state is cleared. Otherwise
     * the current page reloads. Here resolve runs on the calling thread.
     */
    public void reloadPage() {
        if(webView != null) {
            AppUtils.logDebug("sssssssssssss",  " webView url "+ webView.getUrl());
            // The error page is recognised by the same prefix that onCreate used to build
            // errorPageUrl.
            if(!TextUtils.isEmpty(webView.getUrl()) && webView.getUrl().startsWith("file:///android_asset/error.html?button=")) {
                this.webView.loadUrl(ApiUrls.Provider.resolve(url));
                if(getActivity() != null &&  !getActivity().isFinishing() && !getActivity().isDestroyed()){
                    if(getActivity() instanceof BargainWebActivity) {
                        ((BargainWebActivity) getActivity()).setErrorState(false);
                    }
                }
            } else {
                this.webView.reload();
            }
        }
    }


    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    /**
     * Detaches the view from its parent before destroy, then stops loading, turns off script and
     * clears state. Errors from destroy are swallowed so super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        if (this.eventBus != null)
            this.eventBus.unregister(this);
        if (this.webView != null) {
            ViewParent parent = this.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            this.webView.stopLoading();
            this.webView.getSettings().setJavaScriptEnabled(false);
            this.webView.clearHistory();
            this.webView.clearView();
            this.webView.removeAllViews();
            try {
                this.webView.destroy();
            } catch (Throwable th) {
            }
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, as evaluateJavascript needs. The value is handed to the page's
     * unionpay_check inside single quotes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnionPayEvent unionPayEvent) {
        if(unionPayEvent != null && unionPayEvent.value != null) {
            try {
                webView.evaluateJavascript(String.format("unionpay_check('%s');",  unionPayEvent.value),
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Inflated with a null root, so the container supplies no layout params when the view is
     * built.
     */
    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle savedInstanceState
    ) {
        return layoutInflater.inflate(LayoutResources.common_webview2, null);
    }


    public String uploadContext;

    /**
     * A missing or empty URL finishes the host activity. errorPageUrl is built only when a URL is
     * present, so it stays null when the fragment is finishing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null && !TextUtils.isEmpty(getArguments().getString("url"))){
            errorPageUrl = "file:///android_asset/error.html?button=" + getString(StringIds.web_error_connect2_btn) + "&error=";
            this.url = getArguments().getString("url");
        } else {
            getActivity().finish();

            return;
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here and unregistered in onDestroy, so the UnionPayEvent subscriber only gets
        // events while the fragment exists.
        this.eventBus = EventBus.getDefault();
        this.eventBus.register(this);

        ((WebJsPresenter)this.presenter).setAllowedPrefixes(buildDomainList());
        // One name and one title, matching the single entry of cameraPermissions.
        this.permissionNames = new String[]{
                getString(StringIds.permission_camera),
        };
        this.permissionTitles = new String[]{
                getString(StringIds.permission_camera_title),
        };
        // Must be set before onActivityCreated, which configures and loads it. The lifecycle runs
        // onViewCreated first.
        this.webView = view.findViewById(ViewIds.webView);

        // Progress shows until a page finishes, an error callback fires, or the page hides it.
        setLoadingVisible(true);
    }

    /**
     * Builds a single-quoted object literal, for example
     * {'type':'fileid','context':'c1','data':'f1'}, and passes it as the argument of upload_photo.
     * Exceptions are swallowed, so the page gets no reply.
     */
    @Override
    public void showFileUploaded(UploadFileBean data, String context) {
        try {
            String callbackStr = String.format("{'type':'fileid','context':'%s','data':'%s'}",
                    context, data.getData().getFile_id());
            webView.evaluateJavascript(String.format("upload_photo(%s);",
                    callbackStr), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    /**
     * Stored only when the response has data; a null response changes nothing.
     */
    @Override
    public void showOpenAccount(OpenAccount account) {
        if(account != null && account.getData() != null) {
            SessionManager.get(requireContext()).saveOpenAccount(account.getData());
        }
    }

    /**
     * The sticky post happens even when the result or its data is null, so late subscribers still
     * get the latest result.
     */
    @Override
    public void showUserInfo(UserInfoResult accountInfo) {
        if(accountInfo != null && accountInfo.getData() != null) {
            SessionManager.get(requireContext()).saveUserInfo(accountInfo.getData());
        }

        EventBus.getDefault().postSticky(new UserInfoEvent(accountInfo));
    }

    /**
     * The message goes in the context slot and data is left empty, so the page tells this apart by
     * type 'error'.
     */
    @Override
    public void showUploadError(String uploadMsg) {
        try {
            String callbackStr = String.format("{'type':'error','context':'%s','data':''}", uploadMsg);
            webView.evaluateJavascript(String.format("upload_photo(%s);",
                    callbackStr), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    /**
     * Only the first URL entry is used. An empty list throws, and the exception is caught, so the
     * page gets no reply.
     */
    @Override
    public void showImageUploaded(UploadImageBean data, String context) {
        try {
            UploadImage fullImage = (UploadImage) data.getData().getUrls().get(0);
            String callbackStr = String.format("{'type':'url','context':'%s','data':'%s'}",
                    context, fullImage.getAbsolute());
            webView.evaluateJavascript(String.format("upload_photo(%s);",
                    callbackStr), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    /**
     * icon_type "1", "2" or "3" picks an icon; an empty value hides it, and any other value leaves
     * the layout's default. buttons is a JSON array of title and url objects. For example
     * [{"title":"A","url":"u1"},{"title":"B","url":"u2"}] puts A on ok_button and B on not_button,
     * and every later entry rewrites not_button.
     */
    public void showAlertDialog(String url) {
        if(TextUtils.isEmpty(url))return;
        String icon_type = Uri.parse(url).getQueryParameter("icon_type");
        String message = Uri.parse(url).getQueryParameter("message");
        String btn_param = Uri.parse(url).getQueryParameter("buttons");

        View viewDialog = LayoutInflater.from(requireContext()).inflate(LayoutResources.h5_alert_dialog, null);
        TradeDialog tradeDialog = new TradeDialog.Builder(requireContext())
                .setBackground(getResources().getDrawable(DrawableIds.pay_tl_tr_bg, null))
                .setContentView(viewDialog).create();

        if(TextUtils.isEmpty(icon_type)){
            viewDialog.findViewById(ViewIds.image).setVisibility(View.GONE);
        } else {
            if(icon_type.equals("1")) {
                viewDialog.findViewById(ViewIds.image).setVisibility(View.VISIBLE);
                ((ImageView) viewDialog.findViewById(ViewIds.image)).setImageResource(DrawableIds.pay_no_money);
            } else if(icon_type.equals("2")){
                viewDialog.findViewById(ViewIds.image).setVisibility(View.VISIBLE);
                ((ImageView) viewDialog.findViewById(ViewIds.image)).setImageResource(DrawableIds.pay_no_account);
            } else if(icon_type.equals("3")){
                viewDialog.findViewById(ViewIds.image).setVisibility(View.VISIBLE);
                ((ImageView) viewDialog.findViewById(ViewIds.image)).setImageResource(DrawableIds.open_account_failed);
            }
        }

        ((TextView)viewDialog.findViewById(ViewIds.info)).setText(message);

        // Malformed JSON or a missing title or url is swallowed, and any buttons already set stay.
        if(!TextUtils.isEmpty(btn_param)){
            JsonParser jsonParser = new JsonParser();
            try {
                JsonArray jsonArray = jsonParser.parse(btn_param).getAsJsonArray();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                    String btn_title = jsonObject.get("title").getAsString();
                    String btn_url = jsonObject.get("url").getAsString();
                    if(i == 0){
                        TextView okBtn = viewDialog.findViewById(ViewIds.ok_button);
                        okBtn.setVisibility(View.VISIBLE);
                        okBtn.setText(btn_title);
                        okBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tradeDialog.dismiss();
                                Navigator.openUrl(btn_url, getContext());
                            }
                        });
                    } else {
                        TextView notBtn = viewDialog.findViewById(ViewIds.not_button);
                        notBtn.setVisibility(View.VISIBLE);
                        notBtn.setText(btn_title);
                        notBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tradeDialog.dismiss();
                                Navigator.openUrl(btn_url, getContext());
                            }
                        });
                    }
                }
            } catch (Exception e) {

            }
        }

        // Back and outside taps are ignored, so only the buttons close the dialog.
        tradeDialog.setCanceledOnTouchOutside(false);
        tradeDialog.setCancelable(false);
        tradeDialog.show();
    }

    /**
     * Uses uploadContext from the last pic_clip URL. The thumbnail goes to the page first, on the
     * UI thread, then the original bytes are uploaded. A type of 1 goes through uploadFile and any
     * other type through uploadImageWithCallback.
     */
    public void uploadThumbnail(byte[] originalBytes, byte[] photoBytes, int type) {
        // Read once so the thumbnail message and the upload carry the same context, even if a new
        // pic_clip URL changes the field in between.
        String context = uploadContext;
        try {
            // 显示缩率图
            if(getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String callbackStr = String.format("{'type':'thumb','context':'%s','data':'%s'}", context, Base64Encoder.encode(photoBytes));
                        webView.evaluateJavascript(String.format("upload_photo(%s);", callbackStr), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    }
                });
            }
        } catch (Exception x) {
            x.printStackTrace();
        }

        ArrayList<byte[]> bytes = new ArrayList<>();
        bytes.add(originalBytes);
        if (type == 1) {
            ((WebJsPresenter)this.presenter).uploadFile(bytes, context);
        } else {
            ((WebJsPresenter)this.presenter).uploadImageWithCallback(bytes, context);
        }
    }

    /**
     * Opens the system share sheet with the text as plain text.
     */
    @Override
    public void showMessage(String shareContent) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareContent);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "share"));
    }

    /**
     * True shows the base progress indicator and false hides it.
     */
    @Override
    public void setLoadingVisible(boolean show) {
        if(show) {
            showProgress();
        } else {
            hideProgress();
        }
    }
}
