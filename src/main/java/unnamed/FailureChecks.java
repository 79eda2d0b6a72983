package unnamed;

import kotlin.ResultKt;

/** kotlin.Result's throwOnFailure for a boxed result value. */
public final class FailureChecks {
    private FailureChecks() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
