package androidx.activity

import android.content.Intent
import android.content.IntentSender

/**
 * Kind 0 needs a ComponentActivity.f owner and a SendIntentException payload. Every other kind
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
                val registry = owner as ComponentActivity.f
                val throwable = payload as IntentSender.SendIntentException
                // Result code 0 is Activity.RESULT_CANCELED. The exception travels in the intent
                // extra.
                registry.a(
                    requestCode,
                    0,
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
