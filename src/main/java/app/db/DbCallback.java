/*
 * Callback that the database layer calls once a write has finished or been abandoned.
 */
package app.db;

public abstract interface DbCallback
{
  public abstract void onDone();
}
