/*
 * Adapts one untyped delegate object to many unrelated callback, factory, stream-reading,
 * view-sizing and menu interfaces. Each method casts the delegate to the type it needs and
 * forwards to it or reads from it. The methods share only the delegate and kind fields, and only
 * b(Class) reads kind. A few methods work together: f() builds on n(); onHoverEnter and
 * onHoverExit share the popup handler's callback token; continueAfter and parseSettings use
 * rethrow to let any caught exception escape without wrapping.
 */
package app.bridge;

import discovery.TaskRunnable;

import app.player.rpc.EmptyRequest;
import app.player.rpc.PlayerClient;
import app.player.rpc.PlayerException;
import app.player.rpc.PlayerStatus;
import app.player.rpc.StatusResult;

import app.telemetry.SharedAdapter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;

import com.bumptech.glide.load.resource.bitmap.n_2;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.internal.zza;
import com.google.android.gms.cast.framework.zzu;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.A_2;
import com.google.android.gms.common.api.internal.j0_2;
import com.google.android.gms.common.api.internal.p_2;
import com.google.android.gms.internal.cast.A5_2;
import com.google.android.gms.internal.cast.B3_2;
import com.google.android.gms.internal.cast.D5_2;
import com.google.android.gms.internal.cast.Q3_2;
import com.google.android.gms.internal.cast.U_2;
import com.google.android.gms.internal.cast.V_2;
import com.google.android.gms.internal.cast.Y_2;
import com.google.android.gms.internal.cast.Z4_2;
import com.google.android.gms.internal.cast.c0_2;
import com.google.android.gms.internal.cast.i5_2;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.android.gms.internal.play_billing.d2_2;
import com.google.android.gms.internal.play_billing.m2_2;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.o_2;
import com.google.gson.reflect.TypeToken;
import com.google.gson.x_2;

import app.thread.Log2;
import app.thread.TaskExecutor;
import app.thread.WorkerTask;

import actionbar.ToolbarCallbacks;

import deferred.PendingTask;
import deferred.TaskContinuation;

import events.EventCallback;

import fab.ExtendedButton;
import fab.SizeSpec;

import io.reactivex.rxjava3.internal.schedulers.m_2;
import io.reactivex.rxjava3.internal.schedulers.q_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.Lock;

import logging.CrashLogger;

import mapping.Transformer;

import menu.BasePresenter;
import menu.CascadingPopup;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuModel;
import menu.NestedMenu;
import menu.PopupLevel;
import menu.PresenterCallback;

import org.json.JSONObject;

import app.player.StatusCall;
import playback.PlayerCall;
import playback.StatusMapper;

import protocol.FieldHeader;
import protocol.MessageHeader;
import protocol.Protocol;
import protocol.ProtocolStruct;
import protocol.ProtocolUtil;

import remote.RemoteCallException;

import settings.AppSettings;
import settings.SettingsTransform;

import sizing.Measurable;

import transform.V3SettingsTransform;

import widget.ActionPresenter;
import widget.HoverListener;
import widget.MenuHost;
import widget.PopupHost;

/**
 * Every method assumes the delegate has the concrete type it casts to, so calling a method meant
 * for a different delegate throws ClassCastException.
 */
public class DelegatingAdapter implements
        BridgeTarget,
        com.android.volley.toolbox.g,
        com.bumptech.glide.load.data.g,
        n_2,
        com.google.android.gms.common.internal.g,
        j0_2,
        com.google.android.gms.common.internal.d_2,
        zza,
        zzu,
        Z4_2,
        p3_2,
        d2_2,
        TaskContinuation,
        x_2,
        o_2,
        MenuCallback,
        PlayerCall,
        Transformer,
        EventCallback,
        HoverListener,
        PresenterCallback,
        PopupHost,
        MenuHost,
        SizeSpec,
        Measurable
{
    // Selects which delegate type the shared factory methods work with.
    public final int kind;
    /**
     * Its runtime type depends on which interface the caller uses. It can be a two-entry factory
     * array, an InputStream, an ExtendedButton, a CascadingPopup, an ActionPresenter, an A_2, an
     * A5_2, a Callable, a File, a TreeTypeAdapter, a ToolbarCallbacks or a c0_2.
     */
    public Object delegate;

    /**
     * Leaves the delegate null, so only methods that never read it, such as cleanup or
     * onItemSelected, can be called on this instance.
     */
    public DelegatingAdapter() {
        this.kind = 10;
    }

    public DelegatingAdapter(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Asks only indices 0 and 1 of the Z4_2 array, in that order, and delegates to the first
     * factory that accepts the type. An array shorter than two throws
     * ArrayIndexOutOfBoundsException. If neither factory accepts the type, the call throws.
     */
    @Override
    public i5_2 a_4(Class type) {
        Object delegate = this.delegate;
        for (int i = 0; i < 2; i++) {
            Z4_2 factory = ((Z4_2[]) delegate)[i];
            if (factory.b(type)) {
                return factory.a_4(type);
            }
        }

        throw new UnsupportedOperationException(
                "No factory is available for message type: ".concat(type.getName()));
    }

    /**
     * Same two-entry, first-match search as a_4, but over a d2_2 array.
     */
    @Override
    public m2_2 a_5(Class type) {
        Object o = delegate;
        int i = 0;
        for(; i < 2; i++) {
            d2_2 factory = ((d2_2[]) o)[i];
            if (factory.b(type)) {
                return factory.a_5(type);
            }
        }

        throw new UnsupportedOperationException(
                "No factory is available for message type: ".concat(type.getName()));
    }

    /**
     * With kind 9 the delegate is read as a Z4_2 array, and any other kind, including 10 from the
     * no-arg constructor, reads it as d2_2. The result is true when either of the first two
     * factories accepts the type.
     */
    @Override
    public boolean b(Class type) {
        boolean retVal = false;

        switch (kind) {
            case 9:
                Object delegate = this.delegate;
                for (int i = 0; i < 2; i++) {
                    if (((Z4_2[]) delegate)[i].b(type)) {
                        retVal = true;
                        break;
                    }
                }
                break;
            default:
                Object delegateFactories = this.delegate;
                for (int j = 0; j < 2; j++) {
                    if (((d2_2[]) delegateFactories)[j].b(type)) {
                        retVal = true;
                        break;
                    }
                }
                break;
        }
        return retVal;
    }

    @Override
    public void cleanup() {
    }

    /**
     * Unlike a_4 and a_5, this scans the whole p3_2 array rather than two fixed entries. It
     * returns the product of the first factory whose a(type) is true.
     */
    @Override
    public x3_2 d(Class type) {
        for (p3_2 factory : ((p3_2[]) delegate)) {
            if (factory.a(type)) {
                return factory.d(type);
            }
        }
        throw new UnsupportedOperationException(
                "No factory is available for message type: ".concat(type.getName()));
    }

    @Override
    public int getEndPadding() {
        ExtendedButton view = (ExtendedButton) this.delegate;
        return view.endPadding;
    }

    /**
     * Java evaluates the left operand first, so the first byte read becomes the high byte. For
     * example, bytes 0x12 then 0x34 give 0x1234 (4660). End of stream on either read throws from
     * n().
     */
    @Override
    public int f() throws IOException {
        return ((n() << 8) | n());
    }

    /**
     * Membership test matching d(Class). It returns true as soon as any p3_2 entry accepts the
     * type, and false for an empty array.
     */
    @Override
    public boolean a(Class type) {
        p3_2[] array = (p3_2[]) this.delegate;
        for (p3_2 factory : array) {
            if (factory.a(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getHeight() {
        return ((ExtendedButton) this.delegate).getMeasuredHeight();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT in both directions.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    /**
     * Replaces the collapsed padding on both sides with the actual start and end paddings.
     * Example: measured 200, collapsed 16, start 12, end 20 gives 200 - 32 + 12 + 20 = 200.
     */
    @Override
    public int getWidth() {
        ExtendedButton view = (ExtendedButton) this.delegate;
        return view.getMeasuredWidth() - view.getCollapsedPadding() * 2 + view.startPadding + view.endPadding;
    }

    @Override
    public void onHoverEnter(MenuModel menu, MenuEntry item) {
        CascadingPopup popup = (CascadingPopup) this.delegate;
        Handler handler = popup.handler;
        // A null token removes every pending callback, so a delayed open queued for any other
        // level is cancelled first.
        handler.removeCallbacksAndMessages(null);
        ArrayList levels = popup.levels;
        int size = levels.size();
        int index = -1;
        // Levels are matched by identity. A menu that is not one of the open levels ends the
        // method after the handler has already been cleared.
        for (int i = 0; i < size; i++) {
            if (menu == ((PopupLevel) levels.get(i)).menu) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return;
        }
        int nextIndex = index + 1;
        // Null when the hovered menu is the deepest open level.
        PopupLevel next = nextIndex < levels.size()
                ? (PopupLevel) levels.get(nextIndex)
                : null;

        TaskRunnable taskRunnable = new TaskRunnable(
                this,
                next,
                item,
                menu,
                12);
        // Delay of 200 ms on the uptime clock. Passing menu as the token lets onHoverExit cancel
        // exactly this runnable with removeCallbacksAndMessages(menu).
        long when = SystemClock.uptimeMillis() + 200L;
        popup.handler.postAtTime(taskRunnable, menu, when);
    }

    /**
     * Generic erasure turns the cast into a no-op, so any Throwable, checked or not, propagates
     * unchanged. The declared return type lets callers write throw rethrow(...) so the compiler
     * sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns false when the opened submenu is the presenter's own menu. Otherwise it asks the
     * presenter's callback, with false when no callback is set.
     */
    @Override
    public boolean onSubMenuOpened(MenuModel menu) {
        BasePresenter presenter = (ActionPresenter) this.delegate;
        MenuModel current = presenter.menu;
        boolean fallback = false;
        if (menu == current) {
            return false;
        }
        ((NestedMenu) menu).item.getClass();
        presenter.getClass();
        PresenterCallback callback = presenter.callback;
        return callback != null ? callback.onSubMenuOpened(menu) : fallback;
    }

    @Override
    public boolean onItemSelected(MenuModel menu, MenuItem item) {
        return false;
    }

    // Falls back to reading single bytes when skip() makes no progress.
    @Override
    public long skip(long len) throws IOException {
        // Negative counts skip nothing.
        if (len < 0L) {
            return 0L;
        }
        long remaining = len;
        while (remaining > 0L) {
            InputStream stream = (InputStream) this.delegate;
            long skipped = stream.skip(remaining);
            if (skipped > 0L) {
                remaining -= skipped;
                continue;
            }
            // When skip() returns 0, one byte is read to tell a slow stream from end of stream.
            // Example: len 10, skip gives 4, then 0, then read succeeds, so remaining becomes 5
            // and the loop tries skip again.
            if (stream.read() == -1) {
                break;
            }
            remaining -= 1L;
        }
        // Bytes actually skipped, which is less than len only when the stream ended first.
        return len - remaining;
    }

    @Override
    public void t(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        ((p_2) delegate).onConnectionFailed(result);
    }

    /**
     * Stores the failure in k and runs A_2.l while holding the delegate's lock m. The finally
     * block releases the lock even if l throws.
     */
    @Override
    public void u(ConnectionResult result) {
        A_2 delegate = (A_2) this.delegate;
        delegate.m.lock();

        try {
            delegate.k = result;
            A_2.l(delegate);
        } finally {
            delegate.m.unlock();
        }
    }

    @Override
    public void zza() {
        // The payload is built from the constant 3, wrapped in a Y_2 and handed to the analytics
        // delegate.
        com.google.android.gms.internal.cast.W_2 payload = new com.google.android.gms.internal.cast.W_2(3);
        Y_2 event = new Y_2(payload);
        A5_2.a((A5_2) this.delegate, event);
    }

    @Override
    public void zzb() {
        A5_2 analytics = (A5_2) this.delegate;
        D5_2 session = analytics.b();
        // Increments a counter on the current session object returned by b().
        session.t = session.t + 1;
    }

    @Override
    public void zzc(String name, long firstValue, int code, long secondValue, long thirdValue) {
        A5_2 analytics = (A5_2) this.delegate;
        D5_2 session = analytics.b();
        U_2 builder = new U_2(name);

        // Copies the name and four values into the builder, then stamps the finished entry with
        // the session's h and appends it to list d.
        builder.b = firstValue;
        builder.c = code;
        builder.d = secondValue;
        builder.e = thirdValue;

        V_2 entry = new V_2(builder);
        entry.f = session.h;
        session.d.add(entry);
    }

    @Override
    public void zzd(MediaStatus status) {
        if (status == null) {
            return;
        }

        A5_2 delegateAccess = (A5_2) this.delegate;
        D5_2 session = delegateAccess.b();
        B3_2 statusInfo = new B3_2(status);
        Q3_2 statusWrapper = new Q3_2(statusInfo);

        Q3_2 current = session.m;
        // A wrapper already in place whose a equals 2 is kept. Otherwise the new status replaces
        // it, stamped with the session's h.
        if (current == null || current.a != 2) {
            statusWrapper.c = session.h;
            session.m = statusWrapper;
        }
    }

    @Override
    public short n() throws IOException {
        // Returns the next byte as 0–255. End of stream throws instead of returning -1.
        int read = ((InputStream) this.delegate).read();
        if (read == -1) {
            throw new com.bumptech.glide.load.resource.bitmap.m_2();
        }
        return (short) read;
    }

    @Override
    public int getStartPadding() {
        ExtendedButton view = (ExtendedButton) this.delegate;
        return view.startPadding;
    }

    @Override
    public void m(int cause) {
    }

    /**
     * The task argument is ignored. The delegate Callable's result is returned, and anything it
     * throws escapes unwrapped through rethrow.
     */
    @Override
    public Object continueAfter(PendingTask task) {
        try {
            Callable callback = (Callable) this.delegate;
            return callback.call();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object rewindAndGet() {
        return this.delegate;
    }

    /**
     * Same locked update as u(ConnectionResult), but it records the ConnectionResult.e constant
     * instead of a received result.
     */
    @Override
    public void k(Bundle bundle) {
        A_2 delegate = (A_2) this.delegate;
        delegate.m.lock();

        try {
            delegate.k = ConnectionResult.e;
            A_2.l(delegate);
        } finally {
            delegate.m.unlock();
        }
    }

    @Override
    public void s(int cause, boolean fromService) {
        Lock first;
        Lock secondary;
        A_2 delegate = (A_2) this.delegate;

        // Both locals hold the same lock m, so the lock released in finally is the one taken.
        first = delegate.m;
        secondary = delegate.m;

        first.lock();
        try {
            // Flag l alternates between calls. When set, it is cleared, the suspension is
            // forwarded to b, and k and j are reset. When clear, it is set and d is told the
            // connection was suspended.
            if (delegate.l) {
                delegate.l = false;
                delegate.b.s(cause, fromService);
                delegate.k = null;
                delegate.j = null;
            } else {
                delegate.l = true;
                delegate.d.onConnectionSuspended(cause);
            }
        } finally {
            secondary.unlock();
        }
    }

    @Override
    public File get() {
        return (File) this.delegate;
    }

    @Override
    public void onMenuClosed(MenuModel menu, boolean allClosing) {
        // Closing a nested menu first closes its whole root chain, passing false, before the
        // presenter's callback is notified.
        if (menu instanceof NestedMenu) {
            ((NestedMenu) menu).parent.getRootMenu().close(false);
        }
        PresenterCallback callback = ((ActionPresenter) this.delegate).callback;
        if (callback != null) {
            callback.onMenuClosed(menu, allClosing);
        }
    }

    public AppSettings parseSettings(JSONObject json) {
        try {
            int version = json.getInt("settings_version");
            SettingsTransform transform;
            // Only version 3 has a dedicated transform. Any other version logs a warning and falls
            // back to SharedAdapter(15). A missing "settings_version" key makes getInt throw
            // JSONException, which escapes unchanged through rethrow.
            if (version != 3) {
                CrashLogger.DEFAULT.warn("Could not determine SettingsJsonTransform for settings version " + version
                        + ". Using default settings values.", null);
                transform = new SharedAdapter(15);
            } else {
                transform = new V3SettingsTransform();
            }
            return transform.fromJson((com.google.firebase.crashlytics.internal.common.E_2) delegate, json);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public Object deserializeTree(com.google.gson.q_2 json, Class c) {
        TreeTypeAdapter treeTypeAdapter = (TreeTypeAdapter) this.delegate;
        com.google.gson.l_2 gson = treeTypeAdapter.c;
        // Throws NullPointerException before any parsing if the adapter has no Gson instance.
        gson.getClass();
        TypeToken typeToken = TypeToken.get((Type) c);

        // A null tree yields null. Otherwise Gson reads the requested class from a reader over the
        // tree.
        return json == null ? null : gson.b(new com.google.gson.internal.bind.d_2(json), typeToken);
    }


    @Override
    public Object apply(Object o) {
        q_2 action = (q_2) o;
        // Wraps the incoming action together with this adapter into a new m_2.
        return new m_2(this, action);
    }

    @Override
    public int r(int length, byte[] buffer) throws IOException {
        int total = 0;
        int read = 0;
        // Keeps reading until length bytes are filled or the stream ends. Example: length 8 with 5
        // bytes left reads 5, then gets -1 and returns 5.
        for (; total < length; total += read) {
            read = ((InputStream) this.delegate).read(buffer, total, length - total);
            if (read == -1) {
                break;
            }
        }
        // Throws only when the stream was already exhausted. A length of 0 never enters the loop,
        // so read stays 0 and the method returns 0.
        if (total == 0 && read == -1) {
            throw new com.bumptech.glide.load.resource.bitmap.m_2();
        }
        return total;
    }

    @Override
    public void onHoverExit(MenuModel menu, MenuItem item) {
        CascadingPopup popup = (CascadingPopup) this.delegate;
        // Cancels only the delayed open posted by onHoverEnter with this menu as token.
        popup.handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onModeChanged(MenuModel menu) {
        ToolbarCallbacks host = (ToolbarCallbacks) this.delegate;
        boolean overflowShowing = host.decor.toolbar.isOverflowMenuShowing();
        Window.Callback windowCallback = host.windowCallback;
        // While the overflow menu is showing, the window callback is told the panel closed.
        // Otherwise the panel opens only if onPreparePanel agrees.
        if (overflowShowing) {
            windowCallback.onPanelClosed(108, menu);
        } else if (windowCallback.onPreparePanel(0, null, menu)) {
            windowCallback.onMenuOpened(108, menu);
        }
    }

    @Override
    public void zza(Bitmap bitmap) {
        // A null bitmap leaves the current image in place.
        if (bitmap != null) {
            ((c0_2) this.delegate).a.setImageBitmap(bitmap);
        }
    }

    /**
     * The player's getStatus call (app.player.StatusCall).
     */
    @Override
    public Object invoke(PlayerClient playerClient) {
        // The delegate is unused; every call builds a new StatusCall and runs it against the given
        // client.
        return new StatusCall().invoke(playerClient);
    }
}
