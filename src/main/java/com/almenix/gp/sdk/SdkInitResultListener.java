package com.almenix.gp.sdk;

import com.almenix.gp.model.BaseResult;

/**
 * GooglePaySDK.initialize's outcome: true once the user is bound; false with the server's answer
 * (or null when there was none).
 */
public interface SdkInitResultListener {
    void onInitResult(boolean result, BaseResult baseResult);
}
