/*
 * Runs a suspendable loop that passes each iterator item to CallState.handle and gathers the
 * results into a list. The loop's variables live in a ResumableCall, which is also the
 * continuation handed to handle. A suspended run can therefore be re-entered with that call and
 * pick up where it stopped.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Hosts sessions; run hands items to a CallState one by one and collects what each gives. */
public class Host {
    /**
     * Each item of iterator goes to state.handle with uri and name, and its result is added to
     * items, which is returned at the end. When handle suspends, run returns COROUTINE_SUSPENDED
     * and goes on from the next item once its ResumableCall is resumed.
     */
    public Object run(CallState state, Uri uri, String name, ArrayList items, Iterator iterator, Continuation cont) {
        ResumableCall call;
        // A ResumableCall with its top bit set means this is a resume. The bit is cleared so that
        // a later suspension can set it again.
        if (cont instanceof ResumableCall && (((ResumableCall) cont).suspendFlags & Integer.MIN_VALUE) != 0) {
            call = (ResumableCall) cont;
            call.suspendFlags &= Integer.MAX_VALUE;
            ResultKt.throwOnFailure(call.result);
            // The value the suspended handle call finally produced belongs to the item it was
            // given, so it is added before the loop moves to the next item.
            call.items.add(call.result);
        } else {
            // A fresh call wraps the caller's continuation and saves every argument, because the
            // loop reads only the call's copies.
            call = new ResumableCall(this, (ContinuationImpl) cont);
            call.state = state;
            call.uri = uri;
            call.name = name;
            call.items = items;
            call.iterator = iterator;
        }
        while (call.iterator.hasNext()) {
            Object result = call.state.handle(call.uri, call.name, call.iterator.next(), call);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
            call.items.add(result);
        }
        return call.items;
    }
}
