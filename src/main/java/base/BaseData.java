package base;

/**
 * The plain base of the parsed data models (e.g. app.novel.Catalog); it adds nothing of its own.
 */
public abstract class BaseData {
}
