/*
 * Keeps a process-wide queue of runtime-permission requests and hands them one at a time to
 * PermissionHandlerActivity. requestPermissions builds a PermissionRequest, and checkRequest
 * either answers it at once when everything is already granted or trims it down to the missing
 * permissions. enqueueRequest then queues the trimmed request and starts the activity if none is
 * running. The activity pulls work through nextRequest and clears the requesting flag through
 * reset when it is destroyed; lock guards both that flag and the list. hideCancel is a static flag
 * that is copied into the launch intent.
 */
package com.lanlaren.app.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

/**
 * 运行时权限管理
 */
public class PermissionManager {
    /**
     * Created lazily by the first getInstance or initInstance call; every later call returns that
     * same object.
     */
    public static PermissionManager instance;
    /**
     * The flag is shared by all callers: initInstance sets it and every getInstance call resets it
     * to false, so a true value only reaches the intent if no getInstance call happens between
     * initInstance and enqueueRequest.
     */
    public static boolean hideCancel;
    public List<PermissionRequest> requests;
    /**
     * True from a successful activity launch until nextRequest finds the queue empty or reset
     * runs; while it is true, enqueueRequest only appends to the list.
     */
    public boolean requesting;
    public final Object lock;

    public interface PermissionCallback {
        /**
         * permissions and grantedResults are parallel arrays, and each result is the code recorded
         * for the permission at the same index.
         */
        void onResult(int requestCode, String[] permissions, int[] grantedResults);
    }

    public PermissionManager(boolean hideCancel) {
        this.requests = new ArrayList<>();
        this.requesting = false;
        this.lock = new Object();
        PermissionManager.hideCancel = hideCancel;
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager(false);
        }
        hideCancel = false;
        return instance;
    }

    public static PermissionManager initInstance(boolean hideCancel) {
        if (instance == null) {
            instance = new PermissionManager(hideCancel);
        }
        PermissionManager.hideCancel = hideCancel;
        return instance;
    }

    /**
     * Returns false for a null context or a null or empty permission. If ContextCompat.checkSelfPermission throws, it falls
     * back to PackageManager.checkPermission for this package.
     */
    public synchronized static boolean hasPermission(Context context, String permission) {
        if (context == null || permission == null || "".equals(permission)) {
            return false;
        }
        int permissionState = PackageManager.PERMISSION_DENIED;
        try {
            permissionState = ContextCompat.checkSelfPermission(context, permission);
        } catch (Exception e) {
            PackageManager pm = context.getPackageManager();
            permissionState = pm.checkPermission(permission, context.getPackageName());
        }
        return (permissionState == PackageManager.PERMISSION_GRANTED);
    }

    public void requestPermissions(Context context, int requestCode, String[] permissions,
                                   String[] descriptions, String[] titles, PermissionCallback callback) {

        // Incomplete arguments are ignored without notice: no request is queued and the callback
        // is never called.
        if (context == null || permissions == null || permissions.length == 0
                || descriptions == null || descriptions.length == 0 || callback == null) {
            return;
        }

        PermissionRequest request = new PermissionRequest(callback, requestCode, permissions,
                descriptions, titles);
        // A null here means the request was already answered through its callback or that the
        // check threw, so nothing is queued.
        request = checkRequest(context, request);

        if (request != null) {
            enqueueRequest(context, request);
        }
    }

    public PermissionRequest checkRequest(Context context, PermissionRequest request) {
        try {
            String[] permissions = request.getPermissions();
            int length = permissions.length;

            // The single-permission path leaves results untouched and returns the request
            // unchanged when the permission is missing.
            if (length == 1) {    //如果请求的是单个权限
                if (handleIfGranted(context, request)) {    //判断是否已经授权
                    return null;
                } else {
                    return request;
                }
            }

            //存储未授权的权限和相关的描述
            List<String> permissionList = new ArrayList<>(length);
            List<String> descriptionList = new ArrayList<>(length);
            List<String> titlesList = new ArrayList<>(length);

            for (int i = 0; i < length; i++) {
                String permission = permissions[i];

                //判断单个权限是否已经授权，已经授权的添加到request的results中
                if (hasPermission(context, permission)) {
                    request.getResults().put(permission, PackageManager.PERMISSION_GRANTED);
                } else {
                    permissionList.add(permission);
                    descriptionList.add(request.getDescriptions()[i]);
                    // Titles are kept only if they line up with descriptions; otherwise titlesList
                    // stays empty, setTitles stores an empty array, and that array fails the same
                    // length check in showRationale, so no titles are shown.
                    if (request.getTitles() != null && request.getTitles().length == request.getDescriptions().length) {
                        titlesList.add(request.getTitles()[i]);
                    }
                }
            }

            // Everything is granted, so the callback gets every result key with an array of count
            // PERMISSION_GRANTED values and never reaches the queue.
            if (permissionList.size() == 0) {    //如果已经全部授权
                request.getCallback().onResult(request.getRequestCode(), request.getGrantedPermissions(),
                        createGrantedResults(request.getCount()));
                return null;
            } else {    //还有未授权的权限
                // Narrowing replaces permissions, descriptions and titles but keeps results and
                // count for the original list: for a request of A, B and C where only B is
                // granted, permissions becomes [A, C] while results holds B=0, A=-1 and C=-1.
                request.setPermissions(permissionList.toArray(new String[permissionList.size()]));
                request.setDescriptions(descriptionList.toArray(new String[descriptionList.size()]));
                request.setTitles(titlesList.toArray(new String[titlesList.size()]));
                return request;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public PermissionRequest nextRequest(Context context) {
        synchronized (lock) {
            PermissionRequest request = null;
            // Requests at the head of the queue that checkRequest settles (already granted, or
            // failed) are discarded until a pending request is found or the queue runs out.
            do {
                if (requests == null || requests.size() <= 0) {
                    break;
                }
                request = requests.get(0);
                requests.remove(0);
                request = checkRequest(context, request);
            } while (request == null);
            // An empty queue clears requesting so that the next enqueueRequest launches a fresh
            // activity; the activity finishes when it receives null.
            if (request == null) {
                requesting = false;
            }
            return request;
        }
    }

    public void reset() {
        synchronized (lock) {
            requesting = false;
        }
    }

    public final boolean handleIfGranted(Context context, PermissionRequest request) {
        // Only permissions[0] is checked, which is why checkRequest calls this only for
        // single-permission requests.
        if (hasPermission(context, request.getPermissions()[0])) {
            request.getCallback().onResult(request.getRequestCode(), request.getGrantedPermissions(),
                    createGrantedResults(request.getCount()));
            return true;
        } else {
            return false;
        }
    }

    public final void enqueueRequest(Context context, PermissionRequest request) {
        synchronized (lock) {
            requests.add(request);
            if (!requesting) {
                try {
                    // FLAG_ACTIVITY_NEW_TASK lets this start work from a context that is not an
                    // Activity, such as the application context.
                    Intent intent = new Intent(context, PermissionHandlerActivity.class);
                    if (hideCancel) {
                        intent.putExtra("hide_cancle",true);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // Set only after startActivity returns; if the launch throws, the request
                    // stays in the list with requesting false and runs once a later enqueueRequest
                    // launches the activity.
                    requesting = true;
                } catch (Exception e) {
                    requesting = false;
                }
            }
        }
    }

    /**
     * For a count of 3 this returns [0, 0, 0], since PERMISSION_GRANTED is 0.
     */
    public final int[] createGrantedResults(int count) {
        int[] ret = new int[count];
        for (int i = 0; i < count; i++) {
            ret[i] = PackageManager.PERMISSION_GRANTED;
        }
        return ret;
    }
}
