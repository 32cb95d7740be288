/*
 * Wraps outgoing HTTP requests in a per-request session-key scheme and unwraps successful
 * responses. intercept makes a random session key, encrypts it with the server key when one is
 * known, and stamps identity, device and trace headers. It then sends the body untouched
 * (multipart or no_encrypt), encrypts it in place (encrypt_direct), or replaces the whole request
 * with a signed, encrypted envelope from encryptRequest. On a 401 it retries under a shared lock,
 * either with a token already refreshed in Constants or after exchanging keys and binding the
 * user. A 200 body is parsed as EncryptData and its data field is passed through or decrypted.
 */
package com.almenix.gp.sdk;

import android.os.Build;
import android.text.TextUtils;

import com.almenix.gp.model.BaseResult;
import com.almenix.gp.model.EncryptData;
import com.almenix.gp.model.ExchangeKey;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiCall;
import unnamed.ApiClient;
import unnamed.ApiException;
import unnamed.ApiRequest;
import unnamed.ApiResult;
import unnamed.ByteContent;
import unnamed.ClientKeys;
import unnamed.DefaultInterceptorChain;
import unnamed.HeaderMap;
import unnamed.HttpBodyRequest;
import unnamed.HttpInterceptor;
import unnamed.HttpMethods;
import unnamed.HttpRequest;
import unnamed.HttpResponse;
import unnamed.InterceptorChain;
import unnamed.KeyPairCipher;
import unnamed.RequestBuilders;
import unnamed.RequestContent;
import unnamed.RequestUrl;
import unnamed.ResponseDecryptException;
import unnamed.SessionCipher;
import unnamed.StringBody;
import unnamed.WritableBody;

/**
 * 加密拦截器
 */
class SecretInterceptor implements HttpInterceptor {

    /**
     * Serializes the 401 recovery for all requests through this instance. The first thread to get
     * here may exchange keys and replace Constants.sdkToken. A thread that was waiting then finds
     * a token that differs from the one it sent, and takes the cheaper resend branch instead of
     * exchanging keys again.
     */
    public Object lock = new Object();

    /**
     * Used only to parse 200 response bodies into EncryptData.
     */
    public Gson gson;

    public SecretInterceptor(Gson gson) {
        this.gson = gson;
    }

    /**
     * The work runs in three phases that must stay in this order: headers and optional encryption,
     * then the send with 401 recovery, then unwrapping of a 200 body. Crypto and JSON checked
     * exceptions are not caught here and go straight up the chain.
     */
    @Override
    public HttpResponse intercept(InterceptorChain chain) throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, JSONException {
        // The chain is assumed to be a DefaultInterceptorChain; any other implementation fails
        // here with a ClassCastException.
        DefaultInterceptorChain realChain = (DefaultInterceptorChain) chain;

        // orgRequest is later reassigned to whatever is actually sent. The header map of the
        // incoming request object is still modified in place below.
        HttpRequest orgRequest = realChain.request;
        String passKey = "";
        String encryPassKey = "";
        // Without a server key a session key is still made, but encryPassKey stays empty. The
        // build-cipher-text header is then sent empty, and signatures are computed over an empty
        // key string.
        if (!TextUtils.isEmpty(Constants.serverKey)) {
            passKey = SessionCipher.randomKey();//随机生成的密码
            encryPassKey = KeyPairCipher.encrypt(passKey, Constants.serverKey);
        } else {
            passKey = SessionCipher.randomKey();//随机生成的密码
        }
        String orgGetBodyString = "";
        // One millisecond value feeds both the build-time header and SessionCipher.ivFrom, so the
        // header and the IV used for request encryption stay in step.
        Long requestTimeLong = System.currentTimeMillis();
        String timestampStr = requestTimeLong.toString();
        HeaderMap header = new HeaderMap();
        header.set("build-time", timestampStr);//客户端时间
        header.set("build-sdk-token", Constants.sdkToken);
        header.set("user-agent", Constants.userAgent);
        // buildDeviceInfo returns null only when it hits a JSONException; an empty local-info
        // header is sent in that case.
        if (buildDeviceInfo() == null) {
            header.set("local-info", "");
        } else {
            header.set("local-info", buildDeviceInfo().toString());
        }
        header.set("locale", Constants.locale);
        header.set("sec-version", "v1");
        header.set("trace-id", UUID.randomUUID().toString());
        header.set("build-cipher-text", encryPassKey);//用服务端密钥加密的临时密钥
        header.set("time-zone", TimeZone.getDefault().getID());
        // The headers are merged into the original request. encryptRequest copies
        // requestOrig.headers, so they also travel on the envelope.
        orgRequest.headers.addAll(header);
        Charset UTF8 = Charset.forName("UTF-8");
        //加密前的原始请求
        HttpRequest originalRequest = null;
        // Only body requests have their body serialized. For other requests orgGetBodyString stays
        // empty, so the signature and the request_body field carry an empty body.
        if (orgRequest instanceof HttpBodyRequest) {
            HttpBodyRequest currentRequest = (HttpBodyRequest) orgRequest;
            RequestContent body = currentRequest.body;
            // Multipart bodies are neither read nor encrypted, and originalRequest stays null. A
            // later 401 retry for them only refreshes headers.
            if (!TextUtils.isEmpty(body.contentType()) && body.contentType().contains("multipart")) {
                //multipart请求不加密
            } else {
                // Assumes every non-multipart body implements WritableBody. The body is written to
                // memory to get its UTF-8 text for signing or encryption.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                ((WritableBody) body).writeTo(byteArrayOutputStream);
                orgGetBodyString = byteArrayOutputStream.toString(UTF8.name());
                //如果标注了no_encrypt、encrypt_direct
                if (currentRequest.headers == null || !currentRequest.headers.has("no_encrypt")) {
                    if (currentRequest.headers == null || !currentRequest.headers.has("encrypt_direct")) {
                        //数据加密
                        originalRequest = orgRequest;
                        orgRequest = encryptRequest(originalRequest, passKey, encryPassKey, orgGetBodyString, requestTimeLong, UTF8);
                    } else {
                        // Direct mode encrypts the raw body with the session key and the
                        // time-derived IV, without any signature.
                        String encrypJsonString = SessionCipher.encrypt(orgGetBodyString, passKey, SessionCipher.ivFrom(requestTimeLong.toString()));//用临时密钥加密
                        StringBody body_encryp = new StringBody(encrypJsonString, UTF8);
                        HttpBodyRequest.Builder newReqBuilder = new HttpBodyRequest.UrlBuilder(currentRequest.url, currentRequest.method)
                                .headers(currentRequest.headers);
                        newReqBuilder.body = body_encryp;//重新设置加密过的body
                        // The rebuilt request reuses the same header map, so the marker and
                        // identity headers carry over.
                        orgRequest = new HttpBodyRequest(newReqBuilder);
                    }
                }
            }
        } else {
            //如果标注了no_encrypt、encrypt_direct
            if (orgRequest.headers == null || !orgRequest.headers.has("no_encrypt")) {
                // Non-body requests without a marker also become an envelope, with an empty
                // request body.
                if (orgRequest.headers == null || !orgRequest.headers.has("encrypt_direct")) {
                    //数据加密
                    originalRequest = orgRequest;
                    orgRequest = encryptRequest(originalRequest, passKey, encryPassKey, orgGetBodyString, requestTimeLong, UTF8);
                }
            }
        }

        // First send.
        HttpResponse response = realChain.proceed(orgRequest);
        if (response.code == 401) {
            //如果返回401，则刷新sdkToken
            synchronized (lock) {
                // Read inside the lock, so this reflects any token stored by a thread that held
                // the lock earlier.
                String lockLocalBuildSdkToken = Constants.sdkToken;
                // A request with no build-sdk-token value skips token comparison and goes to the
                // plain resend at the end.
                if (orgRequest.headers.values("build-sdk-token") != null && orgRequest.headers.values("build-sdk-token").size() > 0) {
                    //本次请求携带的token
                    String olgLocalBuildSdkToken = orgRequest.headers.values("build-sdk-token").get(0);
                    // Example: a request sent with token "A" while Constants now holds "B" takes
                    // this resend branch. If both are "A", or either is empty, the key exchange
                    // below runs instead.
                    if (!(TextUtils.isEmpty(olgLocalBuildSdkToken) || TextUtils.isEmpty(lockLocalBuildSdkToken) || olgLocalBuildSdkToken.equals(lockLocalBuildSdkToken))) {
                        //同步token
                        encryPassKey = KeyPairCipher.encrypt(passKey, Constants.serverKey);
                        if (orgRequest instanceof HttpBodyRequest) {
                            HttpBodyRequest currentRequest = (HttpBodyRequest) orgRequest;
                            RequestContent body = currentRequest.body;
                            // For multipart, no_encrypt and encrypt_direct requests the sent body
                            // is reused, and only the two identity headers are refreshed.
                            if (!TextUtils.isEmpty(body.contentType()) && body.contentType().contains("multipart")) {
                                orgRequest.headers.set("build-cipher-text", encryPassKey);
                                orgRequest.headers.set("build-sdk-token", Constants.sdkToken);
                                response = realChain.proceed(orgRequest);
                            }else if(currentRequest.headers != null && currentRequest.headers.has("no_encrypt")){
                                orgRequest.headers.set("build-cipher-text", encryPassKey);
                                orgRequest.headers.set("build-sdk-token", Constants.sdkToken);
                                response = realChain.proceed(orgRequest);
                            }else if(currentRequest.headers != null && currentRequest.headers.has("encrypt_direct")){
                                orgRequest.headers.set("build-cipher-text", encryPassKey);
                                orgRequest.headers.set("build-sdk-token", Constants.sdkToken);
                                response = realChain.proceed(orgRequest);
                            }else if(originalRequest != null) {
                                orgRequest = buildEncryptedRequest(originalRequest, passKey, encryPassKey, orgGetBodyString, requestTimeLong, UTF8);
                                response = realChain.proceed(orgRequest);
                            }
                        }else{
                            //如果标注了no_encrypt、encrypt_direct
                            if (orgRequest.headers != null && orgRequest.headers.has("no_encrypt")) {
                                orgRequest.headers.set("build-cipher-text", encryPassKey);
                                orgRequest.headers.set("build-sdk-token", Constants.sdkToken);
                                response = realChain.proceed(orgRequest);
                            }else if(orgRequest.headers != null && orgRequest.headers.has("encrypt_direct")){
                                orgRequest.headers.set("build-cipher-text", encryPassKey);
                                orgRequest.headers.set("build-sdk-token", Constants.sdkToken);
                                response = realChain.proceed(orgRequest);
                            }else if(originalRequest != null) {
                                orgRequest = buildEncryptedRequest(originalRequest, passKey, encryPassKey, orgGetBodyString, requestTimeLong, UTF8);
                                response = realChain.proceed(orgRequest);
                            }
                        }
                    } else {
                        //请同步SDK token
                        JSONObject serverKey = new JSONObject();
                        if (ClientKeys.keyPair == null){
                            ClientKeys.generate();
                        }
                        serverKey.put("client_key", ClientKeys.keyPair.get("publicKey"));
                        StringBody encryp_keys_body = new StringBody(serverKey.toString());
                        ApiRequest.Builder requestBuilder = RequestBuilders.forUrl(Constants.API_HOST + "/v1/sdk/exchange-keys");
                        requestBuilder.headers.add("no_encrypt", "true");
                        requestBuilder.body = encryp_keys_body;
                        ApiClient.getInstance();
                        ApiResult exchangeResult = new ApiCall<>(new ApiRequest(requestBuilder), ExchangeKey.class, BaseResult.class).call();
                        // Constants are updated only when the result carries non-null data.
                        // Otherwise the old server key and token stay, and the session key is
                        // rewrapped with the old server key.
                        if (exchangeResult.isSuccess()) {
                            ExchangeKey keyData = (ExchangeKey) exchangeResult.data;
                            if (keyData != null) {
                                if (keyData.data != null) {
                                    Constants.serverKey = keyData.data.server_key;
                                    Constants.sdkToken = keyData.data.token;
                                }
                            }
                            encryPassKey = KeyPairCipher.encrypt(passKey, Constants.serverKey);
                            // When the failing request is itself a user-bind call, it is only
                            // resent with new headers. A nested bind is never started while a bind
                            // is being handled.
                            if (orgRequest.url.toUrlString(false).contains("/v1/sdk/user-bind")) {
                                orgRequest.headers.set("build-cipher-text", encryPassKey);
                                orgRequest.headers.set("build-sdk-token", Constants.sdkToken);
                                response = realChain.proceed(orgRequest);
                            } else {
                                //绑定用户
                                JSONObject user_bind = new JSONObject();
                                user_bind.put("uid", Constants.uid);
                                user_bind.put("secret", Constants.secret);
                                user_bind.put("customer_id", Constants.customerId);
                                user_bind.put("device_info", buildDeviceInfo());
                                StringBody user_bind_body = new StringBody(user_bind.toString());
                                ApiRequest.Builder userBidRequestBuilder = RequestBuilders.forUrl(Constants.API_HOST + "/v1/sdk/user-bind");
                                userBidRequestBuilder.headers.add("encrypt_direct", "true");
                                userBidRequestBuilder.body = user_bind_body;
                                ApiClient.getInstance();
                                ApiResult bindResult = new ApiCall<>(new ApiRequest(userBidRequestBuilder), BaseResult.class, BaseResult.class).call();
                                // After a successful bind, the request is resent by mode exactly
                                // as in the token-sync branch above.
                                if (bindResult.isSuccess()) {
                                    //绑定成功
                                    if (orgRequest instanceof HttpBodyRequest) {
                                        HttpBodyRequest currentRequest = (HttpBodyRequest) orgRequest;
                                        RequestContent body = currentRequest.body;
                                        if (!TextUtils.isEmpty(body.contentType()) && body.contentType().contains("multipart")) {
                                            orgRequest.headers.set("build-cipher-text", encryPassKey);
                                            orgRequest.headers.set("build-sdk-token", Constants.sdkToken);
                                            response = realChain.proceed(orgRequest);
                                        }else if(currentRequest.headers != null && currentRequest.headers.has("no_encrypt")){
                                            orgRequest.headers.set("build-cipher-text", encryPassKey);
                                            orgRequest.headers.set("build-sdk-token", Constants.sdkToken);
                                            response = realChain.proceed(orgRequest);
                                        }else if(currentRequest.headers != null && currentRequest.headers.has("encrypt_direct")){
                                            orgRequest.headers.set("build-cipher-text", encryPassKey);
                                            orgRequest.headers.set("build-sdk-token", Constants.sdkToken);
                                            response = realChain.proceed(orgRequest);
                                        }else if(originalRequest != null) {
                                            HttpRequest encryRequest = buildEncryptedRequest(originalRequest, passKey, encryPassKey, orgGetBodyString, requestTimeLong, UTF8);
                                            response = realChain.proceed(encryRequest);
                                        }

                                    } else {
                                        //如果标注了no_encrypt、encrypt_direct
                                        if (orgRequest.headers != null && orgRequest.headers.has("no_encrypt")) {
                                            orgRequest.headers.set("build-cipher-text", encryPassKey);
                                            orgRequest.headers.set("build-sdk-token", Constants.sdkToken);
                                            response = realChain.proceed(orgRequest);
                                        }else if(orgRequest.headers != null && orgRequest.headers.has("encrypt_direct")){
                                            orgRequest.headers.set("build-cipher-text", encryPassKey);
                                            orgRequest.headers.set("build-sdk-token", Constants.sdkToken);
                                            response = realChain.proceed(orgRequest);
                                        }else if(originalRequest != null) {
                                            orgRequest = buildEncryptedRequest(originalRequest, passKey, encryPassKey, orgGetBodyString, requestTimeLong, UTF8);
                                            response = realChain.proceed(orgRequest);
                                        }
                                    }
                                }else{
                                    // Bind failure: only error code 430 escapes, as an
                                    // ApiException wrapped in an IOException. Any other error,
                                    // including a failed cast or a null error, is printed and
                                    // swallowed, leaving the 401 response to fall through.
                                    BaseResult baseResult = null;
                                    try{
                                        baseResult = (BaseResult)bindResult.error;
                                        if(baseResult.code == 430){
                                            throw new ApiException(baseResult.code,baseResult.msg);
                                        }
                                    }catch (Exception e){
                                        if (e instanceof ApiException) {
                                            throw new IOException(e.getMessage(), e);
                                        }
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                    }
                } else {
                    //重发请求
                    orgRequest.headers.set("build-sdk-token", lockLocalBuildSdkToken);//更新token
                    response = realChain.proceed(orgRequest);
                }
            }
        }
        // Only status 200 is unwrapped. The body is read as a string and parsed as EncryptData.
        if (response.code == 200) {//对返回报文进行解密
            HeaderMap responseHeaders = response.headers;
            String responseString = response.body.asString();
            EncryptData encryptData = gson.fromJson(responseString, EncryptData.class);
            // Without response headers there is no key to decrypt with, so a non-empty data field
            // is returned as plain UTF-8 JSON.
            if (responseHeaders == null) {
                if (encryptData == null || TextUtils.isEmpty(encryptData.data)) {
                    return response;
                } else {
                    HttpResponse.Builder responseBuilder = new HttpResponse.Builder();
                    responseBuilder.headers = response.headers;
                    responseBuilder.body = new ByteContent("application/json; charset=UTF-8", encryptData.data.getBytes("UTF-8"));
                    return new HttpResponse(responseBuilder);
                }
            }else{
                // A missing or empty build-cipher-text header means the data field is not
                // encrypted and is passed through as is.
                if (responseHeaders.values("build-cipher-text") == null || responseHeaders.values("build-cipher-text").size() <= 0 || TextUtils.isEmpty(response.headers.values("build-cipher-text").get(0))) {
                    if (encryptData == null || TextUtils.isEmpty(encryptData.data)) {
                        return response;
                    } else {
                        HttpResponse.Builder responseBuilder = new HttpResponse.Builder();
                        responseBuilder.headers = response.headers;
                        responseBuilder.body = new ByteContent("application/json; charset=UTF-8", encryptData.data.getBytes("UTF-8"));
                        return new HttpResponse(responseBuilder);
                    }
                } else {
                    // The response's session key comes from the server header and is opened with
                    // the client private key. It replaces the request's passKey.
                    encryPassKey = response.headers.values("build-cipher-text").get(0);
                    if (ClientKeys.keyPair == null){
                        ClientKeys.generate();
                    }
                    passKey = KeyPairCipher.decrypt(encryPassKey, ClientKeys.keyPair.get("privateKey"));
                    String decryptResponse = "";
                    // Decryption needs a key, non-empty data and a build-time header. The IV comes
                    // from the server's build-time, not from the request time. Any missing piece
                    // raises ResponseDecryptException.
                    if (!TextUtils.isEmpty(passKey) && encryptData != null && !TextUtils.isEmpty(encryptData.data)) {
                        if (responseHeaders.values("build-time") == null || responseHeaders.values("build-time").size() <= 0 || TextUtils.isEmpty(response.headers.values("build-time").get(0))) {
                            throw new ResponseDecryptException();
                        }else{
                            String timeStr = response.headers.values("build-time").get(0);
                            decryptResponse = SessionCipher.decrypt(encryptData.data, passKey, SessionCipher.ivFrom(timeStr));
                            HttpResponse.Builder responseBuilder = new HttpResponse.Builder();
                            responseBuilder.headers = response.headers;
                            responseBuilder.body = new ByteContent("application/json; charset=UTF-8", decryptResponse.getBytes("UTF-8"));
                            return new HttpResponse(responseBuilder);
                        }
                    } else {
                        throw new ResponseDecryptException();
                    }
                }
            }
        }
        // Non-200 responses, including an unrecovered 401, are returned untouched.
        return response;
    }

    /**
     * 生成加密请求
     */
    public final HttpRequest encryptRequest(HttpRequest requestOrig, String passKey, String encryPassKey, String requestBodyBuffer, Long requestTimeLong, Charset UTF8) {
        HttpRequest newRequest;
        //生成签名
        StringBuffer stringBuffer = new StringBuffer();
        HttpRequest bodyRequest = requestOrig;
        // The signature input is a plain concatenation of uid, path, method name, encoded query,
        // body and wrapped key. Example: uid "u1", path "/a", method "METHOD", query "x=1", empty
        // body and key "K" give "u1/aMETHODx=1K", which ClientKeys.sign then signs.
        String u_id = stringBuffer.append(Constants.uid).append(bodyRequest.url.path).append(HttpMethods.methodName(requestOrig.method)).append(bodyRequest.query.encode(false)).append(requestBodyBuffer).append(encryPassKey).toString();
        u_id = ClientKeys.sign(u_id);
        // The signed payload JSON is encrypted with the session key and the IV from the request
        // time, the same time sent in build-time.
        String encrypRequestBody = SessionCipher.encrypt(buildSignPayload(requestOrig, requestBodyBuffer, u_id), passKey, SessionCipher.ivFrom(requestTimeLong.toString()));
        StringBody body_encryp = new StringBody(encrypRequestBody, UTF8);
        // Every envelope goes to call-api with method constant 2 and the original headers. The
        // real path, method and query travel only inside the encrypted payload.
        String postUrl = Constants.API_HOST + "/v1/sdk/call-api";
        RequestUrl.Builder urlBuilder = new RequestUrl.Builder(postUrl);
        HttpBodyRequest.Builder newReqBuilder = new HttpBodyRequest.UrlBuilder(new RequestUrl(urlBuilder), 2).headers(requestOrig.headers);
        newReqBuilder.body = body_encryp;//重新设置加密过的body
        newRequest = new HttpBodyRequest(newReqBuilder);
        return newRequest;
    }

    /**
     * Produces {"api_info":{"url_path","method","request_params","request_body"},"sign":...}. On
     * any exception it returns an empty string, which the caller then encrypts as the body.
     */
    public final String buildSignPayload(HttpRequest requestOrig, String requestBodyBuffer, String sign){
        try {
            JSONObject signInfo = new JSONObject();
            JSONObject secData = new JSONObject();
            secData.put("url_path", requestOrig.url.path);
            secData.put("method", HttpMethods.methodName(requestOrig.method));
            secData.put("request_params", requestOrig.query.encode(false));
            secData.put("request_body", requestBodyBuffer);
            signInfo.put("api_info", secData);
            signInfo.put("sign", sign);
            return signInfo.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 生成加密的请求
     */
    public final HttpRequest buildEncryptedRequest(HttpRequest requestOrig, String passKey, String encryPassKey, String requestBodyBuffer, Long requestTimeLong, Charset UTF8) {
        HttpRequest newRequest;
        // Differs from encryptRequest only by first writing the fresh wrapped key and current
        // token onto requestOrig's header map. The rebuilt envelope, which copies those headers,
        // then carries the updated values.
        requestOrig.headers.set("build-cipher-text", encryPassKey);
        requestOrig.headers.set("build-sdk-token", Constants.sdkToken);
        //生成签名
        StringBuffer stringBuffer = new StringBuffer();
        HttpRequest bodyRequest = requestOrig;
        // Signed over the new encryPassKey, so the signature matches the refreshed
        // build-cipher-text header.
        String u_id = stringBuffer.append(Constants.uid).append(bodyRequest.url.path).append(HttpMethods.methodName(requestOrig.method)).append(bodyRequest.query.encode(false)).append(requestBodyBuffer).append(encryPassKey).toString();
        u_id = ClientKeys.sign(u_id);
        String encrypRequestBody = SessionCipher.encrypt(buildSignPayload(requestOrig, requestBodyBuffer, u_id), passKey, SessionCipher.ivFrom(requestTimeLong.toString()));
        StringBody body_encryp = new StringBody(encrypRequestBody, UTF8);
        String postUrl = Constants.API_HOST + "/v1/sdk/call-api";
        RequestUrl.Builder urlBuilder = new RequestUrl.Builder(postUrl);
        HttpBodyRequest.Builder newReqBuilder = new HttpBodyRequest.UrlBuilder(new RequestUrl(urlBuilder), 2).headers(requestOrig.headers);
        newReqBuilder.body = body_encryp;//重新设置加密过的body
        newRequest = new HttpBodyRequest(newReqBuilder);
        return newRequest;
    }

    /**
     * 获取本机的默认信息
     */
    public final JSONObject buildDeviceInfo() {
        // Collects the device fields used in the local-info header and in the bind payload.
        JSONObject deviceInfo = null;
        try {
            deviceInfo = new JSONObject();
            deviceInfo.put("type", "3");//设备类型
            deviceInfo.put("ip", Constants.ip);
            deviceInfo.put("sv", Build.VERSION.RELEASE);
            // Optional app fields are left out entirely when empty, rather than sent as empty
            // strings.
            if(!TextUtils.isEmpty(Constants.appVersion)){
                deviceInfo.put("av_app", Constants.appVersion);
            }
            if(!TextUtils.isEmpty(Constants.appId)){
                deviceInfo.put("id_app", Constants.appId);
            }
            deviceInfo.put("av", "1.0.03");
            // The model name with spaces removed is sent under three separate keys.
            deviceInfo.put("dt", Build.MODEL.replace(" ", ""));
            deviceInfo.put("d_version", Build.MODEL.replace(" ", ""));
            deviceInfo.put("d_model", Build.MODEL.replace(" ", ""));
            deviceInfo.put("device_type", "android");
            deviceInfo.put("device_id", Constants.deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning null lets callers send an empty header, or omit the field from the bind
            // payload.
            return null;
        }
        return deviceInfo;
    }
}
