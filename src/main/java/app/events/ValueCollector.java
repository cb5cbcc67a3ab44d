package app.events;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Receives values one at a time, either directly or through a suspending call.
 */
public interface ValueCollector {
    void emit(Object value);

    // Compiled form of a suspending call: the continuation receives the result.
    Object emitSuspend(Object value, Continuation<? super Unit> continuation);
}
