/*
 * Plain holder pairing a Runnable with the name NamedTaskRunner gives the thread that runs it.
 */
package app.threads;

public class NamedTask {
	public Runnable runnable;
	public String name;
	
}
