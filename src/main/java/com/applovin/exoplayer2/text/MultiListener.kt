/*
 * Adapts one target object to many callback interfaces at once: each override casts target to the
 * type that callback needs and either delegates to it or does a small piece of work with it. An
 * instance is therefore usable only through the interface whose cast matches its target, and
 * calling another one throws ClassCastException. kind is read only by execute, which chooses
 * between an event-store cleanup and rescheduling work. The synchronized block around the
 * analytics proxy is the only locking in these methods.
 */
package com.applovin.exoplayer2.text

import analytics.AnalyticsDeferredProxy
import analytics.AnalyticsListener

import android.database.Cursor
import android.util.Log
import android.view.Display
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.preference.Preference

import breadcrumbhandlers.BreadcrumbHandler
import breadcrumbs.BlockingEventLogger
import breadcrumbs.BreadcrumbReceiver

import clientmetrics.LogEventDropped

import com.applovin.exoplayer2.decoder.DecoderOutputBuffer
import com.google.android.gms.tasks.OnSuccessListener
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.zipoapps.permissions.PermissionCallbacks
import com.zipoapps.premiumhelper.ui.settings.SettingsScreen

import connector.AnalyticsConnector

import androidx.core.graphics.Insets

import initialization.WorkInitializer

import inject.Deferred
import inject.Provider

import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
import io.appmetrica.analytics.impl.ActivationWaiter

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import listing.ListSource

import logging.CrashlyticsLogger

import originlogging.OriginEventLogger

import persistence.EventStore
import persistence.SQLiteEventStore

import minebex.photomaker.piccollage6.R
import minebex.photomaker.piccollage6.activities.EditImageActivity
import minebex.photomaker.piccollage6.activities.MainActivity
import minebex.photomaker.piccollage6.features.puzzle.PuzzleView

import synchronization.SynchronizationGuard

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class MultiListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : DecoderOutputBuffer.Owner, com.applovin.exoplayer2.video.VideoFrameReleaseHelper.DisplayHelper.Listener,
    SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, Deferred.DeferredHandler,
    ListSource.ListProvider, OnApplyWindowInsetsListener, Preference.OnPreferenceClickListener,
    OnSuccessListener<Any?>, ActivationBarrierCallback, PermissionCallbacks.OnGranted,
    PermissionRequestErrorListener, PuzzleView.PieceListProvider {

    /**
     * Returns target itself as the list, so later changes to that list show through to callers.
     */
    override fun getList(): List<*> {
        return target as List<*>
    }

    override fun apply(input: Any?): Any? {
        val store = target as SQLiteEventStore
        val cursor = input as Cursor
        // Each row adds one dropped-event record, with column 0 as the count and column 1 as the
        // log source, both tagged MESSAGE_TOO_OLD. An empty cursor records nothing, and the result
        // is always null.
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val logSource = cursor.getString(1)
            store.recordLogEventDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource)
        }
        return null
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val settings = target as SettingsScreen
        val config = settings.config
        // Launching needs both a config and a delete-account URL. If either is null the click does
        // nothing, but true is still returned, so the click counts as handled.
        if (config != null) {
            val deleteAccountUrl = config.deleteAccountUrl
            if (deleteAccountUrl != null) {
                settings.deleteAccountLauncher.launch(deleteAccountUrl)
            }
        }
        return true
    }

    override fun handle(provider: Provider) {
        val proxy = target as AnalyticsDeferredProxy

        val logger = CrashlyticsLogger.instance

        logger.logDebug("AnalyticsConnector now available.")

        val analyticsConnector = provider.get() as AnalyticsConnector
        val originLogger = OriginEventLogger()
        originLogger.connector = analyticsConnector

        val analyticsListener = AnalyticsListener()
        // The "clx" origin is tried first. "crash" is tried only if that registration returns
        // null, and a warning is logged when this fallback succeeds.
        var handlerRegistration = analyticsConnector.registerListener("clx", analyticsListener)

        if (handlerRegistration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null
                )
            }
            handlerRegistration = analyticsConnector.registerListener("crash", analyticsListener)
            if (handlerRegistration != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }

        // A null registration after both attempts leaves the proxy's breadcrumb source and event
        // logger unset and only logs a warning.
        if (handlerRegistration != null) {
            logger.logDebug("Registered Firebase Analytics listener.")
            val breadcrumbReceiver = BreadcrumbReceiver()
            val eventLogger = BlockingEventLogger(originLogger, TimeUnit.MILLISECONDS)
            // Locking on proxy makes registering the already collected handlers and swapping in
            // the new receiver and logger one step for other code that also synchronizes on proxy.
            // Every handler collected so far is registered before the receiver is attached.
            synchronized(proxy) {
                for (handler in proxy.breadcrumbHandlers as ArrayList<BreadcrumbHandler>) {
                    breadcrumbReceiver.registerBreadcrumbHandler(handler)
                }
                analyticsListener.breadcrumbReceiver = breadcrumbReceiver
                analyticsListener.originReceiver = eventLogger
                proxy.breadcrumbSource = breadcrumbReceiver
                proxy.eventLogger = eventLogger
            }
        } else {
            logger.logWarning(
                "Could not register Firebase Analytics listener; a listener is already registered.",
                null
            )
        }
    }

    override fun onSuccess(result: Any?) {
        // target is cast to a one-argument function without a check, and the success result is
        // passed to it unchanged.
        val callback = target as Function1<Any?, Unit>
        callback(result)
    }

    override fun onGranted(requester: Any?) {
        val activity = target as EditImageActivity
        // A new SaveImageTask starts on every grant.
        activity.SaveImageTask().execute()
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        com.applovin.exoplayer2.video.VideoFrameReleaseHelper.updateDefaultDisplay(
            target as com.applovin.exoplayer2.video.VideoFrameReleaseHelper,
            display
        )
    }

    override fun onWaitFinished() {
        ActivationWaiter.notifyWaitFinished(target as ActivationWaiter)
    }

    override fun onError(error: DexterError?) {
        val activity = target as MainActivity
        // The error value is ignored, so every failure shows the same short toast.
        Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    override fun releaseOutputBuffer(outputBuffer: DecoderOutputBuffer) {
        val decoder = target as SimpleSubtitleDecoder
        // The buffer must be a SubtitleOutputBuffer, or the cast throws before the decoder sees
        // it.
        decoder.releaseOutputBuffer(outputBuffer as SubtitleOutputBuffer)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val root = target as View

        val impl = insets.impl
        val navigationBarsInsets = impl.getInsets(-1)
        val none = Insets.NONE
        // Once real insets arrive, stop listening and lift the bottom navigation above them
        if (navigationBarsInsets != none || impl.getInsetsIgnoringVisibility(-9) != none || impl.getDisplayCutout() != null) {
            // Removing the listener means the margin is computed once, from the first insets that
            // pass the check. Later inset changes do not move the navigation tab.
            ViewCompat.Api21Impl.setOnApplyWindowInsetsListener(root, null)
            val bottomNavigation = root.findViewById<View>(R.id.navigationTab)
            val params = bottomNavigation.layoutParams as LinearLayout.LayoutParams
            // The bottom margin equals the bottom system-bars inset; for example, an inset of 48
            // pixels gives a 48-pixel margin.
            params.bottomMargin = impl.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            bottomNavigation.layoutParams = params
        }

        // The insets are returned unchanged whether or not the margin was set.
        return insets
    }

    override fun execute(): Any? {
        when (kind) {
            // Kind 2 returns whatever cleanUp returns. Every other kind reschedules each active
            // context with 1 as the second argument and returns null.
            2 -> {
                val store = target as EventStore
                return store.cleanUp()
            }
            else -> {
                val initializer = target as WorkInitializer
                for (context in initializer.store.loadActiveContexts()) {
                    initializer.workScheduler.schedule(context, 1)
                }
            }
        }

        return null
    }
}
