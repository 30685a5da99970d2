package app.concurrent;

/**
 * A unit of work for a task queue; its name and cancelable flag are not read by anything here.
 */
public abstract class QueuedTask {

  public QueuedTask(String name, boolean cancelable) {
  }

  /** Runs the task once; returns the delay in nanoseconds until it runs again, or -1 for never. */
  public abstract long execute();
}
