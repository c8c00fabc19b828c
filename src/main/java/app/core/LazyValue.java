/*
 * Computes a value on the first getValue call and caches it, then clears the initializer
 * reference. A private sentinel object marks the not-yet-computed state, so a null result still
 * counts as computed. toString and isInitialized only inspect that state and never run the
 * initializer themselves.
 */
package app.core;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LazyValue<T> implements Lazy<T>, Serializable {

    // Marks a value the initializer has not produced yet.
    private static final Object UNINITIALIZED = new Object();

    /**
     * Becomes null once getValue has run it, so only the sentinel state may rely on it.
     */
    public Function0<? extends T> initializer;
    /**
     * Holds the sentinel until the first getValue, then the result, which may be null.
     */
    public Object value;

    @Override
    public final T getValue() {
        // A null result differs from the sentinel, so the initializer runs at most once per
        // instance.
        if (this.value == UNINITIALIZED) {
            Function0<? extends T> function = this.initializer;
            Intrinsics.checkNotNull(function);
            this.value = function.invoke();
            this.initializer = null;
        }
        return (T) this.value;
    }

    @Override
    public final String toString() {
        if (!(this.value != UNINITIALIZED)) {
            return "Lazy value not initialized yet.";
        }
        return String.valueOf(getValue());
    }

    @Override
    public final boolean isInitialized() {
        return this.value != UNINITIALIZED;
    }

    public LazyValue(Function0<? extends T> function) {
        // Rejects a null initializer at construction by throwing, rather than failing on first
        // use.
        Intrinsics.checkNotNullParameter(function, "initializer");
        this.initializer = function;
        this.value = UNINITIALIZED;
    }
}
