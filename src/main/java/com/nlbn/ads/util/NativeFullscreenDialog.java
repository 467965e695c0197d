/*
 * Shows a native ad in a full-screen dialog that cannot be cancelled. The only way out is a close
 * button. The constructor sets up the window, places the ad view in its container and hands the ad
 * to Admob to fill in. Calling show starts a five-second countdown on the label and makes the
 * close button visible when the countdown ends.
 */
package com.nlbn.ads.util;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nlbn.ads.R;

public class NativeFullscreenDialog extends Dialog {
    public static final int INITIAL_STATE = 0;
    public final ImageView closeButton;
    public final TextView adLabel;

    public NativeFullscreenDialog(Context context, NativeAd nativeAd, com.nlbn.ads.util.OnDismissListener onDismissListener) {
        super(context, R.style.NativeFullScreenDialog);
        // Back presses and taps outside are both ignored. The dialog closes only through the close
        // button's DismissClickListener, which gets this dialog and the caller's listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.native_fullscreen_dialog);
        FrameLayout adMediumContainer = findViewById(R.id.nativeAdContainer);
        closeButton = findViewById(R.id.closeAdButton);
        adLabel = findViewById(R.id.adLabel);
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_native_fullscreen, null);

        // Clears whatever the container already held before the ad view is attached.
        adMediumContainer.removeAllViews();
        adMediumContainer.addView(adView);

        // Push the ad to the view
        Admob.getInstance().pushAdsToViewCustom(nativeAd, adView);

        closeButton.setOnClickListener(new DismissClickListener(this, onDismissListener));
    }

    @Override
    public final void show() {
        // Each call to show starts its own timer, which ticks once per second for five seconds and
        // then runs onFinish.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds the remaining time down, so 3400 ms left shows "Ad (3)".
                adLabel.setText("Ad (" + (millisUntilFinished / 1000) + ")");
            }

            @Override
            public void onFinish() {
                closeButton.setVisibility(View.VISIBLE);
                adLabel.setText("Ad");
            }
        }.start();

        // Enable immersive mode
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        super.show();
    }

}
