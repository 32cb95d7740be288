/*
 * Base activity that gets one image or PDF from the user and hands the result to subclasses.
 * parseConfigAndStart reads a config string, then opens the camera or photo picker directly or
 * shows a popup of sources. Each source asks for permissions where the API level needs them before
 * launching. Camera shots are rotated per EXIF and picked images re-encoded into a shared temp.jpg
 * on an IO thread, then either cropped with uCrop or, in "url_customer" mode, passed straight on.
 * onActivityResult ties the launched screens back to these steps by request code, and results
 * leave through onImageBytesResult, onBitmapResult and onPdfResult with apiType and extraType
 * taken from the config.
 */
package com.lanlaren.app.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.lanlaren.app.permission.PermissionManager;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.BasePresenter;
import unnamed.CoroutineUtils;
import unnamed.ExifUtils;
import unnamed.ImageSourcePopup;
import unnamed.LogUtils;
import unnamed.StringIds;
import unnamed.ViewModelScopeProvider;

/**
 * Subclasses must implement onBitmapResult and onImageBytesResult and may override onPdfResult;
 * the type parameter is passed through to BasePresenterActivity.
 */
public abstract class ImageUploadActivity<K extends BasePresenter<?>> extends BasePresenterActivity<K> {

    public String uploadMode;

    int sourceFlags = 3; // 0x0001: 拍照; 0x0002: 相册; 0x0004: pdf
    /**
     * Taken from the extra_type query parameter and passed unchanged to onBitmapResult and
     * onImageBytesResult.
     */
    int extraType = 0;
    /**
     * Set from camera_type; only the value 1 changes behaviour, adding front-camera extras to the
     * capture intent.
     */
    int cameraType = 0;
    /**
     * Crop shape selector: 1 gives a circular 1:1 crop, any other value a rectangle with
     * aspectRatioX:aspectRatioY; an empty config sets 1, "url_customer" sets 3, and a parsed
     * config without mask_type resets it to 0.
     */
    int maskType = 0;
    /**
     * Taken from api_type; forwarded to onImageBytesResult, onPdfResult and the PDF processing
     * call.
     */
    int apiType = 0;

    /**
     * Permissions asked before launching the camera; the titles and messages below are
     * index-aligned with it and are filled in onCreate because they come from string resources.
     */
    public String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA,
    };
    String[] cameraPermissionTitles;
    String[] cameraPermissionMessages;

    /**
     * Storage permission used for the gallery on API 28 and lower; onCreate reassigns the same
     * single entry alongside its titles and messages.
     */
    String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    String[] storagePermissionTitles;
    String[] storagePermissionMessages;

    /**
     * Holds the camera output Uri or the picked image Uri; decodeAndSaveImage and
     * decodeStreamToFileUri reopen it, so it must point to the current image before either runs.
     */
    private Uri photoUri;
    /**
     * Destination file Uri handed to uCrop in startCrop.
     */
    private Uri cropOutputUri;

    /**
     * Static, so a ratio parsed from one config stays in effect for later calls and other
     * instances until another aspect_ratio replaces it; the default is 3:2.
     */
    private static int aspectRatioX = 3;
    private static int aspectRatioY = 2;
    /**
     * Source codes for this request: 1 camera, 2 gallery, 4 PDF; rebuilt on each
     * parseConfigAndStart call and given to the popup.
     */
    private ArrayList<Integer> sourceTypes;
    private ImageSourcePopup sourcePopup = null;
    private byte[] pendingImageBytes = null;
    /**
     * Photo-picker launcher registered in onCreate; its result goes to handlePickedImage, so it
     * must exist before any gallery launch.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    /**
     * Backing file for the camera's EXTRA_OUTPUT, created fresh on each launch under the app's
     * Pictures directory.
     */
    private File tempPhotoFile;

    // 显示拍照/相册选择弹窗
    public void parseConfigAndStart(String configUri) {
        uploadMode = configUri;
        sourceTypes = new ArrayList<>();
        if (TextUtils.isEmpty(configUri)) {
            // 默认同时支持拍照和相册
            maskType = 1;
            sourceTypes.add(1);
            sourceTypes.add(2);
        } else {
            // url_customer offers camera and gallery with maskType 3, but this mode bypasses
            // startCrop in both image paths, so the mask does not shape anything here.
            if ("url_customer".equals(configUri)) {
                maskType = 3;
                sourceTypes.add(1);
                sourceTypes.add(2);
            } else {
                // Any other string is parsed as a Uri and configured through its query parameters;
                // each numeric parameter goes through Integer.valueOf, so a non-numeric value
                // throws NumberFormatException out of this method.
                Uri uri = Uri.parse(configUri);
                if (uri != null) {
                    String maskTypeStr = uri.getQueryParameter("mask_type");
                    if (!TextUtils.isEmpty(maskTypeStr)) {
                        this.maskType = Integer.valueOf(maskTypeStr);
                    } else {
                        maskType = 0;
                    }
                    String sourceStr = uri.getQueryParameter("source");
                    if (!TextUtils.isEmpty(sourceStr)) {
                        int sources = Integer.valueOf(sourceStr);
                        // The bits are tested below: for example source=5 (binary 101) selects
                        // camera and PDF but not gallery, giving sourceTypes [1, 4].
                        sourceFlags = sources;
                    } else {
                        sourceFlags = 3;
                    }

                    // Without "source", sourceFlags falls back to the default camera and gallery.
                    if ((sourceFlags & 0x0001) == 0x0001) {
                        // Camera
                        sourceTypes.add(1);
                    }
                    if ((sourceFlags & 0x0002) == 0x0002) {
                        // Gallery
                        sourceTypes.add(2);
                    }
                    if ((sourceFlags & 0x0004) == 0x0004) {
                        // Pdf
                        sourceTypes.add(4);
                    }

                    // Expected as two integers joined by an underscore, e.g. "16_9" gives
                    // aspectRatioX 16 and aspectRatioY 9; a missing parameter leaves the previous
                    // static values.
                    String aspectRatio = uri.getQueryParameter("aspect_ratio");
                    if (!TextUtils.isEmpty(aspectRatio)) {
                        aspectRatioX = Integer.valueOf(aspectRatio.split("_")[0]);
                        aspectRatioY = Integer.valueOf(aspectRatio.split("_")[1]);
                    }

                    // apiType, extraType and cameraType keep their prior values when their
                    // parameters are absent, unlike maskType and sourceFlags, which are reset
                    // above.
                    String apiTypeStr = uri.getQueryParameter("api_type");
                    if (!TextUtils.isEmpty(apiTypeStr)) {
                        apiType = Integer.valueOf(apiTypeStr);
                    }
                    String extraTypeStr = uri.getQueryParameter("extra_type");
                    if (!TextUtils.isEmpty(extraTypeStr)) {
                        extraType = Integer.valueOf(extraTypeStr);
                    }
                    String cameraTypeStr = uri.getQueryParameter("camera_type");
                    if (!TextUtils.isEmpty(cameraTypeStr)) {
                        cameraType = Integer.valueOf(cameraTypeStr);
                    }
                }
            }
        }
        // A single gallery or camera source skips the popup and goes straight to its permission
        // step; a lone PDF source, or several sources, still show the popup.
        if (sourceTypes.size() == 1 && sourceTypes.get(0) == 2) {
            pickImageWithPermission();
            return;
        } else if (sourceTypes.size() == 1 && sourceTypes.get(0) == 1) {
            requestCameraPermission();
            return;
        }
        // The popup is rebuilt on each call, so it shows this call's source list.
        if (sourcePopup != null && sourcePopup.isShowing()) {
            sourcePopup.dismiss();
        }
        sourcePopup = new ImageSourcePopup(this, sourceTypes);
        // Each choice first runs its permission step, and that step dismisses the popup only once
        // the target screen is launched, so a denied permission leaves the popup open.
        sourcePopup.setOnSourceSelectedListener(new ImageSourcePopup.OnSourceSelectedListener() {
            @Override
            public void onGallerySelected() {
                pickImageWithPermission();
            }

            @Override
            public void onPdfSelected() {
                pickPdfWithPermission();
            }

            @Override
            public void onCameraSelected() {
                requestCameraPermission();
            }
        });
        sourcePopup.showPopup();
    }

    // 请求相机权限
    private void requestCameraPermission() {
        // Request code 0 goes to PermissionManager; the callback re-checks every requested
        // permission with hasPermission instead of reading results, and returns silently if any is
        // missing.
        PermissionManager.getInstance().requestPermissions(
                this,
                0,
                cameraPermissions,
                cameraPermissionTitles,
                cameraPermissionMessages,
                new PermissionManager.PermissionCallback() {
                    @Override
                    public void onResult(int requestCode, String[] permissions, int[] results) {
                        for (String permission : permissions) {
                            if (!PermissionManager.hasPermission(ImageUploadActivity.this, permission)) {
                                return;
                            }
                        }
                        launchCamera();
                        if (sourcePopup != null && sourcePopup.isShowing()) {
                            sourcePopup.dismiss();
                        }
                    }
                }
        );
    }

    // 请求选择pdf权限
    private void pickPdfWithPermission() {
        // Storage permission is asked only on API 28 and lower; from API 29 the document picker is
        // launched directly.
        if (Build.VERSION.SDK_INT <= 28) {
            String[] pdfPermissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            String[] pdfPermissionTitles = new String[]{getString(StringIds.permission_storage_1_avatar)};
            String[] pdfPermissionMessages = new String[]{getString(StringIds.permission_storage_avatar)};
            PermissionManager.getInstance().requestPermissions(
                    this,
                    0,
                    pdfPermissions,
                    pdfPermissionTitles,
                    pdfPermissionMessages,
                    new PermissionManager.PermissionCallback() {
                        @Override
                        public void onResult(int requestCode, String[] permissions, int[] results) {
                            for (String permission : permissions) {
                                if (!PermissionManager.hasPermission(ImageUploadActivity.this, permission)) {
                                    return;
                                }
                            }
                            launchPdfPicker();
                            if (sourcePopup != null && sourcePopup.isShowing()) {
                                sourcePopup.dismiss();
                            }
                        }
                    }
            );
        } else {
            launchPdfPicker();
            if (sourcePopup != null && sourcePopup.isShowing()) {
                sourcePopup.dismiss();
            }
        }
    }
    
    // 请求相册权限
    private void pickImageWithPermission() {
        // From API 29 the system photo picker needs no storage permission, so it launches at once;
        // older versions ask for WRITE_EXTERNAL_STORAGE first.
        if (Build.VERSION.SDK_INT >= 29) {
            pickImageLauncher.launch(
                    new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build()
            );
            if (sourcePopup != null && sourcePopup.isShowing()) {
                sourcePopup.dismiss();
            }
        } else {
            PermissionManager.getInstance().requestPermissions(
                    this,
                    0,
                    storagePermissions,
                    storagePermissionTitles,
                    storagePermissionMessages,
                    new PermissionManager.PermissionCallback() {
                        @Override
                        public void onResult(int requestCode, String[] permissions, int[] results) {
                            // Unlike the camera and PDF callbacks, this one checks the results
                            // array: every entry must be PERMISSION_GRANTED, and an empty array
                            // passes the loop and launches the picker.
                            for (int result : results) {
                                if (result != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                            }
                            launchImagePicker();
                            if (sourcePopup != null && sourcePopup.isShowing()) {
                                sourcePopup.dismiss();
                            }
                        }
                    }
            );
        }
    }

    // 启动相机
    private void launchCamera() {
        // The app-specific Pictures directory must be exposed by the FileProvider under the
        // authority built below; if it is not, getUriForFile throws and the catch below skips the
        // launch without any message.
        File publicDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            // 创建临时文件
            tempPhotoFile = File.createTempFile("tmp_pic_", ".jpg", publicDir);
            // 获取文件的uri
            photoUri = FileProvider.getUriForFile(this,
                    this.getPackageName() + ".fileprovider", tempPhotoFile);
            // 隐式意图，系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // cameraType 1 adds several front-facing extras; which keys a camera app honours is up
            // to that app, and the capture proceeds the same if it honours none.
            if (cameraType == 1) {
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                intent.putExtra("android.intent.extra.CAMERA_FACING", 1);
                intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
                intent.putExtra("camerafacing", "front");
                intent.putExtra("previous_mode", "front");
                intent.putExtra("default_camera", "front");
                intent.putExtra("default_camera_mode", "front");
            }
            // The read grant goes with the content Uri; the result handling later reads the photo
            // from photoUri, not from the returned Intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 附加uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // 启动activity 请求码 5
            startActivityForResult(intent, 5);
        } catch (Exception e) {
            // 创建临时文件或启动相机失败时忽略
        }

    }

    // 启动相册
    private void launchImagePicker() {
        // Used on API 28 and lower after the storage grant; the result arrives in the launcher
        // callback set up in onCreate rather than in onActivityResult.
        pickImageLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    private void launchPdfPicker() {
        // ACTION_GET_CONTENT filtered to application/pdf; the chosen document comes back to
        // onActivityResult under request code 7.
        Intent intent = new Intent();
        intent.setType("application/pdf");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 7);
    }

    /**
     * Runs after a successful capture with loading already shown: decoding and saving happen on an
     * IO thread, then the main thread either crops the result or, in url_customer mode, hands it
     * straight to processCroppedImage.
     */
    private void processCapturedPhoto() {
        if (photoUri != null) {
            Observable.create(new ObservableOnSubscribe<Uri>() {
                @Override
                public void subscribe(ObservableEmitter<Uri> emitter) throws Exception {
                    InputStream inputStream = null;
                    try {
                        // The caller owns this stream and closes it in finally. On
                        // FileNotFoundException only an error is emitted, so neither crop nor upload
                        // follows.
                        inputStream = getContentResolver().openInputStream(photoUri);
                        Uri uri = null;
                        if ("url_customer".equals(uploadMode)) {
                            uri = decodeStreamToFileUri(inputStream);
                        } else {
                            uri = decodeAndSaveImage(inputStream);
                        }
                        // A null result from the save step is rejected by RxJava 2 as a
                        // NullPointerException error, and other exceptions thrown from subscribe
                        // are delivered as errors too, so all of them reach the handler that only
                        // hides loading.
                        emitter.onNext(uri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        emitter.onError(e);
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Uri>() {
                        @Override
                        public void accept(Uri uri) throws Exception {
                            if ("url_customer".equals(uploadMode)) {
                                // 简化流程直接处理
                                processCroppedImage(uri);
                            } else {
                               startCrop(uri);
                            }
                        }
                    }, throwable -> hideLoading());
        } else {
            // Without a camera Uri there is nothing to decode, so loading is simply hidden.
            hideLoading();
        }
    }

    /**
     * Entry point for a gallery image, from the photo-picker callback or request code 6; photoUri
     * is overwritten with the picked Uri before decoding.
     */
    private void handlePickedImage(Uri imageUri) {
        photoUri = imageUri;
        if (photoUri != null) {
            // 解码原始图片的完整Bitmap
            CoroutineUtils.decodeBitmapFromUri(ViewModelScopeProvider.getScope(this), this, photoUri,
                    bitmap -> {
                        // The full bitmap is decoded in the scope from ViewModelScopeProvider; a
                        // null bitmap ends the flow here and nothing further is called.
                        if (bitmap != null) {
                            // 将Bitmap保存为临时文件并获取Uri
                            Observable.create(new ObservableOnSubscribe<Uri>() {
                                @Override
                                public void subscribe(ObservableEmitter<Uri> emitter) throws Exception {
                                    Uri uri = null;
                                    if ("url_customer".equals(uploadMode)) {
                                        uri = saveBitmapToFileUri(bitmap);
                                        emitter.onNext(uri);
                                    } else {
                                        uri = saveBitmapAsUri(bitmap);
                                        emitter.onNext(uri);
                                    }
                                    // 释放Bitmap资源（避免内存泄漏）
                                    if (!bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }
                                    emitter.onComplete();
                                }
                            }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Uri>() {
                                @Override
                                public void accept(Uri uri) throws Exception {
                                    // A null save result or any error skips this and reaches the
                                    // handler after it, which only hides loading.
                                    if ("url_customer".equals(uploadMode)) {
                                        processCroppedImage(uri);
                                    } else {
                                        startCrop(uri);
                                    }
                                }
                            }, throwable -> hideLoading());
                        }
                        return null;
                    });
        } else {
            hideLoading();
        }
    }

    // 启动裁剪
    private void startCrop(Uri sourceUri) {
        // Stops when there is no source or the activity is going away, since uCrop must start from
        // a live activity; loading is hidden here because no crop result will come back.
        if (sourceUri == null || isFinishing() || isDestroyed()) {
            hideLoading();
            return;
        }
        File publicDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Each crop gets a new file named from the current millisecond count, separate from the
        // shared temp.jpg source, so the output cannot overwrite the file uCrop is reading.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String photoFileName = timestamp + ".jpg";
        cropOutputUri = Uri.parse("file://" + publicDir.getAbsolutePath() + "/" + photoFileName);
        UCrop crop = UCrop.of(sourceUri, cropOutputUri);
        UCrop.Options options = new UCrop.Options();
        // maskType 1 forces a 1:1 circle; every other value uses the static aspect ratio, and
        // free-style resizing is off in both branches so the frame keeps that ratio.
        if (maskType == 1) { //圆形裁剪
            options.setCircleDimmedLayer(true);
            options.withAspectRatio(1, 1);
            options.setFreeStyleCropEnabled(false);
        } else {//按比例矩形裁剪
            options.setCircleDimmedLayer(false);
            options.withAspectRatio(aspectRatioX, aspectRatioY);
            options.setFreeStyleCropEnabled(false);
        }

        options.setToolbarTitle(getString(StringIds.edit_pic));
        crop.withOptions(options);
        // uCrop starts its own activity and reports back through onActivityResult with
        // UCrop.REQUEST_CROP.
        crop.start(this);
    }

    /**
     * Final image step for both the crop result and the url_customer shortcut; loading is hidden
     * first, even when the Uri is null.
     */
    private void processCroppedImage(Uri croppedUri) {
        hideLoading();
        if (croppedUri == null) {
            return;
        }
        // processImageFile yields the cropped bytes and the original bytes; both must be present,
        // otherwise the subclass hears nothing and only an error is logged.
        CoroutineUtils.processImageFile(ViewModelScopeProvider.getScope(this), this, croppedUri,
                (croppedBytes, originalBytes) -> {
                    if (croppedBytes != null && originalBytes != null) {
                        onImageBytesResult(croppedBytes, originalBytes, apiType, extraType);
                    } else {
                        LogUtils.error("ImageUploadActivity", "Failed to process image from Uri");
                    }
                    return null;
                });
    }

    /**
     * Called only after a successful uCrop result, with the decoded cropped bitmap; the
     * url_customer path does not reach it.
     */
    public abstract void onBitmapResult(Bitmap bitmap, int extraType);

    /**
     * Receives cropped and original bytes from processCroppedImage, with the apiType and extraType
     * read from the config.
     */
    public abstract void onImageBytesResult(byte[] bytes, byte[] originalBytes, int apiType, int extraType);

    /**
     * Empty by default; subclasses that offer the PDF source override it to receive the file bytes
     * and its name.
     */
    public void onPdfResult(byte[] pdfByteArray, int apiType, String pdfName) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled or failed crop just hides loading.
        if (resultCode != RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            hideLoading();
        }
        if (resultCode == RESULT_OK) {
            // The camera wrote to photoUri, so the returned Intent is not read for this request.
            if (requestCode == 5) {
                // 处理拍照结果
                showLoading();
                processCapturedPhoto();
            } else if (requestCode == 6) {
                // 处理相册选择结果
                if (data != null) {
                    // Only a non-null Intent is used; loading is shown before handlePickedImage,
                    // whose error paths hide it again.
                    showLoading();
                    Uri selectedImageUri = data.getData();
                    handlePickedImage(selectedImageUri);
                }
            } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                // The crop output feeds two independent calls: processCroppedImage for the byte
                // results and a bitmap decode for onBitmapResult; a null output skips both.
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    // 直接处理裁剪后的图片
                    processCroppedImage(resultUri);
                }
                // onBitmapResult receives the cropped image alongside the byte upload started by
                // processCroppedImage; without a crop output there is neither.
                if (resultUri != null) CoroutineUtils.decodeBitmapFromUri(ViewModelScopeProvider.getScope(this), this, resultUri,
                        (croppedBitmap) -> {
                            if (croppedBitmap != null) {
                                onBitmapResult(croppedBitmap, extraType);
                            }
                            return null;
                        });
            } else if (requestCode == 7) {
                if (data != null && data.getData() != null) {
                    // processPdfFile receives apiType; success needs both bytes and a name,
                    // otherwise a non-empty error message is shown as a short toast and an empty
                    // one is dropped.
                    CoroutineUtils.processPdfFile(ViewModelScopeProvider.getScope(this), this,
                            data.getData(), apiType, (pdfByteArray, pdfName, errMsg) -> {
                        if (pdfByteArray != null && pdfName != null) {
                            onPdfResult(pdfByteArray, apiType, pdfName);
                        } else if (!TextUtils.isEmpty(errMsg)) {
                            Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
                        }
                        return null;
                    });
                }
            }
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the shared temp.jpg, replacing earlier content,
     * and returns a FileProvider content Uri; returns null when external storage is unavailable or
     * writing fails.
     */
    public Uri saveBitmapAsUri(Bitmap bitmap) {
        File dir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) return null;
        if (!dir.exists()) dir.mkdirs();

        // 复用同一个 temp.jpg
        File file = new File(dir, "temp.jpg");

        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", file);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Produces an upright JPEG of the image at photoUri: the output file is opened first, EXIF
     * rotation is read from one stream, the bitmap is decoded from a second stream because the
     * first is consumed, then it is rotated and written to temp.jpg.
     */
    public Uri decodeAndSaveImage(InputStream inputStream) {
        File dir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) return null;
        if (!dir.exists()) dir.mkdirs();

        // 复用同一个 temp.jpg
        File file = new File(dir, "temp.jpg");
        // 关键点 1: 在 try-with-resources 外声明 Bitmap 变量
        Bitmap compositeBitmap = null;
        Bitmap rotatedBitmap = null;
        // 使用 try-with-resources 自动关闭 OutputStream
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Both streams are opened from photoUri, so callers must set it to the image being
            // saved before calling.
            try (InputStream sourceInputStream = getContentResolver().openInputStream(photoUri)) {
                if (sourceInputStream != null) {
                    int rotationDegrees = ExifUtils.getRotationDegrees(sourceInputStream);
                    // 6. 重新打开流用于解码Bitmap (因为 sourceInputStream 第一次使用后已消耗)
                    try (InputStream bitmapInputStream = getContentResolver().openInputStream(photoUri)) {
                        compositeBitmap = BitmapFactory.decodeStream(bitmapInputStream);
                    }
                    // A decode or rotation failure returns null; the finally block still recycles
                    // whichever bitmaps exist.
                    if (compositeBitmap == null) {
                        return null;
                    }
                    // 7. 旋转Bitmap
                    rotatedBitmap = ExifUtils.rotateBitmap(rotationDegrees, compositeBitmap);
                    if (rotatedBitmap == null) {
                        return null;
                    }
                    // 压缩为 JPEG 格式
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    // The bitmaps are recycled only in finally, after compress and flush, so
                    // temp.jpg is fully written when its Uri is returned.
                    fos.flush();
                    return FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", file);

                }
            }
        } catch (IOException e) {
            // 捕获文件读写相关的异常
            e.printStackTrace();
            // 清理无效文件
            if (file.exists()) {
                file.delete();
            }
            return null;
        } finally {
            // 关键点 3: 在 finally 块中手动回收 Bitmap
            if (compositeBitmap != null && !compositeBitmap.isRecycled()) {
                compositeBitmap.recycle();
            }
            if (rotatedBitmap != null && !rotatedBitmap.isRecycled()) {
                rotatedBitmap.recycle();
            }
        }

        return null; // 如果 if 块没有执行（sourceInputStream 为 null），方法也会返回 null
    }

    public Uri saveBitmapToFileUri(Bitmap bitmap) {
        File dir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File saveFile = new File(dir, "temp.jpg");
        try {
            // The stream is closed explicitly after flushing; an IOException while writing returns
            // null.
            FileOutputStream fos = new FileOutputStream(saveFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // 4. 返回文件的 Uri
            return Uri.fromFile(saveFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Uri decodeStreamToFileUri(InputStream inputStream) {
        File dir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // 1. 确保目录存在
        if (!dir.exists()) {
            dir.mkdir();
        }
        File saveFile = new File(dir, "temp.jpg");

        try {
            // --- 步骤 A: 读取 EXIF 数据并旋转 Bitmap 对象 ---
            // 1. 先读取一遍 EXIF 信息
            int rotationDegrees = ExifUtils.getRotationDegrees(inputStream);

            // 2. 同样需要重新打开流来解码 Bitmap
            // 注意：bitmapInputStream 和 inputStream 是同一个源 (photoUri)，需要分别打开
            Bitmap sourceBitmap;
            try (InputStream bitmapInputStream = getContentResolver().openInputStream(photoUri)) {
                sourceBitmap = BitmapFactory.decodeStream(bitmapInputStream);
            }

            // 4. 旋转 Bitmap
            Bitmap bitmap = ExifUtils.rotateBitmap(rotationDegrees, sourceBitmap);

            // --- 步骤 B: 将 Bitmap 保存到文件并获取 URI ---

            // 5. 打开文件输出流写入 Bitmap 数据
            try (FileOutputStream fos = new FileOutputStream(saveFile)) {
                // The stream is closed by try-with-resources before the Uri is returned, so the
                // file is complete for whoever reads it next.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }

            // 6. 返回文件的 Uri
            return Uri.fromFile(saveFile);

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Permission strings are built here because getString needs the activity's resources,
        // which are not yet usable when field initialisers run.
        super.onCreate(savedInstanceState);
        storagePermissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        storagePermissionTitles = new String[]{getString(StringIds.permission_storage_1_avatar)};
        storagePermissionMessages = new String[]{getString(StringIds.permission_storage_avatar)};

        cameraPermissionTitles = new String[]{
                getString(StringIds.permission_camera_1_avatar),
        };
        cameraPermissionMessages = new String[]{getString(StringIds.permission_camera_title)};

        // registerForActivityResult must be called while the activity is being created, before it
        // starts; a null Uri means the user backed out and is ignored.
        pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                uri -> {
                    if (uri != null) {
                        handlePickedImage(uri);
                    }
                }
        );
    }
}
