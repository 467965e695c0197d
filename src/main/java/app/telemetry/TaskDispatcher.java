/*
 * Answers many callback interfaces from one class whose only instance state is kind, an int fixed
 * at construction. Only create, createAdapter and invoke read kind, so every other method answers
 * the same for any instance. Several methods just forward: identifier lookups go to
 * ResourceIdentifiers, errors to Coroutines.onError, player calls to PlayCall or PauseCall, and
 * install results to the Android log. shutdown2 casts its argument to ScheduledExecutorService,
 * the type create returns for kind 17, and escapeJsonInto writes a JSON-escaped string into a
 * caller's StringBuilder.
 */
package app.telemetry;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import app.player.TaskCall;
import app.player.PlayCall;
import app.player.PauseCall;
import app.player.rpc.BareMessage;
import app.player.rpc.EmptyResponse;
import app.player.rpc.PauseResult;
import app.player.rpc.PlayerClient;
import app.player.rpc.PlayerException;
import app.player.rpc.StopResult;
import app.reactive.bridge.ResourceHelper;
import bytes.ByteConverter;
import errors.UnhandledErrorException;
import events.EventListener;
import functions.ConsumerListener;
import json.JsonEscaper;
import keyframes.Keyframe;
import lifecycle.Clearable;
import platform.Coroutines;
import platform.IdentifierSource;
import platform.ResourceIdentifiers;
import pools.PoolItem;
import profiles.InstallDiagnostics;
import protocol.Field;
import protocol.Message;
import protocol.Protocol;
import protocol.ProtocolUtil;
import protocol.Struct;
import rpc.ProtocolException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Single implementation of many unrelated callback interfaces. Most methods are fixed answers;
 * create, createAdapter and invoke branch on kind.
 */
public final class TaskDispatcher implements 
    com.google.firebase.database.core.utilities.e_2,
    io.grpc.internal.W1,
    com.bumptech.glide.manager.m_2,
    ConsumerListener,
    AdapterFactory,
    com.bumptech.glide.load.resource.bitmap.K_2,
    InstallDiagnostics,
    JsonEscaper,
    IdentifierSource,
    com.airbnb.lottie.animation.keyframe.b_2,
    EventListener,
    ByteConverter,
    Clearable,
    TaskCall {

    /**
     * Fixed at construction. create: 2 gives an ArrayList, 10 a SHA-256 wrapper, 17 a timer
     * executor, anything else a PoolItem. createAdapter: 5 gives ResourceHelper. invoke: 14 sends
     * play, any other kind sends pause.
     */
    private final int kind;

    /**
     * Any int is accepted; values with no matching case fall to the default branch of each switch.
     */
    public TaskDispatcher(int kind) {
        this.kind = kind;
    }

    // -------------------------------------------------------------------------
    // Shared instances
    // -------------------------------------------------------------------------

    public static TaskDispatcher sharedInstance;
    /**
     * This class never assigns either static field, so both stay null until some caller sets them.
     */
    public static TaskDispatcher fallbackInstance;

    // -------------------------------------------------------------------------
    // Interface Overrides
    // -------------------------------------------------------------------------

    @Override
    public void clear() {}

    /**
     * Throws on every call, so callers must not ask this object for a current keyframe.
     */
    @Override
    public Keyframe getCurrentKeyframe() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public void onEvent(long l, String str) {}

    /**
     * Accepts every argument, null included.
     */
    @Override
    public boolean evaluate(Object obj) {
        return true;
    }

    @Override
    public boolean isValueChanged(float f) {
        return false;
    }

    /**
     * Throws on every call regardless of progress.
     */
    @Override
    public boolean isCachedValueEnabled(float progress) {
        throw new IllegalStateException("not implemented");
    }

    /**
     * Reports no keyframes; with getStartDelayProgress at 0 and getEndProgress at 1 the range
     * spans full progress.
     */
    @Override
    public boolean isEmpty() {
        return true;
    }

    /**
     * Matches wrapBytes, which returns a ByteBuffer.
     */
    @Override
    public Class getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public float getStartDelayProgress() {
        return 0.0f;
    }

    @Override
    public void shutdown2(Object obj) {
        ((ScheduledExecutorService) obj).shutdown();
    }

    /**
     * size is ignored, and each call builds a new adapter; kind 5 passes 5 to ResourceHelper, and
     * every other kind wraps a fresh AdapterSource.
     */
    @Override
    public Adapter createAdapter(int size) {
        switch (this.kind) {
            case 5:
                return new ResourceHelper(5);
            default:
                return new WrappedAdapter(new AdapterSource());
        }
    }

    /**
     * Each call returns a new object, so two calls with kind 2 give two separate empty lists.
     */
    @Override
    public Object create() {
        switch (this.kind) {
            case 2:
                return new ArrayList();
            case 10:
                try {
                    // A fresh SHA-256 digest is obtained per call, so the returned instances never
                    // share digest state.
                    return new com.bumptech.glide.load.engine.cache.n_2(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    // The checked exception is turned unchecked because create declares no throws
                    // clause.
                    throw new RuntimeException(e);
                }
            case 17:
                // One core thread; the thread-name pattern passed along carries %d for a
                // per-thread number.
                ScheduledExecutorService newScheduledThreadPool = Executors.newScheduledThreadPool(1, io.grpc.internal.m0_2.e("grpc-timer-%d"));
                try {
                    // setRemoveOnCancelPolicy is called reflectively with true so cancelled tasks
                    // leave the work queue at once; if the method is absent the pool is used
                    // without it.
                    newScheduledThreadPool.getClass().getMethod("setRemoveOnCancelPolicy", Boolean.TYPE).invoke(newScheduledThreadPool, Boolean.TRUE);
                } catch (NoSuchMethodException unused) {
                } catch (RuntimeException e2) {
                    // Runtime exceptions from the reflective call pass through unchanged.
                    throw e2;
                } catch (Exception e3) {
                    // Checked reflection failures such as access or invocation errors are wrapped
                    // so they stay unchecked.
                    throw new RuntimeException(e3);
                }
                // The unconfigurable wrapper exposes only ScheduledExecutorService methods, hiding
                // the pool's setters; shutdown2 still works because shutdown is part of that
                // interface.
                return Executors.unconfigurableScheduledExecutorService(newScheduledThreadPool);
            default:
                // Covers every kind not listed above, including 5 and 14.
                return new PoolItem();
        }
    }

    @Override
    public void initialize(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // obj must be a ParcelFileDescriptor or a ClassCastException follows; only its file
        // descriptor is handed over and it is not closed here.
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
    }

    @Override
    public float getEndProgress() {
        return 1.0f;
    }

    @Override
    public int lookupIdentifier(Context context, String str, boolean flag) {
        // Returns whatever ResourceIdentifiers.lookup gives for the same arguments.
        return ResourceIdentifiers.lookup(context, str, flag);
    }

    @Override
    public void accept(Object obj) {
        // obj must be a Throwable; it is wrapped in UnhandledErrorException before being handed to
        // Coroutines.onError.
        Throwable throwable = (Throwable) obj;
        Coroutines.onError(new UnhandledErrorException(throwable));
    }

    @Override
    public void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void logResultCode(int code, Object obj) {
        String str;
        // Code 9 and any unlisted code, such as 0 or 12, map to an empty label and are logged at
        // debug level.
        switch (code) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Only codes 6, 7 and 8 cast obj to Throwable and log at error level, so for other codes
        // obj may be of any type.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
    }

    @Override
    public int getResourceFlags(Context context, String str) {
        // Returns whatever ResourceIdentifiers.flags gives for the same arguments.
        return ResourceIdentifiers.flags(context, str);
    }

    @Override
    public Object wrapBytes(byte[] bytes) {
        // Wraps the array rather than copying it, so later writes to bytes show through the
        // buffer.
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public void escapeJsonInto(String str, StringBuilder sb) {
        try {
            // str must be non-null; an empty string appends nothing.
            int length = str.length();
            for (int i = 0; i < length; i++) {
                char charAt = str.charAt(i);
                String escaped;
                // Form feed, carriage return, double quote, slash and backslash each become a
                // backslash pair, so "a/b" is written as a\/b.
                if (charAt != '\f') {
                    if (charAt != '\r') {
                        if (charAt != '\"') {
                            if (charAt != '/') {
                                if (charAt != '\\') {
                                    switch (charAt) {
                                        case '\b':
                                            escaped = "\\b";
                                            break;
                                        case '\t':
                                            escaped = "\\t";
                                            break;
                                        case '\n':
                                            escaped = "\\n";
                                            break;
                                        default:
                                            if (charAt >= 0 && charAt <= 31) {
                                                ((Appendable) sb).append("\\u");
                                                ((Appendable) sb).append("0123456789ABCDEF".charAt((charAt >> 12) & 15));
                                                ((Appendable) sb).append("0123456789ABCDEF".charAt((charAt >> 8) & 15));
                                                ((Appendable) sb).append("0123456789ABCDEF".charAt((charAt >> 4) & 15));
                                                // The last hex digit replaces charAt so the shared
                                                // append below writes it as the fourth digit.
                                                charAt = "0123456789ABCDEF".charAt(charAt & 15);
                                            } else if (charAt >= 127 && charAt <= 159) {
                                                ((Appendable) sb).append("\\u");
                                                ((Appendable) sb).append("0123456789ABCDEF".charAt((charAt >> 12) & 15));
                                                ((Appendable) sb).append("0123456789ABCDEF".charAt((charAt >> 8) & 15));
                                                ((Appendable) sb).append("0123456789ABCDEF".charAt((charAt >> 4) & 15));
                                                charAt = "0123456789ABCDEF".charAt(charAt & 15);
                                            } else if (charAt >= 8192 && charAt <= 8447) {
                                                ((Appendable) sb).append("\\u");
                                                ((Appendable) sb).append("0123456789ABCDEF".charAt((charAt >> 12) & 15));
                                                ((Appendable) sb).append("0123456789ABCDEF".charAt((charAt >> 8) & 15));
                                                ((Appendable) sb).append("0123456789ABCDEF".charAt((charAt >> 4) & 15));
                                                charAt = "0123456789ABCDEF".charAt(charAt & 15);
                                            }
                                            ((Appendable) sb).append(charAt);
                                            // Skips the append of escaped below, which is never
                                            // assigned on this path.
                                            continue;
                                    }
                                } else {
                                    escaped = "\\\\";
                                }
                            } else {
                                escaped = "\\/";
                            }
                        } else {
                            escaped = "\\\"";
                        }
                    } else {
                        escaped = "\\r";
                    }
                } else {
                    escaped = "\\f";
                }
                ((Appendable) sb).append(escaped);
            }
        } catch (IOException e) {
            // StringBuilder never throws IOException, but Appendable.append declares it, so the
            // catch is needed to compile.
            throw new RuntimeException("Impossible Error");
        }
    }

    /**
     * The player call: kind 14 plays, any other kind pauses (app.player.PlayCall and PauseCall).
     */
    @Override
    public Object invoke(PlayerClient playerClient) {
        // A new call object is built on every invocation and its result is returned unchanged.
        TaskCall call = kind == 14 ? new PlayCall() : new PauseCall();
        return call.invoke(playerClient);
    }
}
