/*
 * Holds an int kind plus three untyped slots (first, second and third), and each group of methods
 * reads those slots as its own types. The groups are styled-attribute lookups, a RecyclerView
 * child helper that tracks hidden views, and a device/service registry that merges discovery
 * results under two lock objects. The rest are key and parameter builders, encoder dispatch,
 * mediation ad-load callbacks, a signal-generation builder and a player call. Each constructor
 * sets kind and fills the slots for one layout, and callers must use only the methods that match
 * the layout they built, because every method casts the slots without checking. kind picks the
 * branch in onFailure, onSuccess and toString.
 */
package app.telemetry;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.emoji2.text.EmojiSpan;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.nonagon.signalgeneration.zzab;
import com.google.android.gms.ads.nonagon.signalgeneration.zzac;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaz;
import com.google.android.gms.internal.ads.Ad0;
import com.google.android.gms.internal.ads.C70;
import com.google.android.gms.internal.ads.D20;
import com.google.android.gms.internal.ads.E70;
import com.google.android.gms.internal.ads.Fb;
import com.google.android.gms.internal.ads.Gf;
import com.google.android.gms.internal.ads.Hf;
import com.google.android.gms.internal.ads.Hu;
import com.google.android.gms.internal.ads.I70;
import com.google.android.gms.internal.ads.K50;
import com.google.android.gms.internal.ads.Mo;
import com.google.android.gms.internal.ads.Q70;
import com.google.android.gms.internal.ads.UY;
import com.google.android.gms.internal.ads.V70;
import com.google.android.gms.internal.ads.Va0;
import com.google.android.gms.internal.ads.aG;
import com.google.android.gms.internal.ads.ah;
import com.google.android.gms.internal.ads.ap;
import com.google.android.gms.internal.ads.c70;
import com.google.android.gms.internal.ads.fZ;
import com.google.android.gms.internal.ads.gl;
import com.google.android.gms.internal.ads.hh;
import com.google.android.gms.internal.ads.kt;
import com.google.android.gms.internal.ads.ku;
import com.google.android.gms.internal.ads.ph;
import com.google.android.gms.internal.ads.qa0;
import com.google.android.gms.internal.ads.qh;
import com.google.android.gms.internal.ads.ug;
import com.google.common.base.Preconditions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import animation.FrameDispatcher;
import app.cache.core.CalendarItemStyleHelper;
import app.device.service.DeviceCallback;
import app.device.service.DeviceInfo;
import app.device.service.DeviceServices;
import app.device.service.DiscoveryRecord;
import app.device.service.ExtendedInfo;
import app.device.service.Listener;
import app.device.service.Route;
import app.device.service.VersionedDictionary;
import app.player.PlayerDevice;
import app.player.TaskCall;
import app.player.StatusCallbackCall;
import app.player.WhisperPlayController;
import app.player.rpc.CallbackArgs;
import app.player.rpc.NoArgsRequest;
import app.player.rpc.PlayerClient;
import app.thread.DeviceUtil;
import app.thread.Log2;
import app.thread.ThreadCallback;
import app.util.AndroidCompatUtils;
import auth.AuthAccountBinding;
import discovery.DiscoveryManager2;
import discovery.MergeResult;
import discovery.ServiceSnapshot;
import encoders.Encoder;
import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoding.EncoderContext;
import merge.MergeHelper;
import monitor.Monitor;
import monitor.MonitorOwner;
import protocol.MessageHeader;
import protocol.Protocol;
import protocol.ProtocolUtil;
import res.ResourceLoader;
import rpc.ClientEventHandler;
import status.PlayerStatusListener;
import subscription.Subscription;
import text.StringUtil;
import transport.ProtocolException;
import transport.TransportException;
import widget.DrawableManager;
import widget.FontCallback;

public final class TaggedHolder2 implements ThreadCallback, gl, MediationAdLoadCallback, zzab, TaskCall {
    /**
     * Shared registry created lazily by getInstance and returned on every later call.
     */
    public static TaggedHolder2 instance;
    /**
     * Set by every constructor; onFailure, onSuccess and toString switch on it, and the other
     * methods ignore it.
     */
    public int kind;
    /**
     * The three slots have no fixed type; the constructor chosen decides what each holds, and a
     * cast in the wrong layout fails with ClassCastException.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Resolves the set against the attribute array, with i as the default style attribute and i2
     * as the default style resource, and wraps the context and TypedArray as a kind-19 holder;
     * recycleAttributes must be called once reading is done.
     */
    public static TaggedHolder2 obtainAttributes(Context context, AttributeSet attributeSet, int[] iArr, int i, int i2) {
        return new TaggedHolder2(context, context.obtainStyledAttributes(attributeSet, iArr, i, i2));
    }

    /**
     * Synchronized so concurrent first calls build only one instance. The ServiceWrapper in second
     * is built around the same ServiceSource object stored in third.
     */
    public static synchronized TaggedHolder2 getInstance() {
        if (TaggedHolder2.instance == null) {
            TaggedHolder2 wrapper = new TaggedHolder2(0, false);
            wrapper.first = new ServiceHolder();
            ServiceSource source = new ServiceSource();
            wrapper.third = source;
            wrapper.second = new ServiceWrapper(source);
            TaggedHolder2.instance = wrapper;
        }
        return instance;
    }

    /**
     * The device is copied through the DeviceInfo copy constructor, but the service records are
     * added as the same objects. services stays null, not an empty list, when the snapshot has no
     * services.
     */
    public static DeviceServices toServiceInfo(ServiceSnapshot snapshot) {
        DeviceServices serviceInfo = new DeviceServices();
        DeviceInfo device = snapshot.device;
        serviceInfo.device = new DeviceInfo(device);
        for (DiscoveryRecord rt : (Collection<DiscoveryRecord>) snapshot.services.values()) {
            if (serviceInfo.services == null) {
                serviceInfo.services = new ArrayList<DiscoveryRecord>();
            }
            serviceInfo.services.add(rt);
        }
        return serviceInfo;
    }

    /**
     * Returns false when any modifier key is held, when there is no cursor (-1), or when a range
     * is selected. Only the first matching span is deleted.
     */
    public static boolean deleteEmojiSpan(Editable editable, KeyEvent keyEvent, boolean z) {
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        for (EmojiSpan span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            // A span is skipped unless one of three things holds: z is true and it starts at the
            // cursor, z is false and it ends at the cursor, or the cursor lies strictly inside it.
            // Example: for a span 3..5 with the cursor at 5 and z false, spanEnd equals the
            // cursor, so chars 3..5 are deleted; with z true the same span is skipped.
            if ((!z || spanStart != selectionStart) && ((z || spanEnd != selectionStart) && (selectionStart <= spanStart || selectionStart >= spanEnd))) {
                continue;
            }
            editable.delete(spanStart, spanEnd);
            return true;
        }
        return false;
    }

    /**
     * Takes third and then second, the same nesting order mergeDevice uses while writing. Each
     * stored snapshot yields a MergeResult marked deviceChanged, so a listener receives the full
     * current state.
     */
    public ArrayList snapshotDevices() {
        synchronized (this.third) {
            synchronized (this.second) {
                // Capacity is sized to the number of stored devices, since each one yields exactly
                // one result.
                ArrayList<MergeResult> result = new ArrayList<MergeResult>(((HashMap) this.first).size());
                for (ServiceSnapshot serviceSnapshot : (Collection<ServiceSnapshot>) ((HashMap) this.first).values()) {
                    MergeResult mres = new MergeResult();
                    mres.deviceChanged = true;
                    // remove acts on the stored device itself, so the cloud route leaves the
                    // registry, and later calls no longer see it or report it as changed.
                    Route route = (Route) serviceSnapshot.device.routes.remove("cloud");
                    if (route != null) {
                        MergeResult.addChangedRoute(mres, "cloud");
                    }
                    // extendedInfo, capabilities and entries are each null-checked, so a device
                    // missing any of them keeps going without error.
                    ExtendedInfo exInfo = serviceSnapshot.device.extendedInfo;
                    if (exInfo != null) {
                        VersionedDictionary caps = exInfo.capabilities;
                        if (caps != null) {
                            Map vals = caps.entries;
                            if (vals != null) {
                                // Strips this capability entry from the stored dictionary in
                                // place, as with the cloud route above.
                                String prova = (String) vals.remove("tcommDeviceSerial");
                            }
                        }
                    }
                    mres.mergeData = TaggedHolder2.toServiceInfo(serviceSnapshot);
                    result.add(mres);
                }

                return result;
            }
        }
    }

    /**
     * Returns the TypedArray to the framework; no attribute getter on this holder may be called
     * afterwards.
     */
    public void recycleAttributes() {
        ((TypedArray) this.second).recycle();
    }

    /**
     * An empty list fails with IllegalArgumentException and a null list with NullPointerException
     * from isEmpty. Later changes to the caller's list do not reach the stored unmodifiable copy.
     */
    public void setAddresses(List addresses) {
        Preconditions.checkArgument(!addresses.isEmpty(), "addrs is empty");
        this.first = Collections.unmodifiableList(new ArrayList(addresses));
    }

    public void unhideView(View view) {
        // Only a view that was in the hidden list gets the callback. hideView can add the same
        // view twice, and one call here removes only one occurrence.
        if (((ArrayList) this.third).remove(view)) {
            androidx.recyclerview.widget.D_2 callback = (androidx.recyclerview.widget.D_2) this.first;
            RecyclerView.ViewHolder holder = RecyclerView.J(view);
            if (holder != null) {
                holder.onLeftHiddenState(callback.a);
            }
        }
    }

    /**
     * size is in bytes and the message reports bits; for example, 24 is rejected as "Invalid key
     * size 192". The boxed value is what buildCmacParameters reads from first.
     */
    public void setKeySize(int size) throws InvalidAlgorithmParameterException {
        if (size != 16 && size != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported", Integer.valueOf(size * 8)));
        } else {
            this.first = Integer.valueOf(size);
        }
    }

    /**
     * Accepts 10 through 16 inclusive; the autoboxed value in second is read by
     * buildCmacParameters.
     */
    public void setTagSize(int size) throws GeneralSecurityException {
        if (size < 10 || size > 16) {
            throw new GeneralSecurityException(StringUtil.concat(size, "Invalid tag size for AesCmacParameters: "));
        } else {
            this.second = size;
        }
    }

    /**
     * Needs parameters in first and key material in second; the null check comes first so the
     * length comparison cannot dereference null. The flag from a() on the parameters must match
     * whether third holds an ID, and both mismatches are rejected. The prefix then depends on the
     * variant: C70.j takes the constant qa0.a, C70.i takes qa0.a(id), and C70.h takes qa0.b(id).
     */
    public E70 buildEaxKey() throws GeneralSecurityException {
        if (((I70) this.first) != null && ((D20) this.second) != null) {
            if (((I70) this.first).a != ((Ad0) ((D20) this.second).b).a.length) {
                throw new GeneralSecurityException("Key size mismatch");
            } else if (((I70) this.first).a() && (Integer) this.third == null) {
                throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
            } else if (!((I70) this.first).a() && (Integer) this.third != null) {
                throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
            } else {
                Ad0 variantToPrefix;
                if (((I70) this.first).c == C70.j) {
                    variantToPrefix = qa0.a;
                } else if (((I70) this.first).c == C70.i) {
                    variantToPrefix = qa0.a((Integer) this.third);
                } else {
                    if (((I70) this.first).c != C70.h) {
                        // Any variant other than the three compared above ends here, after all
                        // input checks have passed.
                        throw new IllegalStateException("Unknown AesEaxParameters.Variant: ".concat(String.valueOf(((I70) this.first).c)));
                    }

                    variantToPrefix = qa0.b((Integer) this.third);
                }

                return new E70((I70) this.first, (D20) this.second, variantToPrefix, (Integer) this.third);
            }
        } else {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
    }

    /**
     * Same checks and prefix choice as buildEaxKey, but the parameters are read as V70 and the
     * variant comes from field b, compared against C70.m, C70.l and C70.k.
     */
    public Q70 buildGcmSivKey() throws GeneralSecurityException {
        if (((V70) this.first) != null && ((D20) this.second) != null) {
            if (((V70) this.first).a != ((Ad0) ((D20) this.second).b).a.length) {
                throw new GeneralSecurityException("Key size mismatch");
            } else if (((V70) this.first).a() && (Integer) this.third == null) {
                throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
            } else if (!((V70) this.first).a() && (Integer) this.third != null) {
                throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
            } else {
                Ad0 variantToPrefix;
                if (((V70) this.first).b == C70.m) {
                    variantToPrefix = qa0.a;
                } else if (((V70) this.first).b == C70.l) {
                    variantToPrefix = qa0.a((Integer) this.third);
                } else {
                    if (((V70) this.first).b != C70.k) {
                        throw new IllegalStateException("Unknown AesGcmSivParameters.Variant: ".concat(String.valueOf(((V70) this.first).b)));
                    }

                    variantToPrefix = qa0.b((Integer) this.third);
                }

                return new Q70((V70) this.first, (D20) this.second, variantToPrefix, (Integer) this.third);
            }
        } else {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
    }

    /**
     * Checks the fields in order (key size, then tag size, then variant), so only the first
     * missing one is reported. A kind-14 holder starts with c70.B in third, so only setKeySize and
     * setTagSize are needed before building.
     */
    public Va0 buildCmacParameters() throws GeneralSecurityException {
        Integer keySize = (Integer) this.first;
        if (keySize == null) {
            throw new GeneralSecurityException("key size not set");
        } else if ((Integer) this.second == null) {
            throw new GeneralSecurityException("tag size not set");
        } else if ((c70) this.third == null) {
            throw new GeneralSecurityException("variant not set");
        } else {
            return new Va0(keySize, (Integer) this.second, (c70) this.third);
        }
    }

    /**
     * Needs first to be a ServiceHolder, as getInstance sets it. When no handler is registered,
     * the event is dropped without error.
     */
    public void notifyEvent(ServiceEvent event) {
        EventHandler handler = ((ServiceHolder) this.first).state.handler;
        if (handler != null) {
            handler.handle(event);
        }
    }

    /**
     * A negative index appends after every child. Otherwise the visible index is turned into a raw
     * offset, and the bucket entry is recorded at that offset before the view is inserted there.
     */
    public void addViewAt(View view, int index, boolean hidden) {
        androidx.recyclerview.widget.D_2 callback = (androidx.recyclerview.widget.D_2) this.first;
        int offset;
        if (index < 0) {
            offset = callback.a.getChildCount();
        } else {
            offset = this.findChildIndex(index);
        }

        ((androidx.recyclerview.widget.b_2) this.second).e(offset, hidden);
        // Hidden views go into the hidden list, and get their holder callback, before the view is
        // added to the RecyclerView.
        if (hidden) {
            this.hideView(view);
        }

        RecyclerView recyclerView = callback.a;
        // If findChildIndex returned -1, ViewGroup.addView treats that index as an append.
        recyclerView.addView(view, offset);
        RecyclerView.ViewHolder holder = RecyclerView.J(view);
        RecyclerView.Adapter adapter = recyclerView.l;
        if (adapter != null && holder != null) {
            adapter.onViewAttachedToWindow(holder);
        }

        // Listeners are called from last to first, each read again from recyclerView.N by its
        // index.
        ArrayList listeners = recyclerView.N;
        if (listeners != null) {
            for (int i = listeners.size() - 1; i >= 0; --i) {
                ((RecyclerView.OnChildAttachStateChangeListener) recyclerView.N.get(i)).onChildViewAttachedToWindow(view);
            }
        }
    }

    @Override
    public void notifyServiceRemoved(Object listener) throws TransportException {
        ((Listener) listener).serviceRemoved((DeviceInfo) this.first, (DiscoveryRecord) this.second, (String) this.third);
    }

    /**
     * Works out the offset and updates the bucket and hidden list as addViewAt does. A child that
     * has a holder must be temporarily detached, or marked ignored, and is then re-attached with
     * the given params through RecyclerView.a.
     */
    public void attachViewAt(View view, int index, ViewGroup.LayoutParams params, boolean hidden) {
        androidx.recyclerview.widget.D_2 callback = (androidx.recyclerview.widget.D_2) this.first;
        int offset;
        if (index < 0) {
            offset = callback.a.getChildCount();
        } else {
            offset = this.findChildIndex(index);
        }

        ((androidx.recyclerview.widget.b_2) this.second).e(offset, hidden);
        if (hidden) {
            this.hideView(view);
        }

        RecyclerView.ViewHolder holder = RecyclerView.J(view);
        RecyclerView recyclerView = callback.a;
        if (holder != null) {
            if (!holder.isTmpDetached() && !holder.shouldIgnore()) {
                throw new IllegalArgumentException(StringUtil.withExceptionLabel(recyclerView, new StringBuilder("Called attach on a child which is not detached: ").append(holder)));
            }

            // The temporary-detach flag is cleared before reattaching, so a second attachViewAt on
            // the same child fails the check above.
            holder.clearTmpDetachFlag();
        }

        RecyclerView.a(recyclerView, view, offset, params);
    }

    /**
     * index is a visible index; the bucket entry is removed with f before the child itself is
     * detached.
     */
    public void detachViewAt(int index) {
        int offset = this.findChildIndex(index);
        ((androidx.recyclerview.widget.b_2) this.second).f(offset);
        RecyclerView recyclerView = ((androidx.recyclerview.widget.D_2) this.first).a;
        View child = recyclerView.getChildAt(offset);
        // An offset outside the child range gives null from ViewGroup.getChildAt, so the holder
        // checks are skipped.
        if (child != null) {
            RecyclerView.ViewHolder holder = RecyclerView.J(child);
            if (holder != null) {
                if (holder.isTmpDetached() && !holder.shouldIgnore()) {
                    throw new IllegalArgumentException(StringUtil.withExceptionLabel(recyclerView, new StringBuilder("called detach on an already detached child ").append(holder)));
                }

                // Flag 256 goes on the holder before RecyclerView.b runs.
                holder.addFlags(256);
            }
        }

        RecyclerView.b(recyclerView, offset);
    }

    @Override
    public void onServiceRemoveFailed(int code) {
        Log2.error("RegistrarService", "Failed to connect to service removed callback: " + code, null);
    }

    /**
     * first maps an exact runtime class to its encoder, and third is handed to the context. A null
     * object writes nothing. A subclass of a registered type does not match and raises
     * EncodingException.
     */
    public void encode(Object object, ByteArrayOutputStream bos) throws IOException {
        EncoderContext encoderContext = new EncoderContext(bos, (Map) this.first, (Map) this.second, (ObjectEncoder) this.third);
        if (object != null) {
            Encoder encoder = (ObjectEncoder) ((Map) this.first).get(object.getClass());
            if (encoder == null) {
                throw new EncodingException("No encoder for " + String.valueOf(object.getClass()));
            }
            encoder.encode(object, encoderContext);
        }
    }

    /**
     * Returns null when the visible index is past the last visible child, since -1 is out of
     * ViewGroup range.
     */
    public View getChildAt(int index) {
        int offset = this.findChildIndex(index);
        return ((androidx.recyclerview.widget.D_2) this.first).a.getChildAt(offset);
    }

    /**
     * Counts all children minus the hidden ones; this is correct only while every view in the
     * hidden list is still a child.
     */
    public int getVisibleChildCount() {
        return ((androidx.recyclerview.widget.D_2) this.first).a.getChildCount() - ((ArrayList) this.third).size();
    }

    /**
     * When the attribute holds a nonzero resource id, it tries androidx.core.content.g.c with the
     * context first. It falls back to the TypedArray's own getColorStateList when there is no
     * value, the id is 0, or that lookup gives null.
     */
    public ColorStateList resolveColorStateList(int index) {
        TypedArray tipo = (TypedArray) this.second;
        if (tipo.hasValue(index)) {
            int v = tipo.getResourceId(index, 0);
            if (v != 0) {
                ColorStateList csl = androidx.core.content.g.c((Context) this.first, v);
                if (csl != null) {
                    return csl;
                }
            }
        }
        return tipo.getColorStateList(index);
    }

    /**
     * Holds only third, which mergeDevice also holds for its whole write, so the map is not
     * changed mid-iteration. Each match pairs a copied device with a one-element list holding that
     * service; the result is empty when no device has it.
     */
    public ArrayList getServicesByName(String name) {
        ArrayList<DeviceServices> result = new ArrayList<DeviceServices>();
        synchronized (this.third) {
            for (ServiceSnapshot serviceSnapshot : (Collection<ServiceSnapshot>) ((HashMap) this.first).values()) {
                if (serviceSnapshot.services.containsKey(name)) {
                    ArrayList singleService = new ArrayList(1);
                    singleService.add(serviceSnapshot.services.get(name));
                    DeviceInfo device = serviceSnapshot.device;
                    device = new DeviceInfo(device);
                    DeviceServices deviceServices = new DeviceServices(device, singleService);
                    result.add(deviceServices);
                }
            }
        }
        return result;
    }

    @Override
    public final void onFailure(AdError error) {
        switch (this.kind) {
            case 8:
                try {
                    ((ah) this.first).zzf(error.zza());
                } catch (RemoteException e) {
                    zzo.zzh("", e);
                }
                return;
            default:
                try {
                    ((hh) this.first).zzf(error.zza());
                } catch (RemoteException e) {
                    zzo.zzh("", e);
                }
                return;
        }
    }

    @Override
    public final Object onSuccess(Object result) {
        switch (this.kind) {
            case 8: {
                MediationInterstitialAd ad = (MediationInterstitialAd) result;
                ah callback = (ah) this.first;

                if (ad == null) {
                    zzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");

                    try {
                        callback.zze("Adapter returned null.");
                        return null;
                    } catch (RemoteException e) {
                        zzo.zzh("", e);
                        return null;
                    }
                } else {
                    try {
                        ((ph) this.third).c = ad;
                        callback.zzg();
                    } catch (RemoteException e) {
                        zzo.zzh("", e);
                    }

                    return new qh((ug) this.second);
                }
            }
            default: {
                MediationRewardedAd ad = (MediationRewardedAd) result;
                hh callback = (hh) this.first;

                if (ad == null) {
                    zzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");

                    try {
                        callback.zze("Adapter returned null.");
                        return null;
                    } catch (RemoteException e) {
                        zzo.zzh("", e);
                        return null;
                    }
                } else {
                    try {
                        ((ph) this.third).d = ad;
                        callback.zzg();
                    } catch (RemoteException e) {
                        zzo.zzh("", e);
                    }

                    return new qh((ug) this.second);
                }
            }
        }
    }

    /**
     * Resource references are resolved through AndroidCompatUtils with the holder's context.
     * Inline values, and an id of 0, fall back to TypedArray.getDrawable.
     */
    public Drawable getDrawable(int index) {
        TypedArray attributes = (TypedArray) this.second;
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                return AndroidCompatUtils.getDrawable((Context) this.first, resourceId);
            }
        }

        return attributes.getDrawable(index);
    }

    /**
     * Unlike getDrawable, there is no fallback: a missing value, or one that is not a resource
     * reference, returns null. The lookup runs while holding the shared DrawableManager.
     */
    public Drawable getCachedDrawable(int index) {
        if (((TypedArray) this.second).hasValue(index)) {
            int resourceId = ((TypedArray) this.second).getResourceId(index, 0);
            if (resourceId != 0) {
                DrawableManager manager = DrawableManager.get();
                Context context = (Context) this.first;
                synchronized (manager) {
                    return manager.resourceManager.getDrawable(context, resourceId, true);
                }
            }
        }

        return null;
    }

    /**
     * There is no hasValue check, because getResourceId returns 0 for a missing attribute, and
     * that returns null. A restricted context also returns null without loading.
     */
    public Typeface getFont(int index, int style, FontCallback callback) {
        int resourceId = ((TypedArray) this.second).getResourceId(index, 0);
        if (resourceId == 0) {
            return null;
        } else {
            // One TypedValue is made lazily and kept in third, so every font lookup on this holder
            // reuses it.
            if ((TypedValue) this.third == null) {
                this.third = new TypedValue();
            }

            TypedValue typedValue = (TypedValue) this.third;
            ThreadLocal tempValue = ResourceLoader.tempTypedValue;
            Context context = (Context) this.first;
            if (!context.isRestricted()) {
                return ResourceLoader.loadFont(context, resourceId, typedValue, style, callback, true, false);
            } else {
                return null;
            }
        }
    }

    // Maps an index among visible children to the raw child index, skipping hidden ones.
    public int findChildIndex(int index) {
        // A negative index means no child, and is passed on as -1.
        if (index < 0) {
            return -1;
        }
        int childCount = ((androidx.recyclerview.widget.D_2) this.first).a.getChildCount();
        int diff;
        for (int offset = index; offset < childCount; offset += diff) {
            androidx.recyclerview.widget.b_2 bucket = (androidx.recyclerview.widget.b_2) this.second;
            // diff is how far the visible count at offset still falls short of index, and the loop
            // jumps ahead by that much. For index 2, if bucket.b(2) returns 1, diff is 2-(2-1)=1
            // and the next try is offset 3.
            diff = index - (offset - bucket.b(offset));
            if (diff == 0) {
                // Once the counts match, offsets where bucket.d is true are stepped over. Running
                // past childCount returns -1.
                while (bucket.d(offset)) {
                    ++offset;
                }

                return offset;
            }
        }

        return -1;
    }

    /**
     * index goes straight to RecyclerView.getChildAt as a raw index; hidden children are not
     * skipped, unlike getChildAt above.
     */
    public View getVisibleChildAt(int index) {
        return ((androidx.recyclerview.widget.D_2) this.first).a.getChildAt(index);
    }

    @Override
    public final String toString() {
        String prefix = "";
        switch (this.kind) {
            case 6:
                return ((androidx.recyclerview.widget.b_2) this.second).toString() + ", hidden list:"
                        + ((ArrayList) this.third).size();
            case 11: {
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) this.first);
                builder.append('{');
                // The node made in the constructor is a head that holds no printed value, so the
                // walk starts at its primary.
                TaggedHolder holder = (TaggedHolder) ((TaggedHolder) this.second).primary;

                while (holder != null) {
                    Object value = holder.secondary;
                    builder.append(prefix);
                    // An array value is wrapped in a one-element Object[] so deepToString expands
                    // it, and then the outer brackets are cut off. For example, int[]{1, 2}
                    // becomes "[[1, 2]]" and then "[1, 2]".
                    if (value != null && value.getClass().isArray()) {
                        String text = Arrays.deepToString(new Object[]{value});
                        builder.append(text, 1, text.length() - 1);
                    } else {
                        builder.append(value);
                    }

                    holder = (TaggedHolder) holder.primary;
                    // The separator is set only after the first value, so the output has no
                    // leading comma.
                    prefix = ", ";
                }

                builder.append('}');
                return builder.toString();
            }
            case 15: {
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) this.first);
                builder.append('{');
                CompositeHandler handler = (CompositeHandler) ((CompositeHandler) this.second).primary;

                while (handler != null) {
                    Object value = handler.secondary;
                    builder.append(prefix);
                    if (value != null && value.getClass().isArray()) {
                        String text = Arrays.deepToString(new Object[]{value});
                        builder.append(text, 1, text.length() - 1);
                    } else {
                        builder.append(value);
                    }

                    handler = (CompositeHandler) handler.primary;
                    prefix = ", ";
                }

                builder.append('}');
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Counts hidden children too, unlike getVisibleChildCount.
     */
    public int getChildCount() {
        return ((androidx.recyclerview.widget.D_2) this.first).a.getChildCount();
    }

    /**
     * metadata.c caches the outcome: 0 means not yet checked. The check runs once, and the result
     * is kept as 2 when androidx.core.graphics.d_2.a accepts the paint and string, or 1 otherwise.
     * Only 2 returns true.
     */
    public boolean processEmojiSpan(CharSequence charSequence, int startPos, int endPos, androidx.emoji2.text.r_2 metadata) {
        if (metadata.c == 0) {
            androidx.emoji2.text.k_2 config = (androidx.emoji2.text.k_2) this.third;
            int emojiCodepointCount = 0;

            androidx.emoji2.text.flatbuffer.d_2 metadataTable = metadata.c();
            int offset = metadataTable.a(8);
            // A zero offset from the table leaves the count at 0.
            if (offset != 0) {
                emojiCodepointCount = metadataTable.b.getShort(offset + metadataTable.a);
            }

            androidx.emoji2.text.g metaEmojiCompat = (androidx.emoji2.text.g) config;
            ThreadLocal localBuilder = androidx.emoji2.text.g.b;
            // The thread-local builder is reused on each thread; setLength(0) clears what the
            // previous call on that thread left.
            if (localBuilder.get() == null) {
                localBuilder.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) localBuilder.get();
            builder.setLength(0);
            // Copies chars from startPos up to, but not including, endPos.
            for (int counter = startPos; counter < endPos; counter++) {
                builder.append(charSequence.charAt(counter));
            }

            TextPaint paint = metaEmojiCompat.a;
            String emojiString = builder.toString();
            int sdkApiLevel = androidx.core.graphics.f_2.a;
            if (androidx.core.graphics.d_2.a(paint, emojiString)) {
                metadata.c = 2;
            } else {
                metadata.c = 1;
            }
        }
        return metadata.c == 2;
    }

    /**
     * ArrayList allows the same view twice, and the view is added before the holder is told it
     * entered the hidden state.
     */
    public void hideView(View view) {
        ((ArrayList) this.third).add(view);
        androidx.recyclerview.widget.D_2 callback = (androidx.recyclerview.widget.D_2) this.first;
        RecyclerView.ViewHolder holder = RecyclerView.J(view);
        if (holder != null) {
            holder.onEnteredHiddenState(callback.a);
        }
    }

    /**
     * Uses a linear scan with equals, so cost grows with the number of hidden views.
     */
    public final boolean isHidden(View view) {
        return ((ArrayList) this.third).contains(view);
    }

    /**
     * Only services whose hash matches the one made from the device and the local hash are kept. A
     * later record with the same serviceKey replaces an earlier one. The new snapshot is built in
     * newDevice and newServices, and it replaces the stored one only when something changed.
     */
    public MergeResult mergeDevice(DiscoveryManager2 disc, DeviceInfo device, List services) {
        MergeResult mres = new MergeResult();
        int svcHash = DeviceUtil.serviceHash(device, DeviceUtil.localHash());
        HashMap<String, DiscoveryRecord> newServices = new HashMap<String, DiscoveryRecord>();
        for (DiscoveryRecord svc : (List<DiscoveryRecord>) services) {
            if (DeviceUtil.matchesHash(svc, svcHash)) {
                newServices.put(svc.serviceKey, svc);
            }
        }
        ServiceSnapshot snapshot;
        DeviceInfo newDevice = new DeviceInfo();
        synchronized (this.third) {
            snapshot = (ServiceSnapshot) ((HashMap) this.first).get(device.uuid);
            // For an unknown uuid, every kept service counts as found. The device is copied, and
            // only the route for this transport is recorded and marked changed.
            if (snapshot == null) {
                MergeHelper.diffServices(null, newServices, mres);
                mres.deviceChanged = true;
                MergeHelper.copyDevice(device, newDevice);
                MergeResult.addChangedRoute(mres, disc.getTransportIdentifier());
                Route route = (Route) device.routes.get(disc.getTransportIdentifier());
                Route r = new Route(route);
                // For the "inet" transport the stored copy gets an empty uri and a null
                // hardwareAddr.
                if (disc.getTransportIdentifier().equals("inet")) {
                    r.uri = "";
                    r.hardwareAddr = null;
                }
                newDevice.putRoute(disc.getTransportIdentifier(), r);
            } else {
                // For a known uuid, services are diffed against the stored map, device fields are
                // merged into newDevice, and the old routes are carried over.
                MergeHelper.diffServices(snapshot.services, newServices, mres);
                mres.deviceChanged = MergeHelper.mergeDeviceInfo(snapshot.device, device, newDevice);
                for (Map.Entry entry : (Set<Map.Entry>) snapshot.device.routes.entrySet()) {
                    // The stored "cloud" route is dropped, and marked changed, when the merged
                    // device has no cloudRoute; every other route is copied as is.
                    if (newDevice.cloudRoute == null && ((String) entry.getKey()).equals("cloud")) {
                        MergeResult.addChangedRoute(mres, "cloud");
                    } else {
                        newDevice.putRoute((String) entry.getKey(), (Route) entry.getValue());
                    }
                }
                if (MergeHelper.mergeRoute(newDevice, device, disc.getTransportIdentifier())) {
                    MergeResult.addChangedRoute(mres, disc.getTransportIdentifier());
                }
            }
            // A null list or a false flag means nothing changed; the result is then null and the
            // stored snapshot stays as it was.
            if (mres.servicesFound == null
                    && mres.servicesLost == null
                    && !mres.deviceChanged
                    && mres.routesChanged == null
                    && mres.servicesChanged == null) {
                Log2.debug("DiscoveryManager2",
                        "merge() " + disc.getExplorerIdentifier() + " noChanges uuid=" + device.uuid, null);
                mres = null;
            } else {
                ServiceSnapshot newSnapshot = new ServiceSnapshot(newDevice, newServices);
                mres.mergeData = toServiceInfo(newSnapshot);
                // Writers take second inside third, the nesting snapshotDevices uses, so readers
                // that hold either lock see no half-written change.
                synchronized (this.second) {
                    ((HashMap) this.first).put(newDevice.uuid, newSnapshot);
                }
                Log2.debug("DiscoveryManager2",
                        "merge() " + disc.getExplorerIdentifier() + " " + mres.toString(), null);
            }
        }
        return mres;
    }

    /**
     * Holds third for the whole batch so no other merge can run between devices; mergeDevice's own
     * lock on third re-enters, since Java monitors are reentrant. Devices with no change add
     * nothing, so the list may be empty.
     */
    public ArrayList mergeDevices(DiscoveryManager2 disc, ArrayList devices) {
        ArrayList<MergeResult> mergeResults = new ArrayList<MergeResult>();
        synchronized (this.third) {
            for (DeviceServices deviceService : (ArrayList<DeviceServices>) devices) {
                MergeResult mergeResult = mergeDevice(disc, deviceService.device, deviceService.services);
                if (mergeResult != null) {
                    mergeResults.add(mergeResult);
                }
            }
            return mergeResults;
        }
    }

    @Override
    public final zzab zza(Hu signals) {
        this.second = signals;
        return this;
    }

    @Override
    public final zzab zzb(zzaz request) {
        this.third = request;
        return this;
    }

    @Override
    public final zzac zzc() {
        K50.N(Hu.class, (Hu) this.second);
        K50.N(zzaz.class, (zzaz) this.third);

        zzaz request = (zzaz) this.third;
        new kt();
        ku ku1 = new ku();
        aG g1 = new aG();
        Hu signals = (Hu) this.second;
        Mo mo = (Mo) this.first;
        return new ap(mo, request, ku1, g1, signals);
    }

    public TaggedHolder2(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * kind 19 attribute holder; third starts null and getFont fills it on first use.
     */
    public TaggedHolder2(Context context, TypedArray attributes) {
        this.kind = 19;
        this.first = context;
        this.second = attributes;
    }

    /**
     * The argument order differs from the four-argument constructor above: third is passed first.
     */
    public TaggedHolder2(Object third, Object first, Object second, int kind, boolean unused) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * kind 14 starts a CMAC parameter holder with c70.B already set as the variant. Any other kind
     * gets an empty registry map and two separate lock objects: second guards writes to the map,
     * and third guards merges and reads.
     */
    public TaggedHolder2(int kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                this.first = null;
                this.second = null;
                this.third = c70.B;
                return;
            default:
                this.first = new HashMap<>();
                this.second = new Object();
                this.third = new Object();
                return;
        }
    }

    /**
     * second and third start on the same empty head node, a CompositeHandler for kind 15 and a
     * TaggedHolder for the rest; toString walks the chain from second.
     */
    public TaggedHolder2(String name, int kind) {
        this.kind = kind;
        switch (kind) {
            case 15:
                CompositeHandler handler = new CompositeHandler(25, false);
                this.third = handler;
                this.second = handler;
                this.first = name;
                break;
            default:
                TaggedHolder holder = new TaggedHolder(28, false);
                this.third = holder;
                this.second = holder;
                this.first = name;
        }
    }

    /**
     * kind 21 keeps the monitor in first, the subscription in second and the owner in third, the
     * reverse of the parameter order.
     */
    public TaggedHolder2(MonitorOwner owner, Subscription subscription, Monitor monitor) {
        this.kind = 21;
        this.third = owner;
        this.second = subscription;
        this.first = monitor;
    }

    public TaggedHolder2(byte unused, int kind) {
        this.kind = kind;
        this.first = null;
        this.second = null;
        this.third = null;
    }

    /**
     * Only kind is set; all three slots stay null until a caller fills them, as getInstance does.
     */
    public TaggedHolder2(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Choreographer.getInstance belongs to the calling thread and throws if that thread has no
     * Looper, so this must run on a looper thread. The FrameDispatcher gets this holder.
     */
    public TaggedHolder2(AuthAccountBinding binding) {
        this.kind = 4;
        this.kind = 4;
        this.first = binding;
        this.second = Choreographer.getInstance();
        this.third = new FrameDispatcher(this);
    }

    /**
     * kind 6 RecyclerView helper: first is the callback, second the bucket that findChildIndex
     * reads, and third the list of hidden views.
     */
    public TaggedHolder2(androidx.recyclerview.widget.D_2 callback) {
        this.kind = 6;
        this.first = callback;
        this.second = new androidx.recyclerview.widget.b_2(0);
        this.third = new ArrayList();
    }

    public TaggedHolder2(Mo mo) {
        this.kind = 10;
        this.first = mo;
    }

    /**
     * Parameter names do not match the slots: the CalendarItemStyleHelper goes to first and the
     * s_2 to second. The emoji g in third is what processEmojiSpan reads.
     */
    public TaggedHolder2(com.google.firebase.messaging.s_2 second, CalendarItemStyleHelper first, androidx.emoji2.text.g third) {
        this.kind = 5;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void zza() {
        zze.zza("loadNewJavascriptEngine (failure): Trying to acquire lock");
        synchronized (((Hf) this.third).a) {
            zze.zza("loadNewJavascriptEngine (failure): Lock acquired");
            ((Hf) this.third).i = 1;
            zze.zza("Failed loading new engine. Marking new engine destroyable.");
            ((Gf) this.first).e();
            if ((Boolean) Fb.d.g()) {
                fZ tracker = ((Hf) this.third).e;
                if (tracker != null) {
                    UY report = (UY) this.second;
                    report.a("Failed loading new engine");
                    report.h(false);
                    tracker.b(report.zzm());
                }
            }
        }

        zze.zza("loadNewJavascriptEngine (failure): Lock released");
    }

    @Override
    public final void onFailure(String message) {
        switch (kind) {
            case 8:
                this.onFailure(new AdError(0, message, "undefined"));
                return;
            default:
                this.onFailure(new AdError(0, message, "undefined"));
                return;
        }
    }

    /**
     * The player's addStatusCallback call (app.player.StatusCallbackCall): first is the device's
     * status callback, second the listener, third the player device.
     */
    @Override
    public Object invoke(PlayerClient client) {
        // A new StatusCallbackCall is built on every invoke, so slot changes between calls take
        // effect; whatever it returns or throws goes back to the caller unchanged.
        return new StatusCallbackCall((DeviceCallback) this.first,
                (app.player.status.PlayerStatusListener) this.second, (PlayerDevice) this.third).invoke(client);
    }
}
