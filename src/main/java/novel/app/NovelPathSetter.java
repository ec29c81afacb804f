/*
 * Writes the resolved books directory into the shared NovelEnv.booksPath field.
 */
package novel.app;

public final class NovelPathSetter {
  public void setBooksPath(String actualPath) {
    NovelEnv.booksPath = actualPath;
  }
}
