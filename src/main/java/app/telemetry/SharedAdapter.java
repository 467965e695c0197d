/*
 * One class implements many unrelated interfaces, each method serving a different caller. The int
 * type fixed at construction changes behaviour only in create; the other methods ignore it. The
 * static sharedInstance is created lazily by ensureInstance with type 0. The remaining methods are
 * stateless conversions, casts or delegations, so any instance can serve them.
 */
package app.telemetry;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import app.player.TaskCall;
import app.player.StopCall;
import app.player.rpc.EmptyStruct;
import app.player.rpc.PlayerClient;
import app.player.rpc.PlayerException;
import app.player.rpc.ReleaseResult;
import com.bumptech.glide.manager.LifecycleListener;
import errors.ProtocolException;
import platform.JsonEscaper;
import protocol.FieldHeader;
import protocol.MessageHeader;
import protocol.Protocol;
import protocol.ProtocolUtil;
import protocol.StructHeader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

import org.json.JSONObject;

/**
 * 多个接口的共享实现，部分方法按 type 区分行为。
 */
public final class SharedAdapter implements modules.ModuleLoader, decoding.DecoderFactory, SummaryProvider, lists.ListClearer, JsonEscaper, com.bumptech.glide.load.resource.bitmap.r_2, com.bumptech.glide.manager.Lifecycle, TaskCall, settings.RetryPolicyProvider, streams.StreamSource, adapters.ContainerAdapter {

    /**
     * 适配器类型标识，用于区分功能角色。
     */
    public final int type;

    public static SharedAdapter sharedInstance;
    public static SharedAdapter fallbackInstance;

    public SharedAdapter(int type) { this.type = type; }

    /**
     * Ignores both arguments and only fixes the type at 18.
     */
    public SharedAdapter(int[] values, ValueAnimator animator) { this.type = 18; }

    /**
     * The class-level lock means concurrent first calls create a single instance.
     */
    public static synchronized void ensureInstance() {
        if (sharedInstance == null) sharedInstance = new SharedAdapter(0);
    }

    @Override // modules.ModuleLoader
    public modules.LoadResult load(Context context, String name, modules.ModuleSource source) {
        modules.LoadResult loadResult = new modules.LoadResult();
        // The local lookup runs first, and the remote lookup runs only when the local version is
        // 0. For example, local 0 and remote 3 gives selection -1. When both are 0, selection
        // keeps its default.
        if ((loadResult.localVersion = source.findLocal(context, name, true)) != 0) {
            loadResult.selection = 1;
        } else if ((loadResult.remoteVersion = source.findRemote(context, name)) != 0) {
            loadResult.selection = -1;
        }
        return loadResult;
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public Object open(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    public boolean isFlagged(Object obj) {
        // Both accessors throw ClassCastException unless given a fonts.FontResult.
        return ((fonts.FontResult) obj).flagged;
    }

    public int getCode(Object listResponse) {
        return ((fonts.FontResult) listResponse).code;
    }

    @Override
    public Decoder create(int value) {
        // Type 5 yields a BytesDecoder sized by value. Every other type ignores value and builds a
        // BufferedDecoder with a fresh ArrayPool on each call.
        switch (this.type) {
            case 5: return new BytesDecoder(value);
            default: return new BufferedDecoder(new ArrayPool());
        }
    }

    @Override // com.bumptech.glide.manager.Lifecycle
    public void addListener(LifecycleListener listener) {
        listener.onStart();
    }

    @Override // com.bumptech.glide.manager.Lifecycle
    public void removeListener(LifecycleListener listener) {
    }

    @Override
    public void g() {
    }

    @Override
    public void a(Bitmap bitmap, imaging.Target target) {
    }

    public Object fetchResult(com.google.android.gms.common.api.y_2 apiResult) {
        return null;
    }

    @Override // settings.RetryPolicyProvider
    public settings.RetryPolicy createPolicy(com.google.firebase.crashlytics.internal.common.E_2 settingsRequest, JSONObject json) {
        // The JSON is ignored; the policy depends only on the current time.
        return buildRetryPolicy(settingsRequest);
    }

    public static settings.RetryPolicy buildRetryPolicy(com.google.firebase.crashlytics.internal.common.E_2 settingsRequest) {
        // Expiry is one hour (3600000 ms) after the current wall-clock time. All other arguments
        // are fixed constants, and settingsRequest is unused.
        return new settings.RetryPolicy(System.currentTimeMillis() + 3600000, new settings.Backoff(8, 4), new settings.Options(true, false, false), 0, 3600, 10.0d, 1.2d, 60);
    }

    public static boolean isMainThread() {
        // myLooper returns null on a thread without a looper, so such threads report false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public void escape(String str, StringBuilder builder) {
        // Appends the escaped form of str to builder without adding surrounding quotes.
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            String escaped = null;
            switch (charAt) {
                case '\b': escaped = "\\b"; break;
                case '\t': escaped = "\\t"; break;
                case '\n': escaped = "\\n"; break;
                case '\f': escaped = "\\f"; break;
                case '\r': escaped = "\\r"; break;
                case '\"': escaped = "\\\""; break;
                case '\\': escaped = "\\\\"; break;
            }
            if (escaped != null) {
                builder.append(escaped);
            } else {
                // 控制字符和 U+2000–U+20FF 区间以 \\uXXXX 形式输出
                if ((charAt < 0 || charAt > 31) && ((charAt < 127 || charAt > 159) && (charAt < 8192 || charAt > 8447))) {
                    builder.append(charAt);
                } else {
                    builder.append("\\u");
                    builder.append("0123456789ABCDEF".charAt((charAt >> '\f') & 15));
                    builder.append("0123456789ABCDEF".charAt((charAt >> '\b') & 15));
                    builder.append("0123456789ABCDEF".charAt((charAt >> 4) & 15));
                    builder.append("0123456789ABCDEF".charAt(charAt & 15));
                }
            }
        }
    }

    @Override
    public void clear(Object obj) {
        ((List) obj).clear();
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        // A null or empty text shows the not_set string, resolved through a; otherwise the text
        // itself is the summary.
        return TextUtils.isEmpty(editTextPreference.getText()) ? editTextPreference.a.getString(R.string.not_set) : editTextPreference.getText();
    }

    /**
     * The player's stop call (app.player.StopCall).
     */
    @Override
    public Object invoke(PlayerClient playerClient) {
        // Builds a new StopCall on each call and returns whatever its invoke yields for the
        // client.
        return new StopCall().invoke(playerClient);
    }
}
