/**
 * Stand-in for the Huawei HMS Scan Kit (not served by any public registry): the camera scan view
 * as a plain FrameLayout that tracks its lifecycle, torch and pause state. The camera side is
 * {@link #deliverResult}, which hands found codes to the callback while scanning is live.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private final Rect boundingBox;
    private final int[] formats;

    private boolean created;
    private boolean started;
    private boolean resumed;
    private boolean paused;
    private boolean lightOn;
    private OnResultCallback callback;

    private RemoteView(Activity activity, Rect boundingBox, int[] formats) {
        super(activity);
        this.boundingBox = boundingBox == null ? null : new Rect(boundingBox);
        this.formats = formats;
    }

    public static class Builder {
        private Activity activity;
        private Rect boundingBox;
        private int[] formats = {0};

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            this.boundingBox = rect;
            return this;
        }

        public Builder setFormat(int format, int... more) {
            int[] all = new int[1 + (more == null ? 0 : more.length)];
            all[0] = format;
            if (more != null) {
                System.arraycopy(more, 0, all, 1, more.length);
            }
            formats = all;
            return this;
        }

        public RemoteView build() {
            if (activity == null) {
                throw new IllegalStateException("RemoteView.Builder needs an Activity (setContext)");
            }
            return new RemoteView(activity, boundingBox, formats);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
    }

    /** Starts the camera; has no effect before onCreate or after onDestroy. */
    public void onStart() {
        if (created) {
            started = true;
        }
    }

    public void onResume() {
        if (started) {
            resumed = true;
        }
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
        resumed = false;
        started = false;
    }

    /** Ends everything: lifecycle, torch, pause flag and the result callback. */
    public void onDestroy() {
        created = false;
        started = false;
        resumed = false;
        paused = false;
        lightOn = false;
        callback = null;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    /** Toggles the torch and returns the new state. */
    public boolean switchLight() {
        lightOn = !lightOn;
        return lightOn;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public void pauseContinuouslyScan() {
        paused = true;
    }

    public void resumeContinuouslyScan() {
        paused = false;
    }

    /**
     * What the camera does when it sees codes: hands them to the callback only while the view is
     * started, not paused and a callback is set. Returns whether they were handed on.
     */
    public boolean deliverResult(HmsScan... results) {
        OnResultCallback cb = callback;
        if (!started || paused || cb == null) {
            return false;
        }
        cb.onResult(results);
        return true;
    }
}
