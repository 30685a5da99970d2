/*
 * Zero-argument function that reports the activity as fully drawn when invoked.
 */
package androidx.activity

class ReportFullyDrawnAction(val activity: ComponentActivity) : kotlin.jvm.internal.Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        activity.reportFullyDrawn()
    }
}
