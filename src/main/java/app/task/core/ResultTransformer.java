package app.task.core;

/**
 * One step in a chain that turns the previous result into the next one.
 */
public abstract class ResultTransformer {

    /**
     * 自定义任务接收上一个任务的结果后，处理数据并产出新的数据交给下一个任务处理
     *
     * @param result 收到上一个任务传递过来的结果
     * @return 返回新的结果交给下一个任务处理
     */
    public abstract TaskResult transform(TaskResult result);
}
