// Stand-in for Dexter's answer that a permission was denied.
package com.karumi.dexter.listener;

public final class PermissionDeniedResponse {
    public final String permissionName;

    public PermissionDeniedResponse(String permissionName) {
        this.permissionName = permissionName;
    }
}
