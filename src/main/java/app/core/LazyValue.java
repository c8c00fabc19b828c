package app.core;

import java.io.Serializable;

public final class LazyValue<T> implements b_2<T>, Serializable {

    public nb.a_2<? extends T> initializer;
    public Object value;

    /**
     * The initializer runs only on the first read and is then dropped, so whatever it captured can
     * be released.
     */
    @Override
    public final T getValue() {
        if (this.value == p5.a_2.d) {
            nb.a_2<? extends T> function = this.initializer;
            ob.l_2.b(function);
            this.value = function.invoke();
            this.initializer = null;
        }
        return (T) this.value;
    }

    @Override
    public final String toString() {
        // Reports the uninitialized state without forcing the initializer to run.
        if (!(this.value != p5.a_2.d)) {
            return "Lazy value not initialized yet.";
        }
        return String.valueOf(getValue());
    }

    public LazyValue(nb.a_2<? extends T> function) {
        ob.l_2.e(function, "initializer");
        this.initializer = function;
        this.value = p5.a_2.d;
    }
}
