package functions;

import kotlin.Function;

/**
 * A 9-argument function that accepts 9 arguments and returns value.
 * <p>
 * This is simply {@link Function} with 9 argument.
 *
 * @param <P1> the type of the first argument the function accepts
 * @param <P2> the type of the second argument the function accepts
 * @param <P3> the type of the third argument the function accepts
 * @param <P4> the type of the fourth argument the function accepts
 * @param <P5> the type of the fifth argument the function accepts
 * @param <P6> the type of the sixth argument the function accepts
 * @param <P7> the type of the seventh argument the function accepts
 * @param <P8> the type of the eighth argument the function accepts
 * @param <P9> the type of the ninth argument the function accepts
 * @param <R>  the return type of the function
 */
public interface Function9<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> extends Function<R> {
}
