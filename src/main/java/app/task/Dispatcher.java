/*
 * Runs a Task on a TaskExecutor and routes the task's listener calls back through the same
 * executor's post methods. runTask sets the input, wraps the caller's listener in
 * DispatchingListener, then hands task.execute to the executor. So process runs there, while
 * results and completion reach the caller through postResult and postComplete.
 */
package app.task;

import androidx.annotation.NonNull;

public class Dispatcher {

    public class DispatchingListener<O extends Task.Output> implements Task.Listener<O> {//代理

//目的是将收到的回调，从子线程抛回到UI线程进行

        public final Task.Listener<O> delegate;
        public final Dispatcher dispatcher;

        public DispatchingListener(Task.Listener<O> delegate, Dispatcher dispatcher) {
            this.delegate = delegate;
            this.dispatcher = dispatcher;
        }

        @Override
        public void onComplete() {
            deliverComplete(dispatcher, delegate);
        }

        @Override
        public void onResult(O result) {
            deliverResult(dispatcher, result, delegate);
        }
    }


    /**
     * Created lazily by getInstance with a HandlerExecutor, so callbacks land on the looper of the
     * thread that first calls it.
     */
    public static Dispatcher instance;
    public TaskExecutor executor;

    public static Dispatcher getInstance() {
        if (instance == null) {
            instance = new Dispatcher(new HandlerExecutor());

        }

        return instance;
    }

    public Dispatcher(@NonNull TaskExecutor executor) {
        this.executor = executor;
    }

    public <T extends Task.Input, R extends Task.Output> void runTask(Task<T, R> task, T input,
                                                                      Task.Listener<R> callback) {
        // Input and listener are set before execution because execute reads them; running the same
        // Task again overwrites both.
        task.setInput(input);
        task.setListener(new DispatchingListener<>(callback, this));
        executor.execute(task::execute);
    }

    public final <V extends Task.Output> void postComplete(Task.Listener<V> listener) {
        executor.postComplete(listener);
    }

    public final <V extends Task.Output> void postResult(V result, Task.Listener<V> listener) {
        executor.postResult(result, listener);
    }

    public static <V extends Task.Output> void deliverResult(Dispatcher dispatcher, V result, Task.Listener<V> listener) {
        dispatcher.postResult(result, listener);
    }

    public static <V extends Task.Output> void deliverComplete(Dispatcher dispatcher, Task.Listener<V> listener) {
        dispatcher.postComplete(listener);
    }

}
