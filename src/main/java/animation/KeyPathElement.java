/*
 * Lets an element in the tree receive value callbacks for properties and take part in resolving
 * key paths against its children.
 */
package animation;

import java.util.List;

import anim.keyframes.ValueCallback;

public interface KeyPathElement {
    <T> void addValueCallback(T property, ValueCallback<T> cb);

    void resolveKeyPath(KeyPath keyPath, int match, List<KeyPath> list, KeyPath currentPartialKeyPath);
}
