package textmodel;

import callback.KeyValueCallback;

import java.util.List;

public interface KeyPathResolver {
    <T> void setValueCallback(T t, KeyValueCallback<T> callback);

    void resolveKeyPath(KeyPath keyPath, int i, List<KeyPath> list, KeyPath keyPath2);
}
