// Stands in for Material's ViewUtils; only its nested insets callback interface is named.
package com.google.android.material.internal;

public final class ViewUtils {
    public interface OnApplyWindowInsetsListener {
    }
}
