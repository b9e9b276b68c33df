/*
 * Base class for a unit of work: execute passes the stored input to process, and subclasses report
 * through the stored listener.
 */
package app.task;

public abstract class Task<R extends Task.Input, O extends Task.Output> {

    public Listener<O> listener;
    public R input;

    public final void execute() {
        process(input);
    }

    public void setListener(Listener<O> listener) {
        this.listener = listener;
    }

    public void setInput(R input) {
        this.input = input;
    }

    /**
     * Runs on whatever thread calls execute; results reach callers only if the implementation
     * calls listener.
     */
    public abstract void process(R input);

    public interface Input {// 对入参的包装

    }

    public interface Listener<O extends Output> {// 感知任务执行的监听
        void onResult(O result);

        void onComplete();
    }

    public interface Output {// 对输出结果的包装

    }
}
