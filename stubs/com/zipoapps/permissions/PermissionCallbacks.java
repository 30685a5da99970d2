// Stand-in for the permissions library's callback types.
package com.zipoapps.permissions;

public interface PermissionCallbacks {
    interface OnGranted {
        void onGranted(Object requester);
    }
}
