// Stand-in for Dexter's request errors.
package com.karumi.dexter.listener;

public enum DexterError {
    REQUEST_ONGOING, NO_PERMISSIONS_REQUESTED
}
