package androidx.activity

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultRegistry

/**
 * Kind 0 needs an ActivityResultRegistry owner and a SendIntentException payload. Every other kind
 * needs a profileinstaller.b_2 owner.
 */
class ErrorResultRunnable(
    val owner: Any,
    val requestCode: Int,
    val payload: java.io.Serializable?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val registry = owner as ActivityResultRegistry
                val throwable = payload as IntentSender.SendIntentException
                // The exception travels in the intent extra.
                registry.dispatchResult(
                    requestCode,
                    Activity.RESULT_CANCELED,
                    Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", throwable)
                )
            }
            else -> {
                (owner as androidx.profileinstaller.b_2).b.b(requestCode, payload)
            }
        }
    }
}
