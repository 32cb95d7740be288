/*
 * Serves a web page's JavaScript bridge. Most methods parse a JSON string from the page with the
 * shared jsonParser and call a BankApiService endpoint as an Rx stream composed with
 * RxSchedulers.io(). They then either pass the raw response text back through JsCallback or hand
 * the typed result to the view. Every subscription is registered with addDisposable.
 * allowedPrefixes, set by setAllowedPrefixes, is read by sendHttpRequest for absolute URLs.
 * Uploads arrive as base64 strings and are decoded to bytes, while downloaded images are shrunk
 * and returned to the page as base64 JSON.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanlaren.app.MyApplication;
import com.lanlaren.app.model.UserInfoResult;
import com.lanlaren.app.model.openaccount.OpenAccount;
import com.lanlaren.app.model.upload.UploadFileBean;
import com.lanlaren.app.model.upload.UploadImageBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WebJsPresenter extends BasePresenter<WebJsView> {

    public Gson gson = new GsonBuilder().serializeNulls().create();
    /**
     * Shared by every JSON entry point. Malformed input or a non-object root makes parse or
     * getAsJsonObject throw out of the calling method, and the page gets no answer.
     */
    public JsonParser jsonParser = new JsonParser();
    /**
     * Null lets every absolute URL pass isUrlAllowed; a non-null empty list rejects every
     * non-empty absolute URL.
     */
    public ArrayList<String> allowedPrefixes;

    @Inject
    public WebJsPresenter(BankApiService api) {
        super(api);
    }

    /**
     * Proxies an HTTP request described by the page and answers through callback with the raw
     * response body or a JSON error object. "url" and "param" (an object) are required, while
     * "method", "auth_type" and "param_needs_second_encrypt" are optional. Empty input, a rejected
     * URL or an empty URL ends the call without invoking callback.
     */
    public void sendHttpRequest(String inputJson, final JsCallback callback) {
        if (TextUtils.isEmpty(inputJson)) return;

        JsonObject object = jsonParser.parse(inputJson).getAsJsonObject();
        // A missing "url" member makes get return null, so getAsString throws
        // NullPointerException.
        String url = object.get("url").getAsString();

        // Anything not starting with "http" is treated as a path, appended to the configured base
        // URL and not checked against the prefixes. Absolute URLs must pass isUrlAllowed. An empty
        // URL passes that check but is dropped before sending.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = ServerConfig.INSTANCE.getBaseUrl(MyApplication.getInstance(), false) + url;
        } else if (!isUrlAllowed(url)) {
            return;
        }

        String method = "POST";

        // A missing or 0 value selects POST and any other integer selects GET, so 1 and 2 both
        // give GET.
        int m = object.has("method") ? object.get("method").getAsInt() : 0;

        if (m == 0) {
            method = "POST";
        } else {
            method = "GET";
        }

        // Re-serialized as a compact string; a missing or non-object "param" throws.
        String param = object.get("param").getAsJsonObject().toString();
        String auth_type = null;

        if (object.has("auth_type")) {
            auth_type = object.get("auth_type").getAsString();
        }

        String encryptjson = null;
        if (object.has("param_needs_second_encrypt")) {
            encryptjson = object.get("param_needs_second_encrypt").getAsJsonObject().toString();

        }

        JSONObject encryptObject = new JSONObject();
        JSONObject paramObject = new JSONObject();

        // Only a non-empty encrypt object changes param. Both objects are copied member by member
        // with getAsString, so their values must be primitives, and param becomes the
        // string-valued copy: {"amount":5} turns into {"amount":"5"}. Otherwise param stays as
        // sent and the encrypt argument is "{}".
        if (!TextUtils.isEmpty(encryptjson)) {
            JsonObject encryptJsonObject = jsonParser.parse(encryptjson).getAsJsonObject();
            if (encryptJsonObject.entrySet().size() != 0) {
                try {
                    for (Map.Entry<String, JsonElement> entry : encryptJsonObject.entrySet()) {
                        String key = entry.getKey().toString();
                        String value = entry.getValue().getAsString();
                        encryptObject.put(key, value);
                    }

                    if (!TextUtils.isEmpty(param)) {
                        JsonObject paramJsonObject = jsonParser.parse(param).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> entry : paramJsonObject.entrySet()) {
                            String key = entry.getKey().toString();
                            String value = entry.getValue().getAsString();
                            paramObject.put(key, value);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // This also runs after a caught JSONException, in which case param holds only the
                // members copied before the failure.
                param = paramObject.toString();
            }
        }


        try {
            if (!TextUtils.isEmpty(url)) {
                // auth_type "2" and "1" pass that number to requestBase. Anything else, including
                // a missing auth_type, passes 0. The three branches differ only in that number.
                if (!TextUtils.isEmpty(auth_type) && auth_type.equals("2")) {
                    addDisposable(api.requestBase(url, param, method, 2, encryptObject.toString())
                            .compose(RxSchedulers.io())
                            .subscribeWith(new ApiObserver<ResponseBody>(view) {
                                @Override
                                public void onNext(ResponseBody body) {
                                    try {
                                        // The body is read whole as text; a read failure is only
                                        // printed and the page is not answered.
                                        callback.call(body.string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // ApiObserver's own handling runs first. An ApiException is
                                    // then answered as a JSON object with code and msg, and any
                                    // other error goes through callErrorMessage.
                                    super.onError(throwable);
                                    if (throwable instanceof ApiException) {
                                        try {
                                            JSONObject err = new JSONObject();
                                            err.put("code", ((ApiException) throwable).getCode());
                                            err.put("msg", ((ApiException) throwable).getErrorMessage());
                                            callback.call(err.toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        callErrorMessage(callback, throwable);
                                    }
                                }
                            }));
                } else if (!TextUtils.isEmpty(auth_type) && auth_type.equals("1")) {
                    addDisposable(api.requestBase(url, param, method, 1, encryptObject.toString())
                            .compose(RxSchedulers.io())
                            .subscribeWith(new ApiObserver<ResponseBody>(view) {
                                @Override
                                public void onNext(ResponseBody body) {
                                    try {
                                        callback.call(body.string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    super.onError(throwable);
                                    if (throwable instanceof ApiException) {
                                        try {
                                            JSONObject err = new JSONObject();
                                            err.put("code", ((ApiException) throwable).getCode());
                                            err.put("msg", ((ApiException) throwable).getErrorMessage());
                                            callback.call(err.toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        callErrorMessage(callback, throwable);
                                    }
                                }
                            }));
                } else {
                    addDisposable(api.requestBase(url, param, method, 0, encryptObject.toString())
                            .compose(RxSchedulers.io())
                            .subscribeWith(new ApiObserver<ResponseBody>(view) {
                                @Override
                                public void onNext(ResponseBody body) {
                                    try {
                                        callback.call(body.string());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    super.onError(throwable);
                                    if (throwable instanceof ApiException) {
                                        try {
                                            JSONObject err = new JSONObject();
                                            err.put("code", ((ApiException) throwable).getCode());
                                            err.put("msg", ((ApiException) throwable).getErrorMessage());
                                            callback.call(err.toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        callErrorMessage(callback, throwable);
                                    }
                                }
                            }));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setAllowedPrefixes(ArrayList<String> allowedPrefixes) {
        // Stores the given list itself, so later changes to it affect isUrlAllowed.
        this.allowedPrefixes = allowedPrefixes;
    }

    /** Answers the page with {"msg": the error's message} when the request failed without the bank's code. */
    private static void callErrorMessage(JsCallback callback, Throwable throwable) {
        try {
            JSONObject err = new JSONObject();
            // String.valueOf turns a null message into the text "null" instead of leaving msg out.
            err.put("msg", String.valueOf(throwable.getMessage()));
            callback.call(err.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessage(String inputJson, JsCallback callback) {
        if (TextUtils.isEmpty(inputJson)) return;

        JsonObject object = jsonParser.parse(inputJson).getAsJsonObject();

        // "content" is required. "url" is optional and defaults to empty, in which case the view
        // gets content followed by a bare newline.
        String content = object.get("content").getAsString();

        String url = "";
        if (object.has("url")) {
            url = object.get("url").getAsString();
        }

        view.showMessage(content + "\n" + url);
    }

    /**
     * Uploads raw image bytes and passes the server's response text to the page. Only success is
     * handled here, so on failure this method never calls callback.
     */
    public void uploadImages(ArrayList<byte[]> images, final JsCallback callback) {
        addDisposable(api.uploadCdnForResponse(images)
                .compose(RxSchedulers.io())
                .subscribeWith(new ApiObserver<ResponseBody>(view) {
                    @Override
                    public void onNext(ResponseBody body) {
                        view.hideProgress();
                        try {
                            callback.call(body.string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Callback-id variant: the typed result, or an upload error, is routed to the view tagged with
     * callbackId.
     */
    public void uploadImageWithCallback(ArrayList<byte[]> images, final String callbackId) {
        addDisposable(api.uploadImages(images)
                .compose(RxSchedulers.io())
                .subscribeWith(new ApiObserver<UploadImageBean>(view) {
                    @Override
                    public void onNext(UploadImageBean imageBean) {
                        view.hideProgress();
                        view.showImageUploaded(imageBean, callbackId);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.showUploadError(callbackId);
                    }
                }));
    }

    /**
     * Expects "type" and a "datas" array of base64 strings, each decoded to bytes in order. Type
     * "1" uploads them as documents and any other type as images, e.g. "0" goes to uploadImages.
     */
    public void uploadFromJson(String inputJson, final JsCallback callback) {
        if (TextUtils.isEmpty(inputJson)) return;

        JsonObject object = jsonParser.parse(inputJson).getAsJsonObject();
        String type = object.get("type").getAsString();
        JsonArray images = object.get("datas").getAsJsonArray();
        ArrayList<byte[]> bytes = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            bytes.add(Base64Encoder.decode(images.get(i).getAsString()));
        }

        if (!TextUtils.isEmpty(type) && type.equals("1")) {
            uploadDocuments(bytes, callback);
        } else {
            uploadImages(bytes, callback);
        }
    }

    /**
     * Same flow as uploadImageWithCallback, but through uploadFiles and reporting to
     * showFileUploaded.
     */
    public void uploadFile(ArrayList<byte[]> images, final String callbackId) {
        addDisposable(api.uploadFiles(images)
                .compose(RxSchedulers.io())
                .subscribeWith(new ApiObserver<UploadFileBean>(view) {
                    @Override
                    public void onNext(UploadFileBean fileBean) {
                        view.hideProgress();
                        view.showFileUploaded(fileBean, callbackId);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.showUploadError(callbackId);
                    }
                }));
    }

    /**
     * Document counterpart of uploadImages: response text on success, no callback on failure.
     */
    public void uploadDocuments(ArrayList<byte[]> images, final JsCallback callback) {
        addDisposable(api.uploadFilesForResponse(images)
                .compose(RxSchedulers.io())
                .subscribeWith(new ApiObserver<ResponseBody>(view) {
                    @Override
                    public void onNext(ResponseBody body) {
                        view.hideProgress();
                        try {
                            callback.call(body.string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Empty or null URLs, and a null prefix list, are always allowed. Otherwise the URL must start
     * with one of the listed prefixes, checked in list order with plain startsWith.
     */
    public boolean isUrlAllowed(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }

        if (allowedPrefixes != null) {
            for (String prefix : allowedPrefixes) {
                if (url.startsWith(prefix)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    /**
     * encode response image as base64
     * 1. compress the decoded image to at most 512000 bytes.
     * 2. if it is still bigger than 512000 bytes, scale to 500x250 and re-encode as JPEG.
     * 3. pass the result to the callback as base64.
     *
     * @param body Response from getFileById
     */
    public final void encodeImageAsBase64(ResponseBody body, final JsCallback callback) {
        try {
            // Creates a new AsyncTask per call. execute() queues it on AsyncTask's default serial
            // executor, so decoding and compressing run off the main thread, while onPostExecute
            // answers the page on the main thread.
            new AsyncTask<Void, Void, byte[]>() {

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                public byte[] doInBackground(Void... params) {
                    try {
                        // decodeStream consumes the body. Any exception in this block returns
                        // null, and null bytes are still handed to Base64Encoder.encode in
                        // onPostExecute.
                        Bitmap imageBitmap = BitmapFactory.decodeStream(body.byteStream());
                        byte[] bytes = BitmapUtil.compressBitmap(imageBitmap, 512000, 50);

                        //if the compressed image is still too big, resize to 500x250 and re-encode as JPEG
                        if (bytes.length > 512000) {
                            Bitmap bitmap = BitmapUtil.decodeSampled(bytes, 500, 250);
                            ByteArrayOutputStream os = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                            bytes = os.toByteArray();
                            try {
                                // Closing a ByteArrayOutputStream has no effect; the bytes were
                                // already taken by toByteArray.
                                os.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        return bytes;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                @Override
                public void onPostExecute(byte[] bytes) {
                    super.onPostExecute(bytes);

                    try {
                        //format as base64, and return to web page
                        String json = String.format("{\"code\":0,\"msg\":\"\",\"data\":{\"img\":\"%s\"}}", Base64Encoder.encode(bytes));
                        callback.call(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadFile(String fileId, final JsCallback callback) {
        addDisposable(api.getFileById(fileId)
                .compose(RxSchedulers.io())
                .subscribeWith(new ApiObserver<ResponseBody>(view) {
                    @Override
                    public void onNext(ResponseBody body) {
                        // A null body skips encoding, and the page gets no answer.
                        if (body != null) {
                            encodeImageAsBase64(body, callback);
                        }
                    }
                }));
    }

    public void downloadFileFromJson(String inputJson, final JsCallback callback) {
        if (TextUtils.isEmpty(inputJson)) {
            return;
        }

        JsonObject object = jsonParser.parse(inputJson).getAsJsonObject();
        // A missing "fileId" throws, and an empty one sends nothing.
        String fileId = object.get("fileId").getAsString();

        if (!TextUtils.isEmpty(fileId)) {
            downloadFile(fileId, callback);
        }
    }

    public void getOpenAccount(String inputJson, final JsCallback callback) {
        // Progress is shown before the request and hidden on success. The account state goes to
        // the view, not back through callback.
        view.showProgress();
        addDisposable(api.getOpenAccountState()
                .compose(RxSchedulers.io())
                .subscribeWith(new ApiObserver<OpenAccount>(view) {
                    @Override
                    public void onNext(OpenAccount openAccount) {
                        view.hideProgress();
                        view.showOpenAccount(openAccount);
                    }
                }));
    }

    public void getUserInfo(String inputJson, final JsCallback callback) {
        // Same pattern as getOpenAccount, with the result passed to showUserInfo.
        view.showProgress();
        addDisposable(api.getUserInfo()
                .compose(RxSchedulers.io())
                .subscribeWith(new ApiObserver<UserInfoResult>(view) {
                    @Override
                    public void onNext(UserInfoResult userInfoBean) {
                        view.hideProgress();
                        view.showUserInfo(userInfoBean);
                    }
                }));
    }

    public void setLoadingVisible(String inputJson, final JsCallback callback) {
        if (TextUtils.isEmpty(inputJson)) {
            return;
        }

        JsonObject object = jsonParser.parse(inputJson).getAsJsonObject();

        // "show" is required. Gson's getAsBoolean also accepts the string "true" in any case, and
        // other strings count as false.
        boolean isShow = object.get("show").getAsBoolean();

        if (isShow) {
            view.setLoadingVisible(true);
        } else {
            view.setLoadingVisible(false);
        }
    }
}
