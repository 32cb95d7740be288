/*
 * Receives callbacks from the WeChat Open SDK. On creation and on each new intent it hands the
 * intent to an IWXAPI instance, with itself as the handler. onResp logs the result and closes the
 * activity whatever the code is.
 */
package com.lanlaren.app.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.lanlaren.app.base.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.LogUtils;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    public int getLayoutResId() {
        return 0;
    }

    public IWXAPI wxApi2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument of createWXAPI turns on signature checking.
        wxApi2 = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        try {
            wxApi2.handleIntent(getIntent(), this);
        } catch (Exception e) {
            // If handling the launch intent throws, the activity closes at once.
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent; unlike onCreate, an exception
        // from handleIntent here is not caught.
        setIntent(intent);
        wxApi2.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK: //分享成功
                LogUtils.d("WXEntryActivity", "分享成功");
                finish();
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL: //用户取消
                LogUtils.d("WXEntryActivity", "分享取消");
                finish();
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED: //用户拒绝
                // Only the denied case logs the error code and text; success and cancel log a
                // fixed message, and other codes log nothing.
                LogUtils.d("WXEntryActivity", "Error Message: " + baseResp.errCode + " " + baseResp.errStr);
                finish();
                break;

            default:
                finish();
                break;
        }


    }

}
