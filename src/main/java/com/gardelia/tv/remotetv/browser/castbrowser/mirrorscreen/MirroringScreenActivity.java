/*
 * Screen that starts and stops mirroring the device screen as an MJPEG stream over the local
 * network. On create it binds to the ScreenRecorder service, which hands back a RecordingBinder
 * that the activity uses to query and control recording. In return the activity gives the service
 * an ActivityBinder so it can report when recording stops. The start button first asks the system
 * for screen-capture permission, and the granted result is passed to the binder before the service
 * is started. A static MjpegServer runs on its own thread and is restarted in onResume, and its
 * address is shown so it can be copied.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.mirrorscreen;

import app.telemetry.StatusBarUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity;
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityMirroringWebBrowserBinding;
import com.gardelia.tv.remotetv.browser.castbrowser.server.NetworkUtils;
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsChange;
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig;
import com.nlbn.ads.banner.BannerPlugin;
import com.nlbn.ads.util.Admob;
import com.nlbn.ads.util.ConsentHelper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class MirroringScreenActivity extends CastBaseActivity<ActivityMirroringWebBrowserBinding> {

    public static final String TAG = "TestMirror";
    /**
     * Request code used only to match the screen-capture result in onActivityResult.
     */
    private static final int REQUEST_RECORD = 59706;
    /**
     * Static, so the server and its thread outlive each activity instance; onResume replaces both
     * once the thread has finished.
     */
    private static MjpegServer mjpegServer = new MjpegServer();
    private static Thread serverThread = new Thread(mjpegServer);
    /**
     * Null until initData finds a running ScreenRecorder or the service connection delivers the
     * binder.
     */
    private ScreenRecorder.RecordingBinder recordingBinder;
    Intent serviceIntent;

    private MediaProjectionManager projectionManager;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            Log.e(TAG, "onServiceConnected: ");
            // Once stored here, the binder is used by the start button and onActivityResult;
            // setConnect gives the service a callback into this activity.
            recordingBinder = (ScreenRecorder.RecordingBinder) binder;
            ((ScreenRecorder.RecordingBinder) binder).setConnect(new ActivityBinder());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(TAG, "onServiceDisconnected: ");

        }
    };

    @Override
    public ActivityMirroringWebBrowserBinding viewBinding() {
        return ActivityMirroringWebBrowserBinding.inflate(LayoutInflater.from(this));
    }

    public void doBindService() {
        Log.e(TAG, "doBindService: ");
        serviceIntent = new Intent(this, ScreenRecorder.class);
        // BIND_AUTO_CREATE creates the service on bind, so a binder is available before recording
        // is ever started.
        bindService(serviceIntent, mConnection,
                Context.BIND_AUTO_CREATE);
    }

    public void doStartService(int resultCode, Intent data) {
        // Needs the service connection to have set recordingBinder. The capture result code and
        // intent are handed over before the service is started, so the service has them when it
        // begins.
        recordingBinder.setPreStart(resultCode, data);
        recordingBinder.setStart();
        // From API 26 on, a service launched this way must be started as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(this, serviceIntent);

        } else {
            startService(serviceIntent);
        }
    }

    public void doUnbindService() {
        Log.e(TAG, "doUnbindService: ");
        unbindService(mConnection);
    }

    @Override
    public void initData() {
        // If the service is still running from an earlier visit, its binder is taken at once, so
        // the button label matches its state before the connection callback arrives.
        if(ScreenRecorder.getInstance() != null) {
            recordingBinder = (ScreenRecorder.RecordingBinder) ScreenRecorder.getInstance().getRecordingBinder();
        }
        binding.tvIp.setText("http://" + NetworkUtils.getWifiIpAddress(this) + ":" + MjpegServer.port);
        if (recordingBinder != null && recordingBinder.isStarted()) {
            binding.buttonStart.setText(getResources().getString(ResourceIds.string.stop_mirroring));
        } else {
            binding.buttonStart.setText(getResources().getString(ResourceIds.string.start_mirroring));
        }
    }

    @Override
    public void initListener() {
        binding.icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.ipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", binding.tvIp.getText());
                clipboard.setPrimaryClip(clip);
                toast(getResources().getString(ResourceIds.string.copied_text));
            }
        });
        binding.buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When recording is running this stops the service. Otherwise it opens the system
                // capture-permission dialog, whose answer comes back to onActivityResult under
                // REQUEST_RECORD.
                if (recordingBinder != null && recordingBinder.isStarted()) {
                    toast("Stop Mirroring");
                    recordingBinder.stopService();
                } else {
                    toast("Start Mirroring");
                    projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
                    startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_RECORD);
                }
            }
        });
    }

    @Override
    public void initView() {
        Log.e(TAG, "initView: " + recordingBinder);
        setStatusBarHomeTransparent(this);
        // Top padding equal to the status bar height keeps the content below the transparent
        // status bar.
        binding.getRoot().setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bind here is paired with the unbind in onDestroy.
        doBindService();
        loadBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        doUnbindService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A thread still in the NEW state is started as is; one that has already run is replaced
        // together with its server.
        if (!serverThread.isAlive()) {
            // A stopped server's thread cannot run again, so a new server takes its place.
            if (serverThread.getState() != Thread.State.NEW) {
                mjpegServer = new MjpegServer();
                serverThread = new Thread(mjpegServer);
            }
            serverThread.start();
        }
        // Rechecked on each resume, so the banner hides if the subscription state changed after
        // onCreate.
        if (AdsChange.isCheckSub()) {
            binding.bannerAll.setVisibility(View.GONE);
        }
    }

    public void loadBanner() {
        // The banner is shown only when there is no subscription and the remote flag is true,
        // which is also the default if it is unset. Even then, ads are loaded only if consent
        // allows ad requests.
        if (AdsChange.isCheckSub() || !AdsConfig.Companion.getConfigBooleanWithKey(this, AdsConfig.Companion.is_load_banner_all(), true)) {
            binding.bannerAll.setVisibility(View.GONE);
        } else {
            if (ConsentHelper.getInstance(this).canRequestAds()) {
                BannerPlugin.Config bannerConfig = new BannerPlugin.Config();
                bannerConfig.defaultAdUnitId = getString(ResourceIds.string.banner_all);
                bannerConfig.defaultBannerType = BannerPlugin.BannerType.Adaptive;
                // The refresh rate in seconds comes from a remote config long, narrowed to int.
                bannerConfig.setDefaultRefreshRateSec((int) FirebaseRemoteConfig.getInstance().getLong(AdsConfig.Companion.getCb_fetch_interval()));
                Admob.getInstance().loadBannerPlugin(this, (ViewGroup) findViewById(ResourceIds.id.banner_all), (ViewGroup) findViewById(ResourceIds.id.shimmer), bannerConfig);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK) {
            // This guard keeps a second permission grant from starting recording again while it is
            // already running.
            if (!recordingBinder.isStarted()) {
                doStartService(resultCode, data);
                binding.buttonStart.setText(getResources().getString(ResourceIds.string.stop_mirroring));

            }
        }
    }

    /**
     * Callback handed to the service. recordingStart does nothing, and recordingStop stops the
     * server and resets the button.
     */
    public class ActivityBinder extends Binder {
        public void recordingStart() {
        }

        public void recordingStop() {
            Log.e(TAG, "recordingStop: ");
            // Stopping the server ends its thread, and the next onResume builds a new server.
            mjpegServer.stop();
            // The label is reset only if the binder reports that recording is no longer running.
            if (!recordingBinder.isStarted()) {
                binding.buttonStart.setText(getResources().getString(ResourceIds.string.start_mirroring));
            }
        }
    }
}
