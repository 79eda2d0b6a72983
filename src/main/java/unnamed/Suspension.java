package unnamed;

import kotlin.coroutines.Continuation;

public interface Suspension extends Continuation<Object> {
}
