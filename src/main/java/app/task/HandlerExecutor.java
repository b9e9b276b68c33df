/*
 * Runs tasks on a small thread pool and posts listener callbacks to a Handler.
 */
package app.task;

import android.os.Handler;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HandlerExecutor implements TaskExecutor {
    /**
     * The no-argument Handler binds to the looper of the constructing thread, and every callback
     * runs there.
     */
    public final Handler mainHandler = new Handler();
    /**
     * With an unbounded queue, extra work waits instead of growing the pool, so at most two tasks
     * run at once.
     */
    public final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
            2,
            4,
            30,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>()
    );

    @Override
    public <V extends Task.Output> void postComplete(Task.Listener<V> listener) {
        // A null listener drops the completion without notice, as postResult drops the result.
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onComplete();
            }
        });
    }

    @Override
    public <V extends Task.Output> void postResult(V result, Task.Listener<V> listener) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onResult(result);
            }
        });
    }

    @Override
    public void execute(Runnable task) {
        threadPool.execute(task);
    }
}
