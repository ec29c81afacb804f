/*
 * Builds a task's result from the parsed envelope and its selected dataset.
 */
package novel.util;

public interface TaskParser<T> {
  T parse(TaskRequest request, TaskResponse dataset);
}
