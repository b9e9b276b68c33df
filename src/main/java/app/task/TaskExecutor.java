/*
 * Abstracts where task bodies run and where listener callbacks are posted.
 */
package app.task;

public interface TaskExecutor {
    <V extends Task.Output> void postComplete(Task.Listener<V> listener);

    <V extends Task.Output> void postResult(V result, Task.Listener<V> listener);

    void execute(Runnable task);
}
