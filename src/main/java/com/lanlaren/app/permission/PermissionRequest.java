/*
 * Holds one permission request: the permission names with their matching descriptions and optional
 * titles, the caller's request code and callback, and a results map from permission name to result
 * code. The constructor seeds results with -1 for each permission and sets count.
 * PermissionManager and PermissionHandlerActivity then fill in results and may narrow the three
 * arrays through the setters, while results and count keep the original set.
 */
package com.lanlaren.app.permission;

import java.util.HashMap;
import java.util.Map;

public class PermissionRequest {
    public String[] permissions;
    public String[] descriptions;
    public String[] titles;
    public int count;
    public Map<String, Integer> results;
    public PermissionManager.PermissionCallback callback;
    public int requestCode;

    public PermissionRequest(PermissionManager.PermissionCallback callback, int requestCode,
                             String[] permissions, String[] descriptions, String[] titles) {
        this.count = 0;
        this.callback = callback;
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.descriptions = descriptions;
        this.titles = titles;
        initResults();
    }

    public PermissionManager.PermissionCallback getCallback() {
        return callback;
    }

    public String[] getDescriptions() {
        return descriptions;
    }

    public String[] getTitles() {
        return titles;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public int getCount() {
        return count;
    }

    public Map<String, Integer> getResults() {
        return results;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Returns every key of results in HashMap iteration order, whether granted or not;
     * getGrantedResults reads the values in that same iteration order, so the two arrays pair up
     * by index as long as results is not changed between the two calls.
     */
    public String[] getGrantedPermissions() {
        String[] ret = new String[count];
        if (results != null && count > 0) {
            ret = results.keySet().toArray(new String[count]);
        }
        return ret;
    }

    public int[] getGrantedResults() {
        int[] ret = new int[count];
        if (results != null && count > 0) {
            Integer[] out = results.values().toArray(new Integer[count]);
            for (int i = 0; i < count; i++) {
                ret[i] = out[i];
            }
        }
        return ret;
    }

    /**
     * Every permission starts at -1, the same value as PackageManager.PERMISSION_DENIED, so a
     * permission that is never answered reads as denied.
     */
    public final void initResults() {
        results = new HashMap<>();
        if (permissions == null || permissions.length == 0) {
            return;
        }
        for (String per : permissions) {
            results.put(per, -1);
            count++;
        }
    }

    public void setDescriptions(String[] descriptions) {
        this.descriptions = descriptions;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }
}
