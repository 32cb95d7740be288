package com.lanlaren.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import bankstub.BankServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanlaren.app.model.account.ConfigData;
import com.lanlaren.app.ui.web.BargainWebActivity;
import com.lanlaren.app.ui.web.WebViewFragment;
import com.lanlaren.app.util.bridge.BridgeWebView;
import com.yalantis.ucrop.UCropActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Base64;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import unnamed.SessionManager;
import unnamed.StringIds;
import unnamed.ViewIds;

/** The web container (/app/web) and its JS bridge, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {
    private BankServer server;

    @BeforeClass
    public static void pointTheAppAtTheServer() throws Exception {
        AppHost.server();
    }

    @Before
    public void freshServer() throws Exception {
        server = AppHost.server();
        // the bank's config names the stand-in among its pages' domains, as the app loads it at the start
        JsonObject config = server.state().seed().getAsJsonObject("config").deepCopy();
        config.getAsJsonArray("h5_domains").add(server.baseUrl());
        SessionManager.get(RuntimeEnvironment.getApplication()).saveConfig(new Gson().fromJson(config, ConfigData.class));
    }

    private static BridgeWebView page(BargainWebActivity activity) {
        // Returns the web view of the first WebViewFragment found, and fails with an
        // AssertionError when the activity holds none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebViewFragment) return ((WebViewFragment) f).webView;
        }
        throw new AssertionError("no web page");
    }

    private static boolean answered(BridgeWebView view, String callbackId, String part) {
        // Only the last evaluated script is inspected, so a later evaluation hides an earlier
        // reply; the callback id and the expected part must both appear in it.
        String js = Shadows.shadowOf(view).getLastEvaluatedJavascript();
        return js != null && js.contains(callbackId) && js.contains(part);
    }

    @Test
    public void aPageOnTheServerCallsTheBankThroughTheBridge() throws Exception {
        // The url parameter is "/web/page" in encoded form; it must resolve to the server's base
        // address followed by "web/page".
        BargainWebActivity activity = (BargainWebActivity) AppHost.route("/app/web?url=%2Fweb%2Fpage");
        BridgeWebView view = page(activity);
        // a path is resolved against the server's address, and that address is what loads
        String resolved = server.baseUrl() + "web/page";
        assertTrue(AppHost.idleUntil(() -> resolved.equals(view.getUrl()), 10_000));

        // Method 1 must go out as a GET, and the reply for cb-1 must carry "100001".
        view.callHandler("request_api", "{\"url\":\"/web/user\",\"method\":1,\"param\":{}}", "cb-1");
        assertTrue(AppHost.idleUntil(() -> answered(view, "cb-1", "100001"), 10_000));
        assertTrue(Shadows.shadowOf(view).getLastEvaluatedJavascript().contains("GET"));

        byte[] picture = {7, 1, 2, 3};
        // The bytes travel base64-encoded in datas with type "2". The server must store exactly
        // these bytes as img-1, and the reply must link to files?id=img-1.
        view.callHandler("upload_api", "{\"type\":\"2\",\"datas\":[\"" + Base64.getEncoder().encodeToString(picture) + "\"]}", "cb-2");
        assertTrue(AppHost.idleUntil(() -> answered(view, "cb-2", "files?id=img-1"), 10_000));
        assertArrayEquals(picture, server.state().file("img-1"));
    }

    @Test
    public void aPictureClipIsCroppedAndReachesThePageAsAnUploadedFile() throws Exception {
        BargainWebActivity activity = (BargainWebActivity) AppHost.route(server.baseUrl() + "web/page");
        BridgeWebView view = page(activity);
        assertTrue(AppHost.idleUntil(() -> view.getUrl() != null, 10_000));
        ShadowActivity shadow = Shadows.shadowOf(activity);
        while (shadow.getNextStartedActivityForResult() != null) ; // the screens started so far
        // the page asks for a gallery picture, cropped 1:1 and uploaded as a file (api_type 1)
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "rocbank://gate/app/pic_clip?context=c3&source=2&aspect_ratio=1_1&api_type=1");
        // A 40 by 20 PNG, which is not square, gives the 1:1 crop something to cut.
        File picked = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", picked);
        // The picked file goes back to the gallery request; the app must then start the crop
        // screen for a result.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(AppHost.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null, 10_000));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // UCropActivity is run on the crop intent, and its result code and intent are forwarded to
        // the web activity as the crop's result.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadow.receiveResult(crop, Shadows.shadowOf(cropper).getResultCode(), Shadows.shadowOf(cropper).getResultIntent());
        // The reply for c3 must name 'fileid' and 'file-1', and the server must hold a non-empty
        // file-1.
        assertTrue(AppHost.idleUntil(() -> answered(view, "c3", "'fileid'") && answered(view, "c3", "'file-1'"), 10_000));
        assertTrue(server.state().file("file-1").length > 0);
    }

    @Test
    public void aFailedLoadShowsTheErrorPageItsRetryLoadsItAgainAndCloseCurrentWindowCloses() throws Exception {
        BargainWebActivity activity = (BargainWebActivity) AppHost.route("/app/web?url=%2Fweb%2Fpage");
        BridgeWebView view = page(activity);
        assertTrue(AppHost.idleUntil(() -> view.getUrl() != null, 10_000));
        WebViewClient client = Shadows.shadowOf(view).getWebViewClient();

        // The error is raised on the client directly; the view must then load the bundled
        // error.html with a button parameter.
        client.onReceivedError(view, -2, "host lookup", view.getUrl());
        assertTrue(view.getUrl().startsWith("file:///android_asset/error.html?button="));
        // the error page's retry loads the page's resolved address again
        assertTrue(client.shouldOverrideUrlLoading(view, server.baseUrl() + "refreshTargetUrl"));
        assertEquals(server.baseUrl() + "web/page", view.getUrl());

        // A link to closeCurrentWindow is also taken over, and it finishes the activity.
        assertTrue(client.shouldOverrideUrlLoading(view, server.baseUrl() + "closeCurrentWindow"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDeniedPermissionShowsItsRationale() throws Exception {
        BargainWebActivity activity = (BargainWebActivity) AppHost.route(server.baseUrl() + "web/page");
        BridgeWebView view = page(activity);
        assertTrue(AppHost.idleUntil(() -> view.getUrl() != null, 10_000));
        // the page asks for a photo: the broker's screen asks for the camera, and the user denies it
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "rocbank://gate/app/camera_clip?context=c1");
        // The camera link starts another activity, which must request only the CAMERA permission.
        Activity broker = AppHost.started(5_000);
        String[] asked = Shadows.shadowOf(broker).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, asked);
        // The denial is fed to that activity, and the dialog that follows must show the camera
        // rationale text.
        broker.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_DENIED});
        TextView rationale = ShadowDialog.getLatestDialog().findViewById(ViewIds.info);
        assertEquals(broker.getString(StringIds.permission_camera), rationale.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the share logo as Android does (null for an XML shape)
    public void aPageThatAllowsSharingSharesItsAddressFromThePopUp() throws Exception {
        // The socialsharing=1 query must make the share button visible once the page has started.
        BargainWebActivity activity = (BargainWebActivity) AppHost.route(server.baseUrl() + "web/page?socialsharing=1");
        BridgeWebView view = page(activity);
        assertTrue(AppHost.idleUntil(() -> view.getUrl() != null, 10_000));
        // Robolectric's web view has no engine: the client hears of the page's start as from one
        Shadows.shadowOf(view).getWebViewClient().onPageStarted(view, view.getUrl(), null);
        View share = activity.findViewById(ViewIds.btn_right);
        assertEquals(View.VISIBLE, share.getVisibility());
        // the WeChat and moments buttons build their request (sent only when the host has a wxApi)
        for (int target : new int[] {ViewIds.share_weixin, ViewIds.share_friend}) {
            share.performClick();
            ShadowLooper.idleMainLooper();
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(target).performClick();
        }
        share.performClick();
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(ViewIds.share_more).performClick();
        // share_more starts a chooser; the text of the wrapped intent must end with a newline
        // followed by the page address.
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + view.getUrl()));
    }

    @Test
    public void aPagesAlertShowsTheOneButtonItSendsAndThatButtonOpensItsLink() throws Exception {
        BargainWebActivity activity = (BargainWebActivity) AppHost.route(server.baseUrl() + "web/page");
        BridgeWebView view = page(activity);
        assertTrue(AppHost.idleUntil(() -> view.getUrl() != null, 10_000));
        // The buttons list is JSON, URL-encoded into the link; with a single button, the second
        // button is hidden.
        String buttons = Uri.encode("[{\"title\":\"Open an account\",\"url\":\"/app/ao_username\"}]");
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "rocbank://gate/app/show_alert?message=Low%20balance&buttons=" + buttons);
        android.app.Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Low balance", ((TextView) alert.findViewById(ViewIds.info)).getText().toString());
        assertEquals(View.GONE, alert.findViewById(ViewIds.not_button).getVisibility());
        TextView ok = alert.findViewById(ViewIds.ok_button);
        assertTrue(AppHost.seen(ok));
        assertEquals("Open an account", ok.getText().toString());
        // The click must dismiss the alert and start the screen that /app/ao_username routes to.
        ok.performClick();
        assertTrue(!alert.isShowing());
        assertTrue(AppHost.started(5_000).getClass().getName().endsWith("OpenAccountUserNameActivity"));
    }
}
