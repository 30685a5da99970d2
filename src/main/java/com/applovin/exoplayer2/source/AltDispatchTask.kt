/*
 * Packs four untyped arguments and a kind selector into a Runnable, so a call can be posted to a
 * thread or executor and carried out later. run casts the arguments to the types the chosen branch
 * expects and forwards them in order to one static helper. The caller must pair each kind with
 * matching argument types, or the cast throws ClassCastException.
 */
package com.applovin.exoplayer2.source

import android.content.Context

import com.yandex.mobile.ads.impl.ImageLoader
import com.yandex.mobile.ads.impl.ViewabilityStatusCache
import com.yandex.mobile.ads.impl.ViewportMetrics
import images.ImageTarget
import kotlin.jvm.internal.Ref

class AltDispatchTask(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        // Kinds 0 and 1 are matched exactly; every other value, including negatives, falls through
        // to the viewability update.
        when (kind) {
            0 -> {
                val dispatcher = arg1 as MediaSourceEventListener.EventDispatcher
                val listener = arg2 as MediaSourceEventListener
                val loadEventInfo = arg3 as LoadEventInfo
                val mediaLoadData = arg4 as MediaLoadData
                MediaSourceEventListener.EventDispatcher.dispatchLoadStart(dispatcher, listener, loadEventInfo, mediaLoadData)
            }
            1 -> {
                val ref = arg1 as Ref.ObjectRef<*>
                val loader = arg2 as ImageLoader
                val url = arg3 as String
                val target = arg4 as ImageTarget
                ImageLoader.deliverToTarget(ref, loader, url, target)
            }
            else -> {
                val context = arg1 as Context
                val viewportMetrics = arg2 as ViewportMetrics
                val callbackContext = arg3 as ViewabilityStatusCache.CallbackContext
                val viewabilityStatusCacheHolder = arg4 as ViewabilityStatusCache
                ViewabilityStatusCache.update(context, viewportMetrics, callbackContext, viewabilityStatusCacheHolder)
            }
        }
    }
}
