package app.review;

import android.app.Activity;

import d.e.b.b.a.f.a;
import d.e.b.b.a.f.b_2;

public class ReviewPrompt {
    /**
     * Both callbacks are asynchronous. The second call runs only when task.g() is true, and its
     * own result is ignored.
     */
    public static void requestReview(final Activity activity) {
        final a manager = b_2.a(activity);

        //这个任务表示一个异步操作。
        manager.b().a(task -> {
            if (task.g()) {
                manager.a(activity, task.e()).a(flow -> {

                });
            }
        });
    }
}
