// Stand-in for Dexter's answer that a permission was granted.
package com.karumi.dexter.listener;

public final class PermissionGrantedResponse {
    public final String permissionName;

    public PermissionGrantedResponse(String permissionName) {
        this.permissionName = permissionName;
    }
}
