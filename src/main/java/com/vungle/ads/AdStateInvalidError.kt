/*
 * Signals an ad in an invalid state, defaulting to code 10042 and a fixed message; every field can
 * be overridden through the constructor.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.Sdk

class AdStateInvalidError(
    code: Int = 10042,
    serverErrorCode: Sdk.SDKError.Reason? = null,
    errorMessage: String = "Ad state is invalid",
    creativeId: String? = null,
    eventId: String? = null,
    sessionData: String? = null,
) : VungleError(code, serverErrorCode, errorMessage, creativeId, eventId, sessionData)
