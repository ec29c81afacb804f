/*
 * Supplies a value on demand, so implementations can create it on first use.
 */
package app.novel.tabs;

// 延迟获取视图
public interface LazyView<T> {
    T get();
}
