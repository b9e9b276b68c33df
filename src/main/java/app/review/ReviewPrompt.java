package app.review;

import android.app.Activity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class ReviewPrompt {
    /**
     * Both callbacks are asynchronous. The second call runs only when task.isSuccessful() is true, and its
     * own result is ignored.
     */
    public static void requestReview(final Activity activity) {
        final ReviewManager manager = ReviewManagerFactory.create(activity);

        //这个任务表示一个异步操作。
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                manager.launchReviewFlow(activity, task.getResult()).addOnCompleteListener(flow -> {

                });
            }
        });
    }
}
