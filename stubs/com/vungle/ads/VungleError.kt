// Stand-in for Vungle's VungleError: an SDK error with a numeric code.
package com.vungle.ads

import com.vungle.ads.internal.protos.Sdk

open class VungleError(
    val code: Int,
    serverErrorCode: Sdk.SDKError.Reason? = null,
    message: String? = null,
    creativeId: String? = null,
    eventId: String? = null,
    sessionData: String? = null,
) : Exception(message)
