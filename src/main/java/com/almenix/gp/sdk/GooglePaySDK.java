/*
 * Singleton that sends the SDK's network calls on one background thread and reports each outcome
 * to a listener through a Handler on the main looper. Making the single instance is what registers
 * SecretInterceptor on the shared ApiClient. initialize stores the host and the user's identity in
 * Constants fields, and getCardDetails reads the host from there for its URL, so it relies on
 * initialize having run. Both methods turn either the server's error answer or a thrown exception
 * into a BaseResult for the failure callback.
 */
package com.almenix.gp.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.almenix.gp.model.BaseResult;
import com.almenix.gp.model.CardDetails;
import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.ApiCall;
import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.ApiResult;
import unnamed.Environment;
import unnamed.HttpMethods;
import unnamed.HttpRequest;
import unnamed.RequestBuilders;
import unnamed.RequestUrl;
import unnamed.StringBody;

/**
 * The wallet SDK's entry: initialize binds the app's user to the vendor's server, then the calls
 * ask it for the user's cards. All traffic goes through SecretInterceptor (key exchange, signed
 * and encrypted calls); the listeners are called on the main thread.
 */
public class GooglePaySDK {

    /**
     * Created lazily by the synchronized getInstance, so only one instance, and one interceptor
     * registration, exists per process.
     */
    private static GooglePaySDK instance;

    /**
     * With a single thread, queued tasks run in submission order: a getCardDetails queued after
     * initialize starts only once the bind call has finished.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    private GooglePaySDK() {
        ApiClient.getInstance().addInterceptor(new SecretInterceptor(new Gson()));
    }

    public static synchronized GooglePaySDK getInstance() {
        if (instance == null) {
            instance = new GooglePaySDK();
        }
        return instance;
    }

    /**
     * Binds uid (with customerId and secret from the app's server) on the online host, or on the
     * test host when isTest; the setting Environment.HOST_SETTING names another host.
     */
    public void initialize(Context context, String uid, String customerId, String secret, String appName,
                           Boolean isTest, SdkInitResultListener listener) {
        // A system property named by Environment.HOST_SETTING overrides isTest; a null isTest
        // counts as false and picks the online host.
        Constants.API_HOST = System.getProperty(Environment.HOST_SETTING,
                Boolean.TRUE.equals(isTest) ? Constants.API_HOST_TEST : Constants.API_HOST_ONLINE);
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Constants.getCurrentUserAgent(context, uid, deviceId, "", appName);
        Constants.customerId = customerId;
        Constants.secret = secret;
        Constants.appId = appName;
        // The Constants fields are written before the task is queued, so the bind body below reads
        // the values just passed in.
        worker.execute(() -> {
            BaseResult failure = null;
            try {
                JSONObject bind = new JSONObject();
                bind.put("uid", Constants.uid);
                bind.put("secret", Constants.secret);
                bind.put("customer_id", Constants.customerId);
                ApiRequest.Builder builder = RequestBuilders.forUrl(Constants.API_HOST + Constants.API_URL_BIND_INFO);
                builder.headers.add("encrypt_direct", "true");
                builder.body = new StringBody(bind.toString());
                ApiResult<BaseResult, BaseResult> result =
                        new ApiCall<>(new ApiRequest(builder), BaseResult.class, BaseResult.class).call();
                // The return skips the failure post, so the listener is called exactly once per
                // initialize.
                if (result.isSuccess()) {
                    main.post(() -> listener.onInitResult(true, result.data));
                    return;
                }
                failure = result.error;
            } catch (Exception e) {
                // A JSON or call exception becomes a code -1 answer, so the listener still hears
                // false instead of nothing.
                failure = failure(e);
            }
            // The lambda below can capture only an effectively final variable, and failure is
            // reassigned, so its value is copied here first.
            BaseResult answer = failure;
            main.post(() -> listener.onInitResult(false, answer));
        });
    }

    /** The card's number, CVV, expiry and holder; phoneLast4 confirms the card's owner. */
    public void getCardDetails(String buildCardId, String phoneLast4, CardDetailsResultListener listener) {
        worker.execute(() -> {
            BaseResult failure;
            try {
                // The card id and phone digits travel as query parameters of a GET, not in a body.
                RequestUrl.Builder url = new RequestUrl.Builder(Constants.API_HOST + "/v1/card/details")
                        .query("card_id", buildCardId).query("phone_last4", phoneLast4);
                ApiResult<CardDetails, BaseResult> result = new ApiCall<>(
                        new HttpRequest(new HttpRequest.Builder(new RequestUrl(url), HttpMethods.GET)),
                        CardDetails.class, BaseResult.class).call();
                if (result.isSuccess()) {
                    main.post(() -> listener.onCardDetailsResult(result.data));
                    return;
                }
                failure = result.error;
            } catch (Exception e) {
                failure = failure(e);
            }
            BaseResult answer = failure;
            main.post(() -> listener.onCardDetailsFailed(answer));
        });
    }

    /**
     * String.valueOf turns a null exception message into the text "null", so msg is never null
     * here.
     */
    private static BaseResult failure(Exception e) {
        BaseResult result = new BaseResult();
        result.code = -1;
        result.msg = String.valueOf(e.getMessage());
        return result;
    }
}
