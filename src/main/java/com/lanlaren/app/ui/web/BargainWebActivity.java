package com.lanlaren.app.ui.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanlaren.app.base.ImageUploadActivity;
import com.lanlaren.app.ui.setting.SharePopupWindow;

import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.LayoutResources;
import unnamed.ViewIds;

/**
 * The web container's screen (/app/web?url=...): a title bar over the WebViewFragment showing
 * url. The page's title becomes the screen's; a page that allows sharing (socialsharing=1) shows
 * the share button, unless it failed; the page's picture clips run through ImageUploadActivity
 * and their bytes go back to the page.
 */
@Route(path = "/app/web")
public class BargainWebActivity extends ImageUploadActivity<BasePresenter<BaseView>> {

    @Autowired(name = "url")
    public String url;

    @Autowired(name = "navi_hide")
    public boolean naviHide;

    private WebViewFragment fragment;
    private TextView titleView;
    private View shareButton;
    private boolean shareEnabled;
    private boolean errorState;

    @Override
    public int getLayoutId() {
        return LayoutResources.bargain_web_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(ViewIds.activity_title);
        shareButton = findViewById(ViewIds.btn_right);
        findViewById(ViewIds.btn_back).setOnClickListener(this);
        shareButton.setOnClickListener(this);
        fragment = WebViewFragment.newInstance(url);
        fragment.setTitleListener(title -> titleView.setText(title));
        getSupportFragmentManager().beginTransaction().replace(ViewIds.container, fragment).commit();
    }

    public void setErrorState(boolean error) {
        errorState = error;
        shareButton.setVisibility(shareEnabled && !errorState ? View.VISIBLE : View.GONE);
    }

    public void setShareEnabled(boolean enabled) {
        shareEnabled = enabled;
        shareButton.setVisibility(shareEnabled && !errorState ? View.VISIBLE : View.GONE);
    }

    /** A page's rocbank://gate/app/pic_clip?...: pick (and crop) a picture as its query asks. */
    public void openPictureClip(String clipUrl) {
        parseConfigAndStart(clipUrl);
    }

    @Override
    public void onImageBytesResult(byte[] bytes, byte[] originalBytes, int apiType, int extraType) {
        fragment.uploadThumbnail(originalBytes, bytes, apiType);
    }

    @Override
    public void onBitmapResult(Bitmap bitmap, int extraType) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ViewIds.btn_back) {
            finish();
        } else if (v == shareButton) {
            new SharePopupWindow(this, titleView.getText().toString(), fragment.webView.getUrl()).showPopupWindow();
        }
    }
}
