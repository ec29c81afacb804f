/*
 * Holds the one shared ReaderDataRepository that this package's Runnables use.
 */
package reader.repository;

/**
 * 数据仓库持有者（单例模式）
 *
 */
public abstract class RepositoryHolder {
    public static final ReaderDataRepository repository = new ReaderDataRepository(null);
}
