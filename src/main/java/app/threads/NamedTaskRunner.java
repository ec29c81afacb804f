/*
 * AsyncTask that runs a NamedTask's runnable at background thread priority, with the worker thread
 * named after the task.
 */
package app.threads;

import android.os.AsyncTask;
import android.text.TextUtils;

public class NamedTaskRunner extends AsyncTask<NamedTask, Object, Object> {

	@Override
	public Object doInBackground(NamedTask... params) {
		
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		
		try{
			
			// Only the first task is run. A null task or runnable does nothing, and an empty name
			// falls back to "noname".
			if(params[0]!=null && params[0].runnable !=null){
				
				String name = !TextUtils.isEmpty(params[0].name) ? params[0].name : "noname";
				
				Thread.currentThread().setName(name);
				
				params[0].runnable.run();
			}
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return null;
	}
}
