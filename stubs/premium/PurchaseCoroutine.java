// Stand-in for the premium helper's purchase flow: billing is not available, so the purchase ends unpaid.
package premium;

import android.app.Activity;
import android.widget.Toast;

import com.zipoapps.premiumhelper.e_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PurchaseCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final Activity activity;

    public PurchaseCoroutine(e_2 helper, Activity activity, Object offer, Continuation<?> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        activity.runOnUiThread(() -> Toast.makeText(activity, "Purchase not completed", Toast.LENGTH_SHORT).show());
        return Unit.INSTANCE;
    }
}
