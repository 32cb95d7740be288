/*
 * Runs queued runtime-permission requests one at a time for PermissionManager. Each pass takes the
 * next pending request, asks the system for its permissions under request code 0 and records each
 * result in the request. After that it either reports to the callback and moves on, or, when a
 * denied permission can no longer be prompted for, shows a dialog that offers the app settings
 * screen. Coming back from settings (request code 2) rechecks the same request before moving on.
 * The activity finishes once the queue is empty, and onDestroy clears the manager's requesting
 * flag so that a later request can start the activity again.
 */
package com.lanlaren.app.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.lanlaren.app.base.BaseActivity;

import unnamed.DrawableIds;
import unnamed.LayoutResources;
import unnamed.TradeDialog;
import unnamed.ViewIds;

/**
 * 权限申请中转Activity
 */
public class PermissionHandlerActivity extends BaseActivity {


    @Override
    public int getLayoutResId() {
        return LayoutResources.permission_layout;
    }

    /**
     * The request now being handled; each requestPermissions call replaces it, and it can become
     * null after the recheck in onActivityResult.
     */
    public PermissionRequest request;
    /**
     * Read from the hide_cancle extra that PermissionManager.enqueueRequest adds; when it is true
     * the dialog's deny button is hidden, so the user can only leave the dialog through the
     * settings button.
     */
    public boolean hideCancel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideCancel = getIntent().getBooleanExtra("hide_cancle",false);
        // Processing starts at once; if the queue is already empty, requestPermissions finishes
        // the activity straight away.
        requestPermissions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears requesting so that the next enqueueRequest launches a new instance; without this,
        // later requests would stay in the queue and nothing would start them.
        PermissionManager.getInstance().reset();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // The system returns grantResults in the same order as permissions, so index i
                // pairs them, and each value overwrites the -1 that initResults stored; only code
                // 0 is handled because requestPermissions asks with no other code.
                for (int i = 0; i < permissions.length; i++) {
                    request.getResults().put(permissions[i], grantResults[i]);
                }
                boolean showRationale = showRationale(permissions, request.getDescriptions(),
                        request.getTitles(), grantResults);
                // When the dialog is shown, the callback and the move to the next request wait for
                // the user's choice in the dialog instead.
                if (!showRationale) {
                    notifyCallback();
                    requestPermissions();
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // checkRequest narrows the request to the permissions that are still missing, or
            // returns null after it has already called the callback (or when its check threw), so
            // notifyCallback here covers only a request that still has gaps; in both cases
            // requestPermissions then moves on to the next queued request rather than retrying
            // this one.
            request = PermissionManager.getInstance().checkRequest(this, request);
            if (request != null) {
                notifyCallback();
            }
            requestPermissions();
        }
    }

    public final boolean showRationale(String[] permissions, String[] descriptions,
                                  String[] titles, int[] grantResults) {
        // Returns true, and shows the dialog, when at least one denied permission makes
        // ActivityCompat.shouldShowRequestPermissionRationale return false.
        boolean rationale = false;
        StringBuilder sb = new StringBuilder();
        StringBuilder stitles = new StringBuilder();
        // skips permissions that were not denied
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                // An empty description adds nothing to the message but still sets rationale, so
                // the dialog can appear with an empty text.
                if (!descriptions[i].isEmpty()) {
                    sb.append(descriptions[i]).append("\n");
                    // Titles are used only when the array lines up one to one with descriptions;
                    // otherwise stitles stays empty and showPermissionDialog leaves the title view
                    // unchanged.
                    if (titles != null && titles.length == descriptions.length) {
                        stitles.append(titles[i]).append("\n");
                    }
                }
                rationale = true;
            }
        }
        if (rationale) {
            // The nested conditionals strip the single trailing newline, so "A\nB\n" becomes
            // "A\nB", and an empty text passes through unchanged.
            showPermissionDialog(this,
                    TextUtils.isEmpty(sb.toString()) ? sb.toString()
                            : sb.toString().endsWith("\n") ?
                            sb.toString().substring(0, sb.toString().length() - 1)
                            : sb.toString(),
                    TextUtils.isEmpty(stitles.toString()) ? stitles.toString()
                            : stitles.toString().endsWith("\n") ?
                            stitles.toString().substring(0, stitles.toString().length() - 1)
                            : stitles.toString());
        }
        return rationale;
    }

    /**
     * Reports every key and value of the request's results, including entries recorded as denied
     * and already-granted permissions that were trimmed earlier, so the callback has to check each
     * result value itself.
     */
    public final void notifyCallback() {
        PermissionManager.PermissionCallback callback = request.getCallback();
        if (callback != null) {
            callback.onResult(request.getRequestCode(), request.getGrantedPermissions(),
                    request.getGrantedResults());
        }
    }

    /**
     * nextRequest has already dropped any queued requests whose permissions are all granted,
     * calling their callbacks, so a non-null result still needs at least one permission answered.
     */
    public final void requestPermissions() {
        request = PermissionManager.getInstance().nextRequest(this);
        if (request != null) {
            String[] permissions = request.getPermissions();
            if (permissions != null && permissions.length > 0) {
                // Code 0 matches the only case handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, permissions, 0);
            }
        } else {
            finish();
        }
    }

    public final void showPermissionDialog(Context context, String message, String title) {
        StringBuilder sb = new StringBuilder(message);
        final View view = LayoutInflater.from(context).inflate(LayoutResources.dialog_permission, null);
        TextView info = view.findViewById(ViewIds.info);
        info.setText(sb.toString());
        if (!TextUtils.isEmpty(title)) {
            view.findViewById(ViewIds.title).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(ViewIds.title)).setText(title);
        }
        // Driven by the hide_cancle extra read in onCreate.
        if (hideCancel) {
            TextView not_btn = view.findViewById(ViewIds.not_button);
            not_btn.setVisibility(View.GONE);
        }

        // Deny reports the results as they stand, denials included, then moves on to the next
        // queued request.
        view.findViewById(ViewIds.not_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                denyPermissions(PermissionHandlerActivity.this);
                continueRequest(PermissionHandlerActivity.this);
            }
        });
        // Opens the app's settings screen, and the result comes back through onActivityResult with
        // code 2.
        view.findViewById(ViewIds.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOpenSettingsClicked(PermissionHandlerActivity.this);
            }
        });
        // The dialog can't be cancelled and isn't closed by touching outside it, so the buttons
        // are the only way out, and with hideCancel only the settings button is left.
        new TradeDialog.Builder(context)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setBackground(getResources().getDrawable(DrawableIds.pay_tl_tr_bg, null))
                .setContentView(view).create().show();
    }

    /**
     * These static helpers only forward to the instance methods that the anonymous click listeners
     * call.
     */
    public static void denyPermissions(PermissionHandlerActivity permissionHandlerActivity) {
        permissionHandlerActivity.notifyCallback();
    }

    public static void continueRequest(PermissionHandlerActivity permissionHandlerActivity) {
        permissionHandlerActivity.requestPermissions();
    }

    public static void onOpenSettingsClicked(PermissionHandlerActivity permissionHandlerActivity) {
        permissionHandlerActivity.openAppSettings();
    }

    public final void openAppSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            // Code 2 is the value that onActivityResult checks for.
            startActivityForResult(intent, 2);
        } catch (Exception e) {
            notifyCallback();
            requestPermissions();
        }
    }
}
