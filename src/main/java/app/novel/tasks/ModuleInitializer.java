/*
 * Empty class with no fields or methods; it holds no behavior.
 */
package app.novel.tasks;

public class ModuleInitializer {
}
