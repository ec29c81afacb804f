/*
 * Holds the two functions only and hands both applying and further chaining to static helpers in
 * TriFunctionOperators, so the behaviour lives there and this class is just the stored pair.
 */
package app.failable;

import java.util.function.Function;

import org.apache.commons.lang3.function.TriFunction;

/**
 * The three arguments go to func, and its result goes to post.
 */
public final class AndThenTriFunction implements TriFunction {

    public final TriFunction func;
    public final Function post;

    public AndThenTriFunction(TriFunction func, Function post) {
        this.func = func;
        this.post = post;
    }

    @Override
    public TriFunction andThen(Function after) {
        // The whole object is handed to the helper as the function to extend, so the new step is
        // added to the func-then-post pair.
        return TriFunctionOperators.andThen(this, after);
    }

    @Override
    public final Object apply(Object t, Object u, Object v) {
        return TriFunctionOperators.applyAndThenDirect(func, post, t, u, v);
    }
}
