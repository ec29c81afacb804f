/*
 * Helpers for TriFunction. andThen wraps a function and a post step in an AndThenTriFunction, and
 * applyAndThen applies func to three arguments and then post to that result. No exception handling
 * is needed, since neither interface declares checked exceptions.
 */
package app.failable;

import java.util.Objects;
import java.util.function.Function;

import org.apache.commons.lang3.function.TriFunction;

public final class TriFunctionOperators<T, U, V, R> {

    public static TriFunction andThen(TriFunction base, Function post) {
        // Only post is checked; base is passed on as it is.
        Objects.requireNonNull(post);
        return new AndThenTriFunction(base, post);
    }

    public static Object applyAndThen(
            TriFunction func, Function post,
            Object t, Object u, Object v) {
        return post.apply(func.apply(t, u, v));
    }

    public static Object applyAndThenDirect(
            TriFunction func, Function post,
            Object t, Object u, Object v) {
        return applyAndThen(func, post, t, u, v);
    }
}
