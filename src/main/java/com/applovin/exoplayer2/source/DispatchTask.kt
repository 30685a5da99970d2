/*
 * Defers one of six calls as a Runnable: four untyped arguments are stored at construction and
 * cast back when run executes, with kind picking the branch. Most branches hand the cast arguments
 * straight to a static helper. Kind 1 does its work inline: it resolves a transport backend,
 * decorates the event, stores it inside a guarded critical section and reports the outcome to a
 * callback. Arguments that do not match the selected kind's types fail with ClassCastException.
 */
package com.applovin.exoplayer2.source

import android.widget.ImageView
import backends.TransportBackend
import com.applovin.exoplayer2.analytics.TripleDispatch
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.downloader.Downloader
import com.vungle.ads.internal.executor.WorkExecutor
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.MraidJsLoader
import com.vungle.ads.internal.util.PathProvider
import com.yandex.mobile.ads.impl.ImageLoader
import com.yandex.mobile.ads.impl.LoadController
import com.yandex.mobile.ads.impl.LoadRequest
import com.yandex.mobile.ads.impl.LoadResult
import kotlin.jvm.internal.Ref
import runtime.EventInternal
import runtime.TransportContext
import scheduling.DefaultScheduler
import transport.TransportScheduleCallback

import java.io.File

class DispatchTask(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val dispatcher = arg1 as MediaSourceEventListener.EventDispatcher
                val listener = arg2 as MediaSourceEventListener
                val loadEventInfo = arg3 as LoadEventInfo
                val mediaLoadData = arg4 as MediaLoadData
                MediaSourceEventListener.EventDispatcher.dispatchLoadUpdate(dispatcher, listener, loadEventInfo, mediaLoadData)
            }
            1 -> {
                val scheduler = arg1 as DefaultScheduler
                val transportContext = arg2 as TransportContext
                val callback = arg3 as TransportScheduleCallback
                val event = arg4 as EventInternal
                // The scheduler's shared logger records both failure cases before the callback is
                // told about them.
                val logger = DefaultScheduler.LOGGER
                // Any exception from the lookup, the decoration or the critical section is caught
                // below and passed to the callback instead of escaping run.
                try {
                    // Backends are looked up by the context's backend name, and an unregistered
                    // name yields null rather than an exception.
                    val backend: TransportBackend? = scheduler.backendRegistry[transportContext.getBackendName()]
                    if (backend == null) {
                        val errorMsg =
                            "Transport backend '" + transportContext.getBackendName() + "' is not registered"
                        logger.warning(errorMsg)
                        // The missing backend is reported as an IllegalArgumentException carrying
                        // the same message that was logged, and nothing is stored.
                        callback.onSchedule(IllegalArgumentException(errorMsg))
                    } else {
                        val decoratedEvent = backend.decorate(event)
                        // The decorated event, not the original, is what enters the critical
                        // section, and the callback gets null only after that section returns
                        // without throwing.
                        scheduler.guard.runCriticalSection(TripleDispatch(2, scheduler, transportContext, decoratedEvent))
                        callback.onSchedule(null)
                    }
                } catch (exception: Exception) {
                    logger.warning("Error scheduling event " + exception.message)
                    callback.onSchedule(exception)
                }
            }
            2 -> {
                val zipFile = arg1 as File
                val listener = arg2 as BaseAdLoader.AssetDownloadListener
                val asset = arg3 as DownloadRequest
                val adLoader = arg4 as BaseAdLoader
                BaseAdLoader.AssetDownloadListener.handleDownloadedFile(zipFile, listener, asset, adLoader)
            }
            3 -> {
                val callback = arg1 as MraidJsLoader.DownloadCallback
                val pathProvider = arg2 as PathProvider
                val downloader = arg3 as Downloader
                val executor = arg4 as WorkExecutor
                MraidJsLoader.downloadJs(callback, pathProvider, downloader, executor)
            }
            4 -> {
                val ref = arg1 as Ref.ObjectRef<*>
                val loader = arg2 as ImageLoader
                val url = arg3 as String
                val imageView = arg4 as ImageView
                ImageLoader.deliverToImageView(ref, loader, url, imageView)
            }
            else -> {
                val listener = arg1 as LoadController.Listener
                val controller = arg2 as LoadController
                val request = arg3 as LoadRequest
                val result = arg4 as LoadResult
                LoadController.Listener.notifyResult(listener, controller, request, result)
            }
        }
    }
}
