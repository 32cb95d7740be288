package com.lanlaren.app;

import com.lorrabex.sdk.core.BuildSdk;
import com.lorrabex.sdk.core.SdkInitCallback;
import java.util.concurrent.atomic.AtomicReference;
import org.robolectric.RuntimeEnvironment;
import unnamed.Environment;
import vendorstub.VendorServer;

/** The card SDK (com.lorrabex) against the card vendor's stand-in, for its example and tests. */
final class CardSdk {
    private CardSdk() {}

    /** A vendor stand-in with fresh seed state, the SDK pointed at it and initialised for its user. */
    static VendorServer start() throws Exception {
        VendorServer vendor = VendorServer.start(0);
        System.setProperty(Environment.HOST_SETTING, vendor.baseUrl());
        BuildSdk.isInitializing = false; // init runs once a process; each test has its own stand-in
        AtomicReference<String> result = new AtomicReference<>();
        BuildSdk.INSTANCE.init(RuntimeEnvironment.getApplication(), "bu-1001", "cu-9f1", "vs-5a1c9e", "device-1",
                Environment.RELEASE, new SdkInitCallback() {
                    @Override
                    public void onSuccess() {
                        result.set("ok");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        result.set(errorCode + " " + errorMsg);
                    }
                });
        AppHost.idleUntil(() -> result.get() != null, 20_000);
        if (!"ok".equals(result.get())) throw new IllegalStateException("the SDK's init: " + result.get());
        return vendor;
    }
}
