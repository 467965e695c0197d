/*
 * Groups several unrelated interface implementations in one stateless class, so their methods can
 * be called in any order. It builds a style object from a theme resource and summarizes list
 * preferences. It compares local and remote versions and parses a settings JSON object with
 * defaults. It feeds asset descriptors to a media retriever, tests whether a string must be
 * quoted, and decodes base64 image data URLs. Four logging methods share formatMessage and one
 * named java.util.logging logger, differing only in level.
 */
package app.cache.core;

import resources.ResourceHelper;

import util.DeleteTask;

import app.player.rpc.PlayerException;
import app.player.rpc.MediaInfo2;
import app.player.rpc.MediaInfoResult;
import app.player.rpc.PlayerClient;
import app.player.rpc.NoParamsCall;

import app.telemetry.ProtocolFactory;
import app.telemetry.ProtocolFactoryImpl;
import app.telemetry.ProtocolFactoryProvider;
import app.telemetry.ProtocolBuffer;

import json.JsonLiteralChecker;
import json.JsonChars;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Base64;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import attrs.Styleables;

import com.bumptech.glide.load.resource.bitmap.K_2;
import com.bumptech.glide.manager.g;
import com.google.android.material.shape.l_2;
import com.google.firebase.crashlytics.internal.common.E_2;

import app.thread.ErrorHandler;

import settings.DriveRepository;
import settings.AppSettings;
import settings.SessionSettings;
import settings.FeatureSettings;

import io.grpc.internal.V0_2;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Logger;

import org.jacoco.core.internal.instr.IProbeArrayStrategy;
import org.json.JSONException;
import org.json.JSONObject;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;

import extensions.Extension;
import support.Capability;

import protocol.Protocol;
import protocol.ProtocolUtil;
import protocol.StructHeader;
import protocol.MessageHeader;
import protocol.FieldHeader;

import remote.RemoteCallException;

import text.Strings;

import app.player.TaskCall;
import app.player.MediaInfoCall;

import media.MediaInfoData;

import versioning.VersionComparator;
import versioning.VersionResult;
import versioning.VersionSource;

public final class CalendarItemStyleHelper
        implements VersionComparator, ProtocolFactoryProvider, JsonLiteralChecker, Extension, V0_2, com.bumptech.glide.b_2, K_2, g, ErrorHandler, TaskCall, DriveRepository, IProbeArrayStrategy, Capability {

    public static final int NONE = 0;
    public static CalendarItemStyleHelper instance;


    /**
     * Fails fast on a zero resource id before any attributes are read. Missing offsets default to
     * 0, which passes the later non-negative checks.
     */
    public static CalendarItemStyleHelper create(Context context, int styleResId) {
        boolean arg = styleResId != 0;
        DeleteTask.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0",arg);
        TypedArray obtainStyledAttributes =
                context.obtainStyledAttributes(styleResId, Styleables.CALENDAR_ITEM);
        int dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0);
        int dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0);
        int dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
        int dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0);
        // Style indices 0, 2, 1 and 3 become left, top, right and bottom, in that order, so the
        // index order differs from the Rect argument order.
        Rect rect = new Rect(
                dimensionPixelOffset,
                dimensionPixelOffset2,
                dimensionPixelOffset3,
                dimensionPixelOffset4);
        ResourceHelper.loadColor(context, obtainStyledAttributes, 4);
        ResourceHelper.loadColor(context, obtainStyledAttributes, 9);
        ResourceHelper.loadColor(context, obtainStyledAttributes, 7);
        obtainStyledAttributes.getDimensionPixelSize(8, 0);
        int resourceId = obtainStyledAttributes.getResourceId(5, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(6, 0);
        com.google.android.material.shape.i_2 defaultShape = l_2.m;
        l_2.a(context, resourceId, resourceId2, new com.google.android.material.shape.a_2(0)).a();
        // Recycling must follow the last attribute read, because a recycled TypedArray cannot be
        // read again.
        obtainStyledAttributes.recycle();
        CalendarItemStyleHelper migrationHolder = new CalendarItemStyleHelper();

        // The checks read the Rect copy, so a negative inset throws only after the TypedArray has
        // already been recycled.
        DeleteTask.checkNonNegative(rect.left);
        DeleteTask.checkNonNegative(rect.top);
        DeleteTask.checkNonNegative(rect.right);
        DeleteTask.checkNonNegative(rect.bottom);


        return migrationHolder;
    }

    @Override
    public void addMembers(ClassVisitor classVisitor, int probeCount) {
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        ListPreference listPreference = (ListPreference) preference;
        // A null or empty selected entry falls back to a fixed string resource looked up through
        // the preference's a; otherwise the entry itself is the summary.
        return TextUtils.isEmpty(listPreference.getEntry()) ? listPreference.a.getString(2131952220) : listPreference.getEntry();
    }

    @Override
    public VersionResult compareVersions(Context context, String str, VersionSource versionSource) {
        VersionResult obj = new VersionResult();
        obj.localVersion = versionSource.getLocalVersion(context, str);
        // The remote lookup passes true. Worked cases for the rule below: local 3 and remote 5
        // gives 1; local 5 and remote 5 gives -1; both 0 gives 0.
        int remoteVersion = versionSource.getRemoteVersion(context, str, true);
        obj.remoteVersion = remoteVersion;
        // 0 when neither version is present, -1 when the local one is not older, otherwise 1
        obj.comparison = (obj.localVersion == 0 && remoteVersion == 0) ? 0 : (obj.localVersion >= remoteVersion ? -1 : 1);
        return obj;
    }

    @Override
    public AppSettings parseSettings(E_2 clock, JSONObject object) throws JSONException {
        int settingsVersion = object.optInt("settings_version", 0);
        int cacheDuration = object.optInt("cache_duration", 3600);
        double uploadRate = object.optDouble("on_demand_upload_rate_per_minute", 10.0);
        double backoffBase = object.optDouble("on_demand_backoff_base", 1.2);
        int backoffStepSeconds = object.optInt("on_demand_backoff_step_duration_seconds", 60);
        SessionSettings sessionSettings;
        // Without "session", reading from an empty object yields the same default of 8, so both
        // branches build SessionSettings the same way, with 4 as the fixed second value.
        if (object.has("session")) {
            int maxCustomExceptionEvents = object.getJSONObject("session").optInt("max_custom_exception_events", 8);
            sessionSettings = new SessionSettings(maxCustomExceptionEvents, 4);
        } else {
            int maxCustomExceptionEvents = new JSONObject().optInt("max_custom_exception_events", 8);
            sessionSettings = new SessionSettings(maxCustomExceptionEvents, 4);
        }
        // Unlike the optional keys, a missing "features" object makes getJSONObject throw
        // JSONException, which aborts the whole parse.
        JSONObject features = object.getJSONObject("features");
        boolean collectReports = features.optBoolean("collect_reports", true);
        boolean collectAnrs = features.optBoolean("collect_anrs", false);
        boolean collectBuildIds = features.optBoolean("collect_build_ids", false);
        FeatureSettings featureSettings = new FeatureSettings(collectReports, collectAnrs, collectBuildIds);
        long expiresAt;
        if (object.has("expires_at")) {
            expiresAt = object.optLong("expires_at");
        } else {
            // The 1000L literal makes the multiplication long, so a large cache_duration cannot
            // overflow int. The default 3600 gives now plus 3,600,000 ms.
            expiresAt = cacheDuration * 1000L + System.currentTimeMillis();
        }
        return new AppSettings(expiresAt, sessionSettings, featureSettings, settingsVersion, cacheDuration, uploadRate, backoffBase, backoffStepSeconds);
    }

    @Override
    public void logError(String str, String str2, Throwable th) {
        // With a throwable the message spans several lines and includes its stack trace; without
        // one it is a single line.
        String message = formatMessage(str, str2, th);
        Logger.getLogger("WhisperLink").severe(message);
    }

    @Override
    public void logFine(String str, String str2, Throwable th) {
        String message = formatMessage(str, str2, th);
        Logger.getLogger("WhisperLink").fine(message);
    }

    @Override
    public void logInfo(String str, String str2, Exception exc) {
        String message = formatMessage(str, str2, exc);
        Logger.getLogger("WhisperLink").info(message);
    }

    @Override
    public void logWarning(String str, String str2, Exception exc) {
        String message = formatMessage(str, str2, exc);
        Logger.getLogger("WhisperLink").warning(message);
    }

    @Override
    public int d() {
        return 443;
    }

    @Override
    public void l(MediaMetadataRetriever mediaMetadataRetriever, Object descriptor) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) descriptor;
        // Passing the start offset and length limits the retriever to the asset's slice of the
        // underlying file. Any descriptor that is not an AssetFileDescriptor fails the cast.
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public ProtocolFactory newProtocolFactory(int value) {
        // The argument does not change the result; each call builds a new factory over a fresh
        // ProtocolBuffer.
        return new ProtocolFactoryImpl(new ProtocolBuffer());
    }

    // true when the string cannot stand as a bare token: empty or padded text,
    // structural characters, keywords and numbers
    @Override
    public boolean isJsonLiteral(String str) {
        // A null string is reported as not needing quotes rather than throwing.
        if (str == null) {
            return false;
        }
        int length = str.length();
        if (length == 0) {
            return true;
        }
        // trim() returns the same instance when there is nothing to strip
        if (str.trim() != str) {
            return true;
        }
        char charAt = str.charAt(0);
        if (JsonChars.isStartChar(charAt) || JsonChars.isDelimiter(charAt)) {
            return true;
        }
        // From the second character on, only closing brackets, commas, colons and delimiters force
        // quoting.
        for (int i = 1; i < length; i++) {
            char charAt2 = str.charAt(i);
            if (charAt2 == '}' || charAt2 == ']' || charAt2 == ',' || charAt2 == ':' || JsonChars.isDelimiter(charAt2)) {
                return true;
            }
        }
        if (JsonChars.isKeyword(str)) {
            return true;
        }

        char charAt3 = str.charAt(0);
        // Numeric scan, traced on "-12.5e+3": digits stop at '.', the fraction stops at 'e', a
        // sign is skipped, and the final digits reach the end, so the result is true. A lone "-"
        // returns true at the first end check. "12a" stops on 'a' and returns false.
        if ((charAt3 >= '0' && charAt3 <= '9') || charAt3 == '-') {
            int i2;
            for (i2 = 1; i2 < length; i2++) {
                charAt3 = str.charAt(i2);
                if (charAt3 < '0' || charAt3 > '9') {
                    break;
                }
            }
            if (i2 == length) {
                return true;
            }
            if (charAt3 == '.') {
                i2++;
            }
            for (; i2 < length; i2++) {
                charAt3 = str.charAt(i2);
                if (charAt3 < '0' || charAt3 > '9') {
                    break;
                }
            }
            if (i2 == length) {
                return true;
            }
            // An exponent needs at least one digit after its optional sign, so "1e" and "1e+" both
            // return false.
            if (charAt3 == 'E' || charAt3 == 'e') {
                int i3 = i2 + 1;
                if (i3 == length) {
                    return false;
                }
                charAt3 = str.charAt(i3);
                if (charAt3 == '+' || charAt3 == '-') {
                    i2 += 2;
                    if (i2 < length) {
                        charAt3 = str.charAt(i2);
                    }
                } else {
                    i2 = i3;
                }
            }
            if (i2 == length) {
                return false;
            }
            for (; i2 < length; i2++) {
                charAt3 = str.charAt(i2);
                if (charAt3 < '0' || charAt3 > '9') {
                    break;
                }
            }
            return i2 == length;
        }
        return false;
    }

    public static String formatMessage(String str, String str2, Throwable th) {
        // The stack trace goes through the PrintWriter, so flush is needed to get all of it into
        // the StringWriter before toString. Without a throwable, the three parts are joined by
        // Strings.concat instead.
        if (th != null) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            stringWriter.write(str);
            stringWriter.write(" - ");
            stringWriter.write(str2);
            stringWriter.write("\n");
            th.printStackTrace(printWriter);
            printWriter.flush();
            return stringWriter.toString();
        }
        return Strings.concat(str, " - ", str2);
    }

    /**
     * Checks run in order: the prefix, then the first comma, then a ";base64" ending on the
     * header. Example: in "data:image/png;base64,AAAA" the header "data:image/png;base64" passes
     * and "AAAA" is decoded. A null string throws NullPointerException, and bad base64 makes
     * Base64.decode throw IllegalArgumentException.
     */
    public ByteArrayInputStream decodeImageDataUrl(String str) {
        if (!str.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int indexOf = str.indexOf(',');
        if (indexOf == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!str.substring(0, indexOf).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        byte[] decode = Base64.decode(str.substring(indexOf + 1), 0);
        return new ByteArrayInputStream(decode);
    }

    public synchronized void sync() {
    }

    @Override
    public int storeInstance(MethodVisitor methodVisitor, boolean clinit, int variable) {
        // Every call throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * The player's getMediaInfo call (app.player.MediaInfoCall).
     */
    @Override
    public Object invoke(PlayerClient playerClient) {
        // A new MediaInfoCall is built per invocation, so no call state carries over between uses.
        return new MediaInfoCall().invoke(playerClient);
    }
}
