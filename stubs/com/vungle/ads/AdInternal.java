// Stand-in for Vungle's AdInternal: the ad's state machine, which checks the placement type.
package com.vungle.ads;

import android.content.Context;

import v4.Placement;

public abstract class AdInternal {
    public AdInternal(Context context) {
    }

    public abstract boolean isValidAdTypeForPlacement(Placement placement);
}
