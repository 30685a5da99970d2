/*
 * A single Runnable that picks one of many unrelated actions by kind, casting target to the type
 * that kind expects, so a mismatched target fails with ClassCastException. The heavier branches
 * are in helpers. Emoji font loading reports its success or failure to a callback read under a
 * lock. The constraint helpers change shared state under their owner's lock. The delegating-worker
 * branch resolves a delegate, checks its constraints and completes the worker's result. Kinds 8
 * and 10, and any value above 21, fall to the last branch, which rescans a pictures folder.
 */
package androidx.activity

import com.vungle.ads.`u_2$a`

import io.appmetrica.analytics.impl.h2_2
import io.appmetrica.analytics.impl.m1_2
import io.appmetrica.analytics.impl.p0_2

import s0.h_2

class TaskRunnable(val target: Any, val kind: Int) : Runnable {

    /**
     * Declared Nothing: after passing target to O.d_2.k it always throws, so kind 3 never returns
     * normally from run().
     */
    private fun dispatchNullFailure(): Nothing {
        O.d_2.k(target)
        throw NullPointerException()
    }

    /**
     * Both changes happen while holding ctx.l, so no other holder of that lock sees the flag
     * cleared without i.d() having run.
     */
    private fun resetConstraintState() {
        val ctx = target as w0.i_2
        synchronized(ctx.l) {
            ctx.g = false
            ctx.i.d()
        }
    }

    /**
     * The check on i makes every call after the first only log, because the first call sets i from
     * 0 to 1. If f.f.j accepts the run, the timeout runnable and the processor are stored under
     * the work id in timer.b and timer.c while timer.d is held, and then the timeout is posted.
     * Otherwise processor.c() is called.
     */
    private fun onAllConstraintsMet() {
        val processor = target as androidx.work.impl.background.systemalarm.c_2
        if (processor.i == 0) {
            processor.i = 1
            androidx.work.q_2.e().a(androidx.work.impl.background.systemalarm.c_2.o, "onAllConstraintsMet for " + processor.e)
            if (processor.f.f.j(processor.n, null)) {
                val timer = processor.f.e
                val workId = processor.e
                synchronized(timer.d) {
                    androidx.work.q_2.e().a(W0.D_2.e, "Starting timer for $workId")
                    timer.a(workId)
                    val timeout = W0.D_2.b_2(timer, workId)
                    timer.b.put(workId, timeout)
                    timer.c.put(workId, processor)
                    // Timeout of ten minutes
                    (timer.a.a as android.os.Handler).postDelayed(timeout, 600000L)
                }
            } else {
                processor.c()
            }
        } else {
            androidx.work.q_2.e().a(androidx.work.impl.background.systemalarm.c_2.o, "Already started work for " + processor.e)
        }
    }

    private fun loadEmojiFonts() {
        val loader = target as androidx.emoji2.text.m_2.b_2
        synchronized(loader.d) {
            // With no callback registered, the fetch is skipped entirely.
            if (loader.h == null) {
                return
            }
        }
        try {
            val result = loader.d()
            val resultCode = result.e
            if (resultCode == 2) {
                synchronized(loader.d) {
                }
            }
            // A non-zero status, including 2, becomes an exception that the outer handler catches
            // and passes to callback.a.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val repo: androidx.emoji2.text.o_2
            try {
                // Two nested trace sections are opened, and every path through the nested catches
                // closes each section it opened exactly once before rethrowing or continuing.
                android.os.Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface: android.graphics.Typeface? = J.i_2.a.b(loader.a, arrayOf(result), 0)
                val buffer: java.nio.MappedByteBuffer? = J.q_2.e(loader.a, result.a)
                // Both the typeface and the mapped buffer must be present. A missing one is
                // reported the same way as a failed fetch.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    android.os.Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    val metadataList = androidx.emoji2.text.n_2.a(buffer)
                    repo = androidx.emoji2.text.o_2(typeface, metadataList)
                } catch (t: Throwable) {
                    android.os.Trace.endSection()
                    throw t
                }
                android.os.Trace.endSection()
            } catch (t: Throwable) {
                android.os.Trace.endSection()
                throw t
            }
            android.os.Trace.endSection()
            // Success and failure both read loader.h under loader.d and then call loader.b(), so
            // that call runs however the load ends.
            synchronized(loader.d) {
                val callback = loader.h
                callback?.b(repo)
            }
            loader.b()
        } catch (t: Throwable) {
            synchronized(loader.d) {
                val callback = loader.h
                callback?.a(t)
            }
            loader.b()
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val executor = target as ComponentActivity.ReportFullyDrawnExecutorImpl
                val runnable = executor.mRunnable
                // The runnable is cleared after it runs, so a second run() does nothing. If it
                // throws, it stays set.
                if (runnable != null) {
                    runnable.run()
                    executor.mRunnable = null
                }
            }
            1 -> {
                loadEmojiFonts()
            }
            2 -> {
                val context = target as android.content.Context
                val payload = h_2(2)
                val diagnosticsReporter = androidx.profileinstaller.c_2.a
                androidx.profileinstaller.c_2.b(context, payload, diagnosticsReporter, false)
            }
            3 -> {
                dispatchNullFailure()
            }
            4 -> {
                resetConstraintState()
            }
            5 -> {
                onAllConstraintsMet()
            }
            6 -> {
                val worker = target as androidx.work.impl.workers.ConstraintTrackingWorker
                // The whole delegation is skipped when worker.f.c is already an X0.a_2.b_2.
                if (worker.f.c !is X0.a_2.b_2) {
                    val className = worker.getInputData().h("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = androidx.work.q_2.e()
                    // Each dead end here completes worker.f with a_3(): a missing class name, a
                    // factory returning null, or no stored spec for this worker's id.
                    if (className.isNullOrEmpty()) {
                        logger.c(Z0.a_2.a, "No worker to delegate to.")
                        val result = worker.f
                        result.i(androidx.work.p_2.a_2.a_3())
                    } else {
                        worker.g = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.c)
                        if (worker.g == null) {
                            logger.a(Z0.a_2.a, "No worker to delegate to.")
                            val result = worker.f
                            result.i(androidx.work.p_2.a_2.a_3())
                        } else {
                            // The worker's own spec is looked up by id and passed to a new R0.d_2
                            // tracker. c() then decides, per the log messages, whether the
                            // delegate's constraints are met.
                            val manager = N0.z_2.c(worker.getApplicationContext())
                            val dao = manager.c.v()
                            val idString = worker.getId().toString()
                            val spec = dao.s(idString)
                            if (spec == null) {
                                val result = worker.f
                                result.i(androidx.work.p_2.a_2.a_3())
                            } else {
                                val tracker = manager.k
                                val trackers = R0.d_2(tracker, worker)
                                val specs = X2.d_2.l0(spec)
                                trackers.d(specs)
                                val idString2 = worker.getId().toString()
                                if (trackers.c(idString2)) {
                                    logger.a(Z0.a_2.a, "Constraints met for delegate $className")
                                    try {
                                        val future = worker.g!!.startWork()
                                        // The w0.m_2 listener runs on the background executor once
                                        // the delegate's future completes.
                                        future.addListener(w0.m_2(2, worker, future), worker.getBackgroundExecutor())
                                    } catch (t: Throwable) {
                                        val tag = Z0.a_2.a
                                        val message = E4.m_2.e("Delegated worker ", className, " threw exception in startWork.")
                                        logger.b(tag, message, t)
                                        // If startWork throws, worker.e, read under worker.d,
                                        // picks the outcome: when set the result is b_2() and a
                                        // retry is logged, otherwise a_3().
                                        synchronized(worker.d) {
                                            if (worker.e) {
                                                logger.a(tag, "Constraints were unmet, Retrying.")
                                                val result = worker.f
                                                result.i(androidx.work.p_2.a_2.b_2())
                                            } else {
                                                val result2 = worker.f
                                                result2.i(androidx.work.p_2.a_2.a_3())
                                            }
                                        }
                                    }
                                } else {
                                    // Unmet constraints complete with b_2(), the same result the
                                    // retry path above uses.
                                    logger.a(Z0.a_2.a, "Constraints not met for delegate $className. Requesting retry.")
                                    val result = worker.f
                                    result.i(androidx.work.p_2.a_2.b_2())
                                }
                            }
                        }
                    }
                }
            }
            7 -> {
                val channel = target as o2.k_2
                val intent = com.applovin.exoplayer2.i.n_2(channel, 3)
                channel.d.d(intent)
            }
            9 -> {
                (target as com.google.android.material.carousel.CarouselLayoutManager).n1()
            }
            11 -> {
                val handler = target as U2.m_2
                // The popup's visibility is passed to t and also cached in m, so m holds the state
                // seen at this run.
                val isShowing = handler.h.isPopupShowing()
                handler.t(isShowing)
                handler.m = isShowing
            }
            12 -> {
                (target as com.google.android.material.timepicker.c_2).h()
            }
            13 -> {
                (target as K3.d_2).c(false)
            }
            14 -> {
                val ad = target as com.vungle.ads.u_2
                `u_2$a`.a(ad)
            }
            15 -> {
                val ad = target as com.vungle.ads.internal.k_2
                com.vungle.ads.internal.k_2.b(ad)
            }
            16 -> {
                val ad = target as com.vungle.ads.internal.load.c_2
                com.vungle.ads.internal.load.c_2.a(ad)
            }
            17 -> {
                h2_2.a(target as h2_2)
            }
            18 -> {
                val ads = target as Array<Any?>
                m1_2.a(ads)
            }
            19 -> {
                (target as p0_2).q()
            }
            20 -> {
                val activity = target as minebex.photomaker.piccollage6.activities.MainActivity
                activity.f.b()
            }
            21 -> {
                val activity = target as minebex.photomaker.piccollage6.features.puzzle.photopicker.activity.PickImageActivity
                // Scrolls to the right end.
                activity.scrollView.fullScroll(android.view.View.FOCUS_RIGHT)
            }
            else -> {
                val activity = target as minebex.photomaker.piccollage6.frames.myimage.MyCollectionActivity
                val companion = minebex.photomaker.piccollage6.frames.myimage.MyCollectionActivity.j
                // The list is replaced, not cleared, on every run, so earlier results are dropped
                // even when the folder turns out to be missing.
                activity.imagePaths = java.util.ArrayList<String>()
                val pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).absolutePath
                val dir = java.io.File(pictures, "PhotoEditor")
                // listFiles returns null when the folder does not exist or is not a directory. In
                // that case n.c0_2(activity, 26) is posted to the main looper instead of scanning.
                val files = dir.listFiles()
                if (files != null) {
                    // The loop walks backwards, so with three entries it visits indexes 2, 1 and
                    // 0, and paths are added in reverse listing order.
                    for (i in files.size - 1 downTo 0) {
                        val path = files[i].toString()
                        val image = java.io.File(path)
                        // Files of 1024 bytes or less are skipped. Larger ones are kept when the
                        // path contains .jpg, .png or .jpeg anywhere, so a path such as a.png.txt
                        // also matches.
                        if (image.length() <= 1024L) {
                            android.util.Log.i("Invalid Image", "Delete Image")
                        } else if (image.toString().contains(".jpg") || image.toString().contains(".png") || image.toString().contains(".jpeg")) {
                            activity.imagePaths.add(path)
                        }
                        // Every entry's path is printed, whether or not it was kept.
                        java.lang.System.out.println(path)
                    }
                } else {
                    java.lang.System.out.println("Empty Folder")
                    android.os.Handler(android.os.Looper.getMainLooper()).post(n.c0_2(activity, 26))
                }
            }
        }
    }
}
