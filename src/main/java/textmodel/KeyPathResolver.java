/*
 * Operations a resolver attached to a KeyPath provides: setting value callbacks and resolving key
 * paths.
 */
package textmodel;

import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public interface KeyPathResolver {
    <T> void setValueCallback(T t, LottieValueCallback<T> callback);

    void resolveKeyPath(KeyPath keyPath, int i, List<KeyPath> list, KeyPath keyPath2);
}
