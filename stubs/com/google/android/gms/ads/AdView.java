/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry): a placeholder banner view
 * showing "Ad" on a solid background, sized to its AdSize; loading always succeeds on the main
 * looper and a tap is reported as a click.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener adListener;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFFFF8F00);
        setClickable(true);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setAdSize(AdSize size) {
        adSize = size;
        requestLayout();
    }

    /**
     * Ignores the id, unlike the SDK, which stores it and requires it before loadAd.
     */
    public void setAdUnitId(String id) {
    }

    /** Reports the ad as loaded on the main looper. */
    public void loadAd(AdRequest request) {
        // Always reports a load without fetching anything, unlike the SDK, which requests an ad
        // and can call onAdFailedToLoad instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        AdListener listener = adListener;
        if (listener != null) {
            listener.onAdClicked();
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdSize size = adSize;
        if (size == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int w = Math.round(size.getWidth() * density);
        int h = Math.round(size.getHeight() * density);
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }
}
