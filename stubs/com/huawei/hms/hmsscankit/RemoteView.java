/**
 * Stand-in for the Huawei HMS Scan Kit (not served by any public registry): the camera is a
 * device, so the scan view is a plain FrameLayout that keeps its lifecycle, torch and pause state.
 * The camera side is {@link #deliverResult}, which hands found codes to the callback while
 * scanning is live.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private boolean created;
    private boolean started;
    private boolean paused;
    private boolean lightOn;
    private OnResultCallback callback;

    private RemoteView(Activity activity) {
        super(activity);
    }

    /** The scan area and code formats only steer a real camera; the stand-in keeps the activity. */
    public static class Builder {
        private Activity activity;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        public Builder setFormat(int format, int... more) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
    }

    /** Starts the camera; has no effect before onCreate or after onDestroy. */
    public void onStart() {
        started = created;
    }

    /**
     * Empty here, unlike Scan Kit, where onResume and onPause resume and pause the camera preview.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
        started = false;
    }

    /** Ends everything: lifecycle, torch, pause flag and the result callback. */
    public void onDestroy() {
        created = false;
        started = false;
        paused = false;
        lightOn = false;
        callback = null;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    /** Toggles the torch and returns the new state. */
    public boolean switchLight() {
        // Only flips a flag; Scan Kit switches the device flashlight.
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
