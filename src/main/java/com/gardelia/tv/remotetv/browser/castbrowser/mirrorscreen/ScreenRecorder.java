/*
 * Runs a foreground service that captures the screen through a MediaProjection into an ImageReader
 * and keeps the most recent encoded frame in a static byte array, which other code reads through
 * getJpegFrame. A client binds and calls RecordingBinder.setPreStart with the projection
 * permission result, then calls setStart. actionStart creates the notification channel and marks
 * the service running, and screenRecordingStart builds the virtual display and the ongoing
 * notification. Each frame reaches ImageAvailableListener, which throttles it, rebuilds the
 * display on rotation, copies the pixels and hands them to Utils for encoding before publishing
 * them. A stop can come from the notification action, an ACTION_STOP intent or the binder, and it
 * tears down the projection and reader and stops the service.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.mirrorscreen;



import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.Icon;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;

import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ScreenRecorder extends Service {
    /**
     * Set on every onStartCommand and never cleared, so getInstance returns the most recently
     * started service object, or null before any start command.
     */
    private static ScreenRecorder INSTANCE = null;
    /**
     * Used as the minimum gap in milliseconds between accepted frames, not as a count per second.
     * With 40, a frame arriving 30 ms after the previous accepted one is dropped, which gives at
     * most about 25 frames per second.
     */
    public static int fps = 40;
    private static final String TAG = "ScreenRecorder";
    private static final int ORIENTATION_0 = 0;
    private static final int ORIENTATION_270 = 1;
    private static final int ORIENTATION_90 = 3;
    private static String appName = "com.example.recorder";
    /**
     * The action strings are built by concatenation when the class loads. Intents sent to this
     * service must carry these exact values to be dispatched in onStartCommand.
     */
    public static String ACTION_START = appName + ".START_RECORDING";
    public static String ACTION_STOP = appName + ".STOP_RECORDING";
    public static String ACTION_MORE = appName + ".MORE";
    public static String ACTION_ACTIVITY_FINISHED_FILE = appName + ".ACTIVITY_FINISHED_FILE";
    private static String NOTIFICATIONS_RECORDING_CHANNEL = "notifications";
    private static int NOTIFICATION_RECORDING_ID = 7023;
    private static int NOTIFICATION_RECORDING_FINISHED_ID = 7024;
    /**
     * Holds the latest encoded frame and is shared across threads. It is null until the first
     * frame is published, and it is replaced as a whole under frameLock's write lock rather than
     * changed in place.
     */
    private static byte[] jpegFrame;
    private static ReentrantReadWriteLock frameLock = new ReentrantReadWriteLock();
    private final IBinder recordingBinder = new RecordingBinder();
    /**
     * Gates frame handling in ImageAvailableListener and is what RecordingBinder.isStarted
     * reports. It is set true in actionStart before the display exists and set false at the start
     * of screenRecordingStop.
     */
    public boolean runningService = false;
    ImageReader imageReader;
    private VirtualDisplay virtualDisplay;
    /**
     * Elapsed-realtime milliseconds at which the current recording started; used to back-date the
     * notification chronometer.
     */
    private long timeStart = 0;
    private long timeRecorded = 0;
    private boolean recordMicrophone = false;
    private boolean isPaused = false;
    private NotificationManager recordingNotificationManager;
    private MirroringScreenActivity.ActivityBinder activityBinder = null;
    private MediaProjection mediaProjection;
    /**
     * Counts frames that were encoded and published. Together with oldCountImage it yields the
     * per-second frame count logged in the listener.
     */
    private int imagesProduced = 0;
    private int displayWidth;
    private int displayHeight;
    /**
     * Holds the last Display.getRotation value seen. If the next frame sees a different rotation,
     * the reader and virtual display are rebuilt.
     */
    private int currenOrientation = ORIENTATION_0;
    /**
     * Wall-clock milliseconds of the last accepted frame, compared against fps for throttling.
     */
    private long timeUpdate = 0;
    /**
     * The permission result code, and the data intent below, come from setPreStart. Both go to
     * MediaProjectionManager.getMediaProjection, so they must be set before recording starts.
     */
    private int result;
    private Intent data;
    /**
     * Timestamp string, to the second, of the last frame-rate log line.
     */
    private String oldTime = "";
    private int oldCountImage = 0;

    /**
     * These static accessors let the listener and the anonymous classes read and write instance
     * fields; they perform no checks.
     */
    public static int getCurrenOrientation(ScreenRecorder screenRecorder) {
        return screenRecorder.currenOrientation;
    }

    public static Intent getData(ScreenRecorder screenRecorder) {
        return screenRecorder.data;
    }

    public static int getDisplayHeight(ScreenRecorder screenRecorder) {
        return screenRecorder.displayHeight;
    }

    public static int getDisplayWidth(ScreenRecorder screenRecorder) {
        return screenRecorder.displayWidth;
    }

    public static int getImagesProduced(ScreenRecorder screenRecorder) {
        return screenRecorder.imagesProduced;
    }

    public static MediaProjection getMediaProjection(ScreenRecorder screenRecorder) {
        return screenRecorder.mediaProjection;
    }

    public static int getOldCountImage(ScreenRecorder screenRecorder) {
        return screenRecorder.oldCountImage;
    }

    public static String getOldTime(ScreenRecorder screenRecorder) {
        return screenRecorder.oldTime;
    }

    public static int getResult(ScreenRecorder screenRecorder) {
        return screenRecorder.result;
    }

    public static long getTimeUpdate(ScreenRecorder screenRecorder) {
        return screenRecorder.timeUpdate;
    }

    public static void setCurrenOrientation(ScreenRecorder screenRecorder, int orientation) {
        screenRecorder.currenOrientation = orientation;
    }

    public static void setData(ScreenRecorder screenRecorder, Intent intent) {
        screenRecorder.data = intent;
    }

    public static void setImagesProduced(ScreenRecorder screenRecorder, int imagesProduced) {
        screenRecorder.imagesProduced = imagesProduced;
    }

    public static void setMediaProjection(ScreenRecorder screenRecorder, MediaProjection mediaProjection) {
        screenRecorder.mediaProjection = mediaProjection;
    }

    public static void setOldCountImage(ScreenRecorder screenRecorder, int oldCountImage) {
        screenRecorder.oldCountImage = oldCountImage;
    }

    public static void setOldTime(ScreenRecorder screenRecorder, String oldTime) {
        screenRecorder.oldTime = oldTime;
    }

    public static void setResult(ScreenRecorder screenRecorder, int resultCode) {
        screenRecorder.result = resultCode;
    }

    public static void setTimeUpdate(ScreenRecorder screenRecorder, long timeUpdate) {
        screenRecorder.timeUpdate = timeUpdate;
    }

    public static void startScreenRecording(ScreenRecorder screenRecorder) {
        screenRecorder.screenRecordingStart();
    }

    /**
     * Notifies the bound activity and records the start time. It then either builds the capture
     * pipeline with the existing projection or schedules a retry, and finally shows the ongoing
     * recording notification. When no projection exists yet, the notification is still posted now.
     * The retry calls this method again once a projection exists, which posts the notification a
     * second time.
     */
    private void screenRecordingStart() {
        MirroringScreenActivity.ActivityBinder binder = this.activityBinder;
        if (binder != null) {
            binder.recordingStart();
        }
        this.timeStart = SystemClock.elapsedRealtime();
        if (this.mediaProjection == null) {
            // Obtain the projection a little later and restart once it is available
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ScreenRecorder.getMediaProjection(ScreenRecorder.this) == null) {
                        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) ScreenRecorder.this.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                        ScreenRecorder.setMediaProjection(ScreenRecorder.this, mediaProjectionManager.getMediaProjection(ScreenRecorder.getResult(ScreenRecorder.this), ScreenRecorder.getData(ScreenRecorder.this)));
                        Log.e(ScreenRecorder.TAG, "screenRecordingStart: " + ScreenRecorder.getMediaProjection(ScreenRecorder.this) + "  " + mediaProjectionManager + "  ");
                        // The callback is registered before the recursive call creates the virtual
                        // display, because recent platform versions require a registered callback
                        // before createVirtualDisplay.
                        ScreenRecorder.getMediaProjection(ScreenRecorder.this).registerCallback(new MediaProjection.Callback() {
                            @Override
                            public void onStop() {
                            }
                        }, new Handler(Looper.getMainLooper()));
                        ScreenRecorder.startScreenRecording(ScreenRecorder.this);
                    }
                }
            }, 500);
        }

        if (this.mediaProjection != null) {

            // Width takes the system height and height takes the system width. On a portrait
            // device of 1080x2400 pixels, the buffer and the display are therefore 2400 wide and
            // 1080 high.
            displayWidth = Resources.getSystem().getDisplayMetrics().heightPixels;
            displayHeight = Resources.getSystem().getDisplayMetrics().widthPixels;
            @SuppressLint("WrongConstant")
            int dpi = this.getResources().getDisplayMetrics().densityDpi;
            // With two buffered images, the reader can hold a newer frame while one is still in
            // use. Every acquired image must be closed, because acquiring beyond two unclosed
            // images fails.
            imageReader = ImageReader.newInstance(this.displayWidth, this.displayHeight, PixelFormat.RGBA_8888, 2 /*images buffered*/);
            // With a null handler, frame callbacks run on this thread's looper.
            imageReader.setOnImageAvailableListener(new ImageAvailableListener(), null);

            // The virtual display renders the projected screen into the reader's surface at the
            // device density, and each rendered frame then arrives at ImageAvailableListener.
            virtualDisplay = mediaProjection.createVirtualDisplay("ScreenStreamVirtualDisplay", this.displayWidth, this.displayHeight, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, this.imageReader == null ? null : this.imageReader.getSurface(), null /*Callbacks*/, null /*Handler*/);
        }

        Intent intent = new Intent(this, ScreenRecorder.class);

        intent.setAction(ACTION_STOP);
        // The stop action comes back into this service through onStartCommand with ACTION_STOP.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 67108864);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Log.e(TAG, "screenRecordingStart: ");
            Icon iconPlay64 = Icon.createWithResource(this, ResourceIds.drawable.ic_arrange_grid);

            Icon iconNotification =
                    Icon.createWithResource(this, ResourceIds.drawable.ic_arrange_grid);
            Icon icon = Icon.createWithResource(this, ResourceIds.drawable.ic_arrange_grid);

            String string = getString(ResourceIds.string.notifications_stop);
            Notification.Action.Builder builder = new Notification.Action.Builder(iconPlay64, string, pendingIntent);
            intent = new Intent(this, ScreenRecorder.class);
            intent.setAction(ACTION_MORE);
            // Uses the channel created in actionStart, and its action button fires the stop
            // intent.
            Notification.Builder notificationBuilder = NotificationHelper2.createNotificationBuilder(this, NOTIFICATIONS_RECORDING_CHANNEL)
                    .setContentTitle(getString(ResourceIds.string.recording_started_title))
                    .setContentText(getString(ResourceIds.string.recording_started_text))
                    .setTicker(getString(ResourceIds.string.recording_started_text))
                    .setSmallIcon(iconNotification)
                    .setLargeIcon(icon)
                    .setUsesChronometer(true)
                    .setWhen(System.currentTimeMillis() - (SystemClock.elapsedRealtime() - this.timeStart))
                    .setOngoing(true).addAction(builder.build());
            // Promotes the service to the foreground with the ongoing notification, which keeps it
            // running while capture continues.
            startForeground(NOTIFICATION_RECORDING_ID, notificationBuilder.build());
        } else {
            // Below O, the compat builder is used with the launcher icon, and the notification is
            // posted with ID 0 instead of entering the foreground.
            NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(ResourceIds.drawable.ic_play,
                    getString(ResourceIds.string.notifications_stop), pendingIntent);
            Bitmap bitmapLargeIcon = BitmapFactory.decodeResource(getResources(), ResourceIds.mipmap.ic_launcher_round);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATIONS_RECORDING_CHANNEL);
            notificationBuilder.setContentTitle(getString(ResourceIds.string.recording_started_title));
            notificationBuilder.setContentText(getString(ResourceIds.string.recording_started_text));
            notificationBuilder.setTicker(getString(ResourceIds.string.recording_started_text));
            notificationBuilder.setSmallIcon(ResourceIds.mipmap.ic_launcher_round);
            notificationBuilder.setLargeIcon(bitmapLargeIcon);
            notificationBuilder.setUsesChronometer(true);
            notificationBuilder.setWhen(System.currentTimeMillis() - (SystemClock.elapsedRealtime() - this.timeStart));
            notificationBuilder.setOngoing(true);
            NotificationCompat.Action stopAction = actionBuilder.build();
            notificationBuilder.addAction(stopAction);
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(NotificationHelper2.createNotificationChannel(NOTIFICATIONS_RECORDING_CHANNEL, getString(ResourceIds.string.notifications_channel)));
            }

            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    /**
     * Resets recording state first, so the frame listener ignores any frame still in flight, and
     * tells the bound activity. On O and above it posts the finished notification and leaves the
     * foreground; below O it cancels all of this app's notifications. It then stops the projection
     * and the reader, and finally the service.
     */
    private void screenRecordingStop() {
        this.timeStart = 0;
        this.timeRecorded = 0;
        this.isPaused = false;
        this.runningService = false;
        Log.e(TAG, "screenRecordingStop: " + this.activityBinder);
        MirroringScreenActivity.ActivityBinder binder = this.activityBinder;
        if (binder != null)
            binder.recordingStop();


        final Intent intent = new Intent(this, ScreenRecorder.class);
        intent.setAction(ACTION_ACTIVITY_FINISHED_FILE);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 67108864);

        Icon iconStop = Icon.createWithResource(this, ResourceIds.drawable.ic_arrange_grid);

        Icon iconNotification =
                Icon.createWithResource(this, ResourceIds.drawable.ic_arrange_grid);

        int notifyID;
        Notification.Builder notificationStop;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifyID = NOTIFICATION_RECORDING_FINISHED_ID;
            notificationStop = NotificationHelper2.createNotificationBuilder(this, NOTIFICATIONS_RECORDING_CHANNEL).setContentTitle(this.getString(ResourceIds.string.recording_finished_title)).setContentText(this.getString(ResourceIds.string.recording_finished_text)).setContentIntent(pendingIntent).setSmallIcon(iconStop).setLargeIcon(iconNotification).setAutoCancel(true);
            // recordingNotificationManager is assigned in actionStart, so this path expects
            // actionStart to have run first.
            this.recordingNotificationManager.notify(notifyID, notificationStop.build());
            // STOP_FOREGROUND_REMOVE drops the ongoing notification. The finished notification
            // posted above has its own ID and stays.
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        } else {
            final NotificationManagerCompat notificationManagerCompat =
                    NotificationManagerCompat.from(this);
            notificationManagerCompat.cancelAll();
            stopService(new Intent(this, ScreenRecorder.class));
        }
        if (mediaProjection != null) {
            // Stopping the projection ends capture. The field is nulled so that a later start
            // obtains a fresh projection through the retry path.
            mediaProjection.stop();
            mediaProjection = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        stopSelf();
    }

    public static void stopScreenRecording(ScreenRecorder screenRecorder) {
        screenRecorder.screenRecordingStop();
    }

    public static void publishJpegFrame(ByteArrayOutputStream byteArrayOutputStream) {
        setJpegFrame(byteArrayOutputStream);
    }

    /**
     * Formats the time as HH:mm:ss with a new formatter on each call. Frames within the same
     * second get equal strings, which is how the listener detects a new second.
     */
    public static String getCurrentTimeStamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        return simpleDateFormat.format(new Date());
    }

    public static ScreenRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * The read lock only guards reading the reference. Callers receive the shared array itself, or
     * null before the first frame.
     */
    public static byte[] getJpegFrame() {
        try {
            frameLock.readLock().lock();
            byte[] b = jpegFrame;
            return b;
        } finally {
            frameLock.readLock().unlock();
        }
    }

    /**
     * toByteArray yields a new array, so a reader holding an older frame keeps a consistent copy
     * while this reference is replaced under the write lock.
     */
    private static void setJpegFrame(ByteArrayOutputStream byteArrayOutputStream) {
        Log.e("TAG", "setJpegFrame: ");
        try {
            frameLock.writeLock().lock();
            jpegFrame = byteArrayOutputStream.toByteArray();
        } finally {
            frameLock.writeLock().unlock();
        }
    }

    /**
     * The stored activity binder receives the recordingStart and recordingStop calls, and
     * actionDisconnect clears it so later events are not delivered.
     */
    public void actionConnect(MirroringScreenActivity.ActivityBinder activityBinder) {
        this.activityBinder = activityBinder;
    }

    public void actionDisconnect() {
        this.activityBinder = null;
    }

    /**
     * The recording channel is created only on O and above, and only when it is missing, because
     * the app cannot change the settings of an existing channel. The service is then marked
     * running before capture starts, so the first frames are accepted.
     */
    public void actionStart() {
        Log.e(TAG, "actionStart: ");
        recordingNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && recordingNotificationManager.getNotificationChannel(NOTIFICATIONS_RECORDING_CHANNEL) == null) {
            NotificationHelper2.placeholderSetup();
            NotificationChannel runningChannel = NotificationHelper2.createNotificationChannel(NOTIFICATIONS_RECORDING_CHANNEL, getString(ResourceIds.string.notifications_channel));
            NotificationHelper2.enableChannelLights(runningChannel);
            NotificationHelper2.setChannelLightColor(runningChannel);
            NotificationHelper2.setChannelShowBadge(runningChannel);
            NotificationHelper2.enableChannelVibration(runningChannel);
            recordingNotificationManager.createNotificationChannel(runningChannel);
        }
        this.runningService = true;
        screenRecordingStart();
    }

    public MirroringScreenActivity.ActivityBinder getActivityBinder() {
        return this.activityBinder;
    }

    public IBinder getRecordingBinder() {
        return this.recordingBinder;
    }

    @Override
    // android.app.Service
    public IBinder onBind(Intent intent) {
        // Bound clients get the RecordingBinder, which is a control path alongside start intents.
        return this.recordingBinder;
    }

    @Override  // android.app.Service
    public void onDestroy() {
        super.onDestroy();
    }

    @Override  // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        INSTANCE = this;
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals(ACTION_START)) {
                actionStart();
            } else if (intent.getAction().equals(ACTION_STOP)) {

                screenRecordingStop();
            } else if (intent.getAction().equals(ACTION_MORE)) {


            }
        } else if (!this.runningService) {
            Toast.makeText(this, ResourceIds.string.error_recorder_failed, Toast.LENGTH_SHORT).show();
            stopSelf();
        }
        return START_STICKY;
    }

    /**
     * Throttles, handles rotation, copies and encodes each captured frame on the reader's callback
     * thread. Any exception is printed and that frame is dropped, so one failure does not stop
     * later frames.
     */
    public class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
        @Override
        public void onImageAvailable(ImageReader reader) {
            // Frames that arrive after a stop are ignored without being acquired.
            if (!runningService) {
                return;
            }
            try {
                // Reads from the current field rather than from the reader argument, so after a
                // rotation rebuild it uses the new reader.
                Image image = imageReader.acquireLatestImage();
                if (image != null) {
                    long now = System.currentTimeMillis();
                    // Skip frames that arrive sooner than the fps interval
                    if (now - getTimeUpdate(ScreenRecorder.this) < fps) {
                        image.close();
                        return;
                    }
                    ScreenRecorder.setTimeUpdate(ScreenRecorder.this, now);
                    WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    Display display = windowManager.getDefaultDisplay();
                    int rotation = display.getRotation();
                    ImageReader previousReader = null;
                    // On a rotation change, a fresh reader and virtual display are built with the
                    // same width and height. The old reader is kept in previousReader so that the
                    // image acquired from it stays valid until its pixels are copied.
                    if (rotation != currenOrientation) {
                        @SuppressLint("WrongConstant")
                        int dpi = ScreenRecorder.this.getResources().getDisplayMetrics().densityDpi;
                        previousReader = ScreenRecorder.this.imageReader;
                        ScreenRecorder.this.imageReader = ImageReader.newInstance(getDisplayWidth(ScreenRecorder.this), getDisplayHeight(ScreenRecorder.this), PixelFormat.RGBA_8888, 2 /*images buffered*/);
                        imageReader.setOnImageAvailableListener(new ImageAvailableListener(), null);

                        if (virtualDisplay != null) {
                            virtualDisplay.release();
                        }
                        virtualDisplay = mediaProjection.createVirtualDisplay("ScreenStreamVirtualDisplay", getDisplayWidth(ScreenRecorder.this), getDisplayHeight(ScreenRecorder.this), dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, ScreenRecorder.this.imageReader != null ? ScreenRecorder.this.imageReader.getSurface() : null, null /*Callbacks*/, null /*Handler*/);
                    }
                    // Updated on every accepted frame, so the rebuild happens only once per
                    // rotation change.
                    currenOrientation = rotation;
                    Image.Plane[] planes = image.getPlanes();
                    ByteBuffer buffer = planes[0].getBuffer();
                    int pixelStride = planes[0].getPixelStride();
                    int rowStride = planes[0].getRowStride();
                    // Row padding is the extra bytes each row carries past its pixels. With width
                    // 2400, pixel stride 4 and row stride 9664, padding is 9664 - 9600 = 64 bytes,
                    // so the encoder is given 2400 + 64/4 = 2416 pixels per row.
                    int rowPadding = rowStride - pixelStride * getDisplayWidth(ScreenRecorder.this);
                    // The pixels are copied into a heap buffer so the image can be closed right
                    // away, which frees one of the reader's two slots before encoding begins.
                    ByteBuffer frame = ByteBuffer.allocate(buffer.remaining());
                    frame.put(buffer);
                    frame.rewind();
                    image.close();
                    if (previousReader != null) {
                        previousReader.close();
                    }
                    // Utils receives the copied frame, the padded row width and the height. The
                    // bytes it passes to success become the shared frame read by getJpegFrame.
                    Utils.Companion.getOutputStream(frame, getDisplayWidth(ScreenRecorder.this) + rowPadding / pixelStride, getDisplayHeight(ScreenRecorder.this), new Utils.LoadImageCallback() {
                        @Override
                        public void success(ByteArrayOutputStream byteArrayOutputStream) {
                            publishJpegFrame(byteArrayOutputStream);
                            String newTime = getCurrentTimeStamp();
                            // When the second changes, the number of frames published since the
                            // last change is logged. With imagesProduced at 125 and oldCountImage
                            // at 100, it logs 25 and stores 125.
                            if (!getOldTime(ScreenRecorder.this).equals(newTime)) {
                                ScreenRecorder.setOldTime(ScreenRecorder.this, newTime);
                                Log.e("TAG", "frameRate: " + (getImagesProduced(ScreenRecorder.this) - getOldCountImage(ScreenRecorder.this)));
                                ScreenRecorder.setOldCountImage(ScreenRecorder.this, getImagesProduced(ScreenRecorder.this));
                            }
                            ScreenRecorder.setImagesProduced(ScreenRecorder.this, getImagesProduced(ScreenRecorder.this) + 1);
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Control surface for bound clients. setConnect and setPreStart must be called before
     * setStart, because the projection is obtained from the stored result code and intent.
     */
    public class RecordingBinder extends Binder {
        public boolean isStarted() {
            return runningService;
        }

        public void setConnect(MirroringScreenActivity.ActivityBinder activityBinder) {
            ScreenRecorder.this.actionConnect(activityBinder);
        }

        public void setPreStart(int resultCode, Intent intent) {
            ScreenRecorder.setResult(ScreenRecorder.this, resultCode);
            ScreenRecorder.setData(ScreenRecorder.this, intent);
        }

        public void setStart() {
            ScreenRecorder.this.actionStart();
        }

        public void stopService() {
            ScreenRecorder.stopScreenRecording(ScreenRecorder.this);
        }
    }
}
