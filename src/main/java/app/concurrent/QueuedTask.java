package app.concurrent;

/**
 * A named unit of work for a task queue.
 */
public abstract class QueuedTask {
  public final String name;
  public final boolean cancelable;

  public QueuedTask(String name, boolean cancelable) {
    this.name = name;
    this.cancelable = cancelable;
  }

  /** Runs the task once; returns the delay in nanoseconds until it runs again, or -1 for never. */
  public abstract long execute();
}
