package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import novel.util.BaseTask;
import novel.util.NameValuePair;
import novel.util.TaskParser;
import novel.util.TaskRequest;
import novel.util.TaskResponse;

/**
 * Sends one report (a JSON string built by recommend.ReportManager) to the novel server as the
 * "data" param of a "report" request; the answer carries nothing the app reads.
 */
public class ReportTask extends BaseTask<Object> implements TaskParser<Object> {
    public final String content;

    public ReportTask(String content) {
        super("report", 0);
        this.content = content;
    }

    /** Starts the request in the background; false when it cannot start (no network). */
    public boolean execute() {
        return executeAsync();
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> list = new ArrayList<NameValuePair<?>>(1);
        list.add(new NameValuePair<String>("data", content));
        return list;
    }

    @Override
    public TaskParser<Object> createParser() {
        return this;
    }

    @Override
    public Object parse(TaskRequest request, TaskResponse dataset) {
        return null;
    }
}
