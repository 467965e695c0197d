/*
 * Holds two untyped slots, primary and secondary, whose meaning depends on the int kind fixed at
 * construction, so one class can play many unrelated roles. These roles include a timestamp seek
 * over buffered stream packs, RxJava single forwarding with an error hook, a Gson body converter,
 * RecyclerView holder animation records, per-key lock release, consent request assembly, messenger
 * binding, and ad mediation callbacks. Each constructor fills the slots for one role, and only
 * that role's methods may then be called, because every method casts the slots to its own types.
 * The methods zza(Throwable) and zzb(Object) instead switch on kind to choose what to do with the
 * slots.
 */
package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.EditText;

import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.B60;
import com.google.android.gms.internal.ads.BW;
import com.google.android.gms.internal.ads.DI;
import com.google.android.gms.internal.ads.Df;
import com.google.android.gms.internal.ads.Gs;
import com.google.android.gms.internal.ads.Hq;
import com.google.android.gms.internal.ads.JM;
import com.google.android.gms.internal.ads.Kf;
import com.google.android.gms.internal.ads.PG;
import com.google.android.gms.internal.ads.Pd;
import com.google.android.gms.internal.ads.Pg;
import com.google.android.gms.internal.ads.Ps;
import com.google.android.gms.internal.ads.Ts;
import com.google.android.gms.internal.ads.UY;
import com.google.android.gms.internal.ads.VL;
import com.google.android.gms.internal.ads.bl;
import com.google.android.gms.internal.ads.cZ;
import com.google.android.gms.internal.ads.dX;
import com.google.android.gms.internal.ads.dh;
import com.google.android.gms.internal.ads.el;
import com.google.android.gms.internal.ads.gl;
import com.google.android.gms.internal.ads.il;
import com.google.android.gms.internal.ads.k00;
import com.google.android.gms.internal.ads.kn;
import com.google.android.gms.internal.ads.qh;
import com.google.android.gms.internal.ads.r4_2;
import com.google.android.gms.internal.ads.rN;
import com.google.android.gms.internal.ads.s4_2;
import com.google.android.gms.internal.ads.sM;
import com.google.android.gms.internal.ads.tM;
import com.google.android.gms.internal.ads.ug;
import com.google.android.gms.internal.ads.vH;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import actions.Action;
import callbacks.ActivityCallback;
import collection.LongSparseArray;
import collection.SimpleArrayMap;
import collection.SparseArraySentinel;
import compat.Checks;
import composite.CompositeError;
import consent.AppInfo;
import consent.ConsentException;
import consent.ConsentIdSource;
import consent.ConsentRequest;
import consent.ConsentUtils;
import consent.CutoutRect;
import consent.DebugFlag;
import consent.PlatformInfo;
import consent.ScreenInfo;
import consent.SdkInfo;
import consentconfig.DebugSettings;
import consentconfig.RequestOptions;
import discovery.DiscoveryRequest;
import drive.item.DriveItem;
import emoji.EmojiEditableFactory;
import emoji.EmojiTextWatcher;
import errors.ExceptionUtils;
import functionimpl.NoOpAction;
import functions.FunctionConstants;
import graph.GraphApi;
import graph.GraphClient;
import grpcstate.CallState;
import app.dropbox.handlers.TaskRunner;
import http.BodyConverter;
import http.ExecutorRequestCall;
import http.RequestCall;
import http.ResponseAdapter;
import json.JsonTokenReader;
import listeners.ListenerCall;
import logging.CrashLogger;
import onedrive.ErrorReporter;
import onedrive.LibraryCallback;
import onedrive.OneDriveViewModel;
import schedulers.SchedulerPool;
import app.device.service.DeviceInfo;
import app.device.service.DiscoveryRecord;
import app.device.service.Listener;
import singles.FinallySingle;
import singles.LifecycleSingle;
import singles.ObservedSingle;
import subscription.Signal;
import support.ClientConnection;
import support.ErrorHook;
import thread.CallbackHandler;
import app.thread.Log2;
import transport.TransportException;
import uischeduler.UiSchedulers;
import util.Preconditions;

public final class TaggedHolder implements io.grpc.e0_2, CallbackHandler, ResponseAdapter, BodyConverter, Action, n4_2, SingleObserver, ListenerCall, com.google.android.gms.internal.ads.L, com.google.android.gms.common.internal.d_2, gl, MediationAdLoadCallback, B60 {
   /**
    * Selects the role; zza(Throwable) and zzb(Object) branch on it, and the constructors set it,
    * sometimes to a fixed value such as 3, 12, 16, 17 or 29.
    */
   public final int kind;
   /**
    * Role-dependent payload cast by each method: for example a ReferenceQueue, a LongSparseArray,
    * a DI buffer, an Executor or a CallState.
    */
   public Object primary;
   /**
    * Second role-dependent payload, such as the previous uncaught-exception handler, the holder
    * record map, the lock map or the downstream observer.
    */
   public Object secondary;
   /**
    * Lazily created by getInstance; stays null until the first call.
    */
   public static TaggedHolder instance;

   public TaggedHolder(int kind) {
      this.kind = kind;
      // Kinds 9, 14 and 15 get fresh containers; every other kind reaching this constructor chains
      // and replaces the process-wide uncaught-exception handler.
      switch (kind) {
         case 9:
            // Kind 9 pairs a concurrent map with a reference queue, both empty.
            this.secondary = new ConcurrentHashMap();
            this.primary = new ReferenceQueue();
            return;
         case 14:
            // Kind 14: secondary maps each holder to its flag record, and primary keeps holders in
            // a long-keyed sparse array.
            this.secondary = new SimpleArrayMap();
            this.primary = new LongSparseArray();
            return;
         case 15:
            // Kind 15: secondary maps keys to lock entries, and primary is the pool that released
            // entries go back to (see releaseLock).
            this.secondary = new HashMap();
            this.primary = new com.bumptech.glide.load.engine.cache.e_2(0);
            return;
         default:
            this.primary = new WeakHashMap();
            // The previous default handler is stored before the new CrashHandler is installed, so
            // it stays reachable from this object; installing first would lose it.
            this.secondary = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, 0));
            return;
      }
   }

   /**
    * Synchronized so that two threads can't each create an instance and install a second crash
    * handler; the first call creates a kind 0 holder, which takes the default branch above.
    */
   public static synchronized TaggedHolder getInstance() {
      if (instance == null) {
         instance = new TaggedHolder(0);
      }

      return instance;
   }

   private final void logFailure(Throwable error) {
   }

   private final void handleValue(Object value) {
   }

   private final void swallowError(Throwable error) {
   }

   @Override
   public final Type getType() {
      // Valid only for roles whose secondary slot holds a Type.
      return (Type)this.secondary;
   }

   @Override
   public final void zzb() {
      // Passes the array rN.f and offset 0 to the h method of the DI buffer held in primary.
      byte[] empty = rN.f;
      int length = empty.length;
      ((DI)this.primary).h(0, empty);
   }

   @Override
   public final void onFailure(String message) {
      // Wraps the message as an AdError with code 0 and domain "undefined", then reuses the
      // AdError overload below.
      this.onFailure(new AdError(0, message, "undefined"));
   }

   // Scans the buffered pack headers for the one closest to the target timestamp.
   @Override
   public final com.google.android.gms.internal.ads.K_2 b(com.google.android.gms.internal.ads.Q_2 input, long targetTimestamp) throws IOException {
      // Reads from input.d and at most 20000 bytes, never past input.c. For example, with d=1000
      // and c=6000 it reads 5000 bytes into the reusable DI buffer from the kind 17 constructor.
      long startPosition = input.d;
      int bytesToSearch = (int)Math.min(20000L, input.c - startPosition);
      DI buffer = (DI)this.primary;
      buffer.g(bytesToSearch);
      input.d(buffer.a, 0, bytesToSearch, false);
      // lastPacketEnd and lastPacketStart are offsets into the buffer, and lastTimestamp uses the
      // unset sentinel until a pack with a readable timestamp is seen.
      int lastPacketEnd = -1;
      int lastPacketStart = -1;
      long lastTimestamp = -9223372036854775807L;

      while(buffer.o() >= 4) {
         byte[] data = buffer.a;
         // Advances one byte at a time until the four bytes at the read position form start code
         // 442, which marks the start of a pack.
         if (r4_2.d(buffer.b, data) != 442) {
            buffer.k(1);
            continue;
         }

         buffer.k(4);
         // The raw pack timestamp is converted by the VL adjuster in secondary before it is
         // compared with the target.
         long rawTimestamp = s4_2.a(buffer);
         if (rawTimestamp != -9223372036854775807L) {
            long timestamp = ((VL)this.secondary).b(rawTimestamp);
            // First pack past the target: if no earlier pack was timed, the result carries that
            // timestamp with kind -1; otherwise the seek goes to the previous pack's offset with
            // kind 0.
            if (timestamp > targetTimestamp) {
               if (lastTimestamp == -9223372036854775807L) {
                  return new com.google.android.gms.internal.ads.K_2(timestamp, startPosition, -1);
               }

               return new com.google.android.gms.internal.ads.K_2(-9223372036854775807L, startPosition + (long)lastPacketStart, 0);
            }

            // Within 100000 of the target counts as close enough. For example, target 500000 and
            // pack 450000 gives 550000 > 500000, so the current position is returned.
            if (100000L + timestamp > targetTimestamp) {
               long position = startPosition + (long)buffer.b;
               return new com.google.android.gms.internal.ads.K_2(-9223372036854775807L, position, 0);
            }

            lastPacketStart = buffer.b;
            lastTimestamp = timestamp;
         }

         // The buffer's limit is saved so that any malformed or truncated pack can be abandoned by
         // jumping to it.
         int limit = buffer.c;

         packDone: {
            skipToLimit: {
               if (buffer.o() >= 10) {
                  // Skips nine header bytes; the low three bits of the next byte give the stuffing
                  // length, 0 to 7, which is skipped next.
                  buffer.k(9);
                  int stuffingLength = buffer.w() & 7;
                  if (buffer.o() >= stuffingLength) {
                     buffer.k(stuffingLength);
                     if (buffer.o() >= 4) {
                        byte[] headerData = buffer.a;
                        // An optional 443 header follows, and its length field is skipped whole,
                        // or the pack is abandoned if the buffer holds fewer bytes than that
                        // length.
                        if (r4_2.d(buffer.b, headerData) == 443) {
                           buffer.k(4);
                           int headerLength = buffer.A();
                           if (buffer.o() < headerLength) {
                              break skipToLimit;
                           }

                           buffer.k(headerLength);
                        }

                        while(true) {
                           if (buffer.o() < 4) {
                              break packDone;
                           }

                           byte[] packetData = buffer.a;
                           int startCode = r4_2.d(buffer.b, packetData);
                           // Packets continue only while the code has the 0x000001 prefix and
                           // isn't 442 or 441; on any of those, the position is left at that code
                           // for the next outer pass.
                           if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                              break packDone;
                           }

                           buffer.k(4);
                           if (buffer.o() < 2) {
                              break;
                           }

                           int packetLength = buffer.A();
                           // Jumps past the packet body but never beyond the buffer limit, so a
                           // length that overruns the data stops at the limit.
                           buffer.j(Math.min(buffer.c, buffer.b + packetLength));
                        }
                     }
                  }
               }
            }

            // Reached on short data or an oversized header; moves to the limit so the outer loop
            // ends.
            buffer.j(limit);
         }

         // Records where the last pack ended, used when every pack falls before the target.
         lastPacketEnd = buffer.b;
      }

      // Every timed pack was earlier than the target, so the last one is returned with kind -2;
      // with no timed pack at all, the shared K_2.d result is returned.
      if (lastTimestamp != -9223372036854775807L) {
         return new com.google.android.gms.internal.ads.K_2(lastTimestamp, startPosition + (long)lastPacketEnd, -2);
      } else {
         return com.google.android.gms.internal.ads.K_2.d;
      }
   }

   @Override
   public final void c(io.grpc.E_2 value) {
      CallState state = (CallState)this.primary;
      // The value is always recorded, and is forwarded downstream only while the state isn't
      // suppressed.
      state.value = value;
      if (!state.suppressed) {
         ((io.grpc.e0_2)this.secondary).c(value);
      }

   }

   @Override
   public final Object convert(Object value) {
      okhttp3.w0_2 body = (okhttp3.w0_2)value;
      // The reader is created once per body and cached in body.a, so later reads of the same body
      // reuse it.
      okhttp3.t0_2 reader = body.a;
      if (reader == null) {
         reader = new okhttp3.t0_2(body.f(), body.a());
         body.a = reader;
      }

      com.google.gson.l_2 gson = (com.google.gson.l_2)this.secondary;
      JsonTokenReader jsonReader = new JsonTokenReader(reader);
      int strictness = gson.n;
      // A gson strictness of 0 is treated as 2; any other value is used as is.
      jsonReader.setStrictness(strictness == 0 ? 2 : strictness);

      Object result;
      try {
         result = ((com.google.gson.F_2)this.primary).read(jsonReader);
         // After reading, peek must report code 10; anything else means trailing content remains
         // and raises r_2.
         if (jsonReader.peek() != 10) {
            throw new com.google.gson.r_2("JSON document was not fully consumed.");
         }
      } finally {
         // The body is closed on success and on failure alike, including when the trailing-content
         // check throws.
         body.close();
      }

      return result;
   }

   @Override
   public final void notifyServiceRemoved(Object value) throws TransportException {
      Listener listener = (Listener)value;
      // Forwards the removal using the request's settings record and the DeviceInfo held in
      // secondary, with null as the third argument.
      DiscoveryRecord record = ((DiscoveryRequest)this.primary).settings;
      listener.serviceRemoved((DeviceInfo)this.secondary, record, null);
   }

   @Override
   public final Object wrapExecutor(RequestCall call) {
      Executor executor = (Executor)this.primary;
      // With no executor the call is returned as is; otherwise it is wrapped so callbacks run on
      // that executor.
      if (executor != null) {
         return new ExecutorRequestCall(executor, call);
      }

      return call;
   }

   @Override
   public final void onCallbackFailed(int code) {
      Log2.log("RegistrarService", "Failed to connect to callback: " + code, null);
   }

   public final void clearPreFlag(androidx.recyclerview.widget.i0_2 holder) {
      androidx.recyclerview.widget.u0_2 record = (androidx.recyclerview.widget.u0_2)((SimpleArrayMap)this.secondary).get(holder);
      if (record != null) {
         // Clears only the lowest flag bit, for example 13 (binary 1101) becomes 12; a holder with
         // no record is ignored.
         record.a &= -2;
      }
   }

   public final void onAnalyticsMessage(int id, Bundle extras) {
      // The whole extras bundle is written to the debug log before it is parsed.
      CrashLogger.instance.debug("Analytics listener received message. ID: " + id + ", Extras: " + extras);
      String name = extras.getString("name");
      // Messages without a name are dropped, and a missing params bundle becomes an empty one so
      // that the origin check below can't fail on null.
      if (name != null) {
         Bundle params = extras.getBundle("params");
         if (params == null) {
            params = new Bundle();
         }

         AnalyticsEventReceiver receiver;
         // Events whose "_o" origin is "clx" go to the secondary receiver and all others to the
         // primary one; a null receiver silently drops the event.
         if ("clx".equals(params.getString("_o"))) {
            receiver = (AnalyticsEventReceiver)this.secondary;
         } else {
            receiver = (AnalyticsEventReceiver)this.primary;
         }

         if (receiver != null) {
            receiver.onEvent(name, params);
         }
      }

   }

   public final void setPostInfo(androidx.recyclerview.widget.i0_2 holder, androidx.recyclerview.widget.K_2 info) {
      SimpleArrayMap records = (SimpleArrayMap)this.secondary;
      androidx.recyclerview.widget.u0_2 record = (androidx.recyclerview.widget.u0_2)records.get(holder);
      // A record is taken from u0_2.a() and stored the first time a holder is seen, so this never
      // fails on an unknown holder.
      if (record == null) {
         record = androidx.recyclerview.widget.u0_2.a();
         records.put(holder, record);
      }

      record.c = info;
      // Bit 8 marks the post info as present; popFlaggedInfo(holder, 8) later returns it.
      record.a |= 8;
   }

   public final androidx.recyclerview.widget.K_2 popFlaggedInfo(androidx.recyclerview.widget.i0_2 holder, int flag) {
      SimpleArrayMap records = (SimpleArrayMap)this.secondary;
      int index = records.indexOfKey(holder);
      if (index < 0) {
         return null;
      } else {
         androidx.recyclerview.widget.u0_2 record = (androidx.recyclerview.widget.u0_2)records.valueAt(index);
         if (record != null) {
            int flags = record.a;
            // Only a record with the requested bit set is changed; an unknown holder, a null
            // record or a clear bit all return null.
            if ((flags & flag) != 0) {
               int remaining = flags & ~flag;
               record.a = remaining;
               androidx.recyclerview.widget.K_2 info;
               // Flag 4 selects field b and flag 8 selects field c; any other flag that matches a
               // set bit throws.
               if (flag == 4) {
                  info = record.b;
               } else {
                  if (flag != 8) {
                     throw new IllegalArgumentException("Must provide flag PRE or POST");
                  }

                  info = record.c;
               }

               // When neither bit 4 nor bit 8 remains, the record is removed, cleared and returned
               // to the u0_2.d pool. For example, flags 12 popped with 4 leave 8 and keep the
               // record; a later pop of 8 removes it.
               if ((remaining & 12) == 0) {
                  records.removeAt(index);
                  record.a = 0;
                  record.b = null;
                  record.c = null;
                  androidx.recyclerview.widget.u0_2.d.a(record);
               }

               return info;
            }
         }

         return null;
      }
   }

   public final void releaseLock(String key) {
      com.bumptech.glide.load.engine.cache.d_2 lock;
      // The count and map changes happen under this object's monitor; the unlock itself runs after
      // the block ends.
      synchronized(this) {
         Object value = ((HashMap)this.secondary).get(key);
         // The key must already be in the map; a missing key fails here before any count is
         // changed.
         Preconditions.checkNotNull(value, "Argument must not be null");
         lock = (com.bumptech.glide.load.engine.cache.d_2)value;
         int holders = lock.b;
         // A count below 1 means a release with no matching hold, and this throws.
         if (holders < 1) {
            throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key + ", interestedThreads: " + lock.b);
         }

         lock.b = holders - 1;
         // For example, a count of 2 drops to 1 and the entry stays; a count of 1 drops to 0, the
         // entry is removed and handed to the e_2 pool in primary.
         if (lock.b == 0) {
            com.bumptech.glide.load.engine.cache.d_2 removed = (com.bumptech.glide.load.engine.cache.d_2)((HashMap)this.secondary).remove(key);
            // Checks that the entry removed from the map is the same lock whose count reached zero
            // before it is pooled.
            if (!removed.equals(lock)) {
               throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", safeKey: " + key);
            }

            ((com.bumptech.glide.load.engine.cache.e_2)this.primary).b(removed);
         }
      }

      lock.a.unlock();
   }

   public final void removeHolder(androidx.recyclerview.widget.i0_2 holder) {
      LongSparseArray changedHolders = (LongSparseArray)this.primary;
      int index = changedHolders.size() - 1;
      // Scans from the end and compares by identity; only the first match is removed, and the loop
      // ends there.
      while(index >= 0) {
         if (holder != changedHolders.valueAt(index)) {
            --index;
            continue;
         }

         Object[] values = changedHolders.values;
         Object deleted = SparseArraySentinel.DELETED;
         if (values[index] != deleted) {
            // Marks the slot DELETED and sets garbage so the array can compact later, instead of
            // shifting entries now.
            values[index] = deleted;
            changedHolders.garbage = true;
         }

         break;
      }

      // The holder's flag record, if any, is dropped, cleared and returned to the shared pool, as
      // in popFlaggedInfo.
      androidx.recyclerview.widget.u0_2 record = (androidx.recyclerview.widget.u0_2)((SimpleArrayMap)this.secondary).remove(holder);
      if (record != null) {
         record.a = 0;
         record.b = null;
         record.c = null;
         androidx.recyclerview.widget.u0_2.d.a(record);
      }
   }

   @Override
   public final Object onSuccess_2(Object value) {
      NativeAdMapper mapper = (NativeAdMapper)value;
      dh listener = (dh)this.secondary;
      qh result;
      // A null mapper is reported to the listener as a failure and null is returned; a
      // RemoteException from the listener is only logged.
      if (mapper == null) {
         zzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
         result = null;

         try {
            listener.zze("Adapter returned null.");
         } catch (RemoteException e) {
            zzo.zzh("", e);
         }
      } else {
         try {
            // The mapper is wrapped in Pg for the listener, and a qh built from primary is
            // returned even if that remote call failed.
            listener.Y(new Pg(mapper));
         } catch (RemoteException e) {
            zzo.zzh("", e);
         }

         result = new qh((ug)this.primary);
      }

      return result;
   }

   public final ConsentRequest buildConsentParams(Activity activity, RequestOptions options) throws ConsentException {
      Application application = (Application)this.secondary;
      DebugSettings debugSettings = new DebugSettings(application);
      // Debug messages are requested for a debug build, or when this device's id hash is in the
      // configured test device ids.
      boolean debugBuild = BuildFlags.isDebugBuild();
      boolean debugMessages = true;
      if (!debugBuild && !debugSettings.testDeviceIds.contains(ConsentUtils.deviceIdHash(debugSettings.context))) {
         debugMessages = false;
      }

      ConsentRequest request = new ConsentRequest();
      String missingLabel = null;
      String appId;
      // TextUtils.isEmpty(null) is true, so this branch is never taken and the app id always comes
      // from the manifest below.
      if (!TextUtils.isEmpty((CharSequence)null)) {
         appId = null;
      } else {
         Bundle metaData = null;

         try {
            // Flag 128 asks the package manager to include manifest meta-data; if the package
            // lookup fails, metaData stays null and the check below throws.
            metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(), 128).metaData;
         } catch (PackageManager.NameNotFoundException e) {
         }

         if (metaData != null) {
            appId = metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
         } else {
            appId = null;
         }

         if (TextUtils.isEmpty(appId)) {
            // Error code 3 is raised when the application id meta-data is absent or empty, and
            // nothing further is built.
            throw new ConsentException(3, "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">");
         }
      }

      request.appId = appId;
      List flags;
      if (!debugMessages) {
         flags = Collections.emptyList();
      } else {
         ArrayList debugFlags = new ArrayList();
         flags = debugFlags;
         debugFlags.add(DebugFlag.PREVIEWING_DEBUG_MESSAGES);
      }

      request.debugFlags = flags;
      // The identifier comes from the ConsentIdSource held in primary; the application in
      // secondary supplies everything else.
      request.identifier = ((ConsentIdSource)this.primary).get();
      request.tagForUnderAge = options.tagForUnderAge;
      request.languageTag = Locale.getDefault().toLanguageTag();
      PlatformInfo platform = new PlatformInfo();
      int sdkVersion = Build.VERSION.SDK_INT;
      platform.sdkVersion = sdkVersion;
      platform.model = Build.MODEL;
      platform.osType = 2;
      request.platformInfo = platform;
      Configuration configuration = application.getResources().getConfiguration();
      application.getResources().getConfiguration();
      ScreenInfo screen = new ScreenInfo();
      screen.widthDp = configuration.screenWidthDp;
      screen.heightDp = configuration.screenHeightDp;
      screen.density = (double)application.getResources().getDisplayMetrics().density;
      List cutouts;
      // Cutouts are collected only on SDK 28 and later, and only when the activity, window, decor
      // view and root insets all exist; otherwise the list is empty.
      if (sdkVersion >= 28) {
         Window window;
         if (activity == null) {
            window = null;
         } else {
            window = activity.getWindow();
         }

         View decorView;
         if (window == null) {
            decorView = null;
         } else {
            decorView = window.getDecorView();
         }

         WindowInsets insets;
         if (decorView == null) {
            insets = null;
         } else {
            insets = decorView.getRootWindowInsets();
         }

         DisplayCutout cutout;
         if (insets == null) {
            cutout = null;
         } else {
            cutout = insets.getDisplayCutout();
         }

         if (cutout != null) {
            Checks.verify(cutout);
            ArrayList rects = new ArrayList();

            // Each non-null bounding rectangle is copied edge by edge; null entries are skipped.
            for(Rect rect : cutout.getBoundingRects()) {
               if (rect != null) {
                  CutoutRect cutoutRect = new CutoutRect();
                  cutoutRect.left = rect.left;
                  cutoutRect.right = rect.right;
                  cutoutRect.top = rect.top;
                  cutoutRect.bottom = rect.bottom;
                  rects.add(cutoutRect);
               }
            }

            cutouts = rects;
         } else {
            cutouts = Collections.emptyList();
         }
      } else {
         cutouts = Collections.emptyList();
      }

      screen.cutouts = cutouts;
      request.screenInfo = screen;
      PackageInfo packageInfo = null;

      try {
         // A failed lookup leaves packageInfo null, so the version stays unset rather than failing
         // the request.
         packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
      } catch (PackageManager.NameNotFoundException e) {
      }

      AppInfo appInfo = new AppInfo();
      appInfo.packageName = application.getPackageName();
      CharSequence label = application.getPackageManager().getApplicationLabel(application.getApplicationInfo());
      // A null label is stored as null, since missingLabel is never assigned.
      appInfo.label = label != null ? label.toString() : missingLabel;

      if (packageInfo != null) {
         // SDK 28 and later use the long version code; older releases widen the int versionCode.
         appInfo.version = Long.toString(Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : (long)packageInfo.versionCode);
      }

      request.appInfo = appInfo;
      SdkInfo sdkInfo = new SdkInfo();
      sdkInfo.version = "3.2.0";
      request.sdkInfo = sdkInfo;
      return request;
   }

   @Override
   public final void onConnectionFailed(ConnectionResult result) {
      // The failure is delivered while holding the connection's lock.
      synchronized(((ClientConnection)this.primary).lock) {
         ((el)this.secondary).zzd(new RuntimeException("Connection failed."));
      }
   }

   @Override
   public final void zza() {
      // Logs the rejection, fails the el result with Kf, and then calls d() on the Df held in
      // primary.
      zze.zza("callJs > getEngine: Promise rejected");
      Kf error = new Kf("Unable to obtain a JavascriptEngine.");
      ((el)this.secondary).zzd(error);
      ((Df)this.primary).d();
   }

   @Override
   public final void onSubscribe(Signal signal) {
      ((SingleObserver)this.secondary).onSubscribe(signal);
   }

   @Override
   public final void onError(Throwable error) {
      // The hook sees every error first; if the hook throws, that throwable goes through
      // throwIfFatal and is then combined with the original into a CompositeError.
      try {
         ((ErrorHook)this.primary).errorConsumer.accept(error);
      } catch (Throwable hookError) {
         ExceptionUtils.throwIfFatal(hookError);
         error = new CompositeError(error, hookError);
      }

      ((SingleObserver)this.secondary).onError(error);
   }

   @Override
   public final void onSuccess(Object value) {
      ((SingleObserver)this.secondary).onSuccess(value);
   }

   @Override
   public final void onFailure(AdError error) {
      try {
         ((dh)this.secondary).zzf(error.zza());
      } catch (RemoteException e) {
         zzo.zzh("", e);
      }

   }

   @Override
   public final void zza(Throwable error) {
      switch(this.kind) {
      // Kind 21 only signals failure to the gl in primary, ignoring the throwable.
      case 21:
         ((gl)this.primary).zza();
         return;
      case 22: {
         // Kind 22 builds a result with a null response and the tag string from secondary, then
         // passes it to the request's handler.
         Hq request = (Hq)this.primary;
         dX handler = request.h;
         List params = request.a();
         BW config = request.f;
         handler.a(request.g.b(request.e, config, false, (String)this.secondary, null, params));
         return;
      }
      case 23:
         // Kind 23 schedules Ps on the bl.f executor before forwarding the error, matching the
         // success path.
         bl.f.execute(new Ps((Ts)this.primary));
         ((B60)this.secondary).zza(error);
         return;
      case 24:
      // Kinds 24 and 25 ignore failures.
      case 25:
         return;
      case 26:
         // Kind 26 locks the queue, records the failed BW, and then, if BW.v0 is set, dispatches
         // every queued item; otherwise it dispatches at most the next one.
         synchronized((sM)this.primary) {
            ((tM)((sM)this.primary).h).b((BW)this.secondary);
            BW next = ((tM)((sM)this.primary).h).a();
            if (((BW)this.secondary).v0) {
               while(next != null) {
                  ((sM)this.primary).d(next);
                  next = ((tM)((sM)this.primary).h).a();
               }
            } else if (next != null) {
               ((sM)this.primary).d(next);
            }
         }
         return;
      default: {
         // Any other kind marks the UY task as failed, calls h(false) on it, and then gives it to
         // the cZ in secondary.
         UY task = (UY)this.primary;
         task.f(error);
         task.h(false);
         ((cZ)this.secondary).a(task);
         return;
      }
      }
   }

   @Override
   public final void zzb(Object value) {
      switch(this.kind) {
      case 21:
         ((il)this.secondary).zza(value);
         return;
      case 22: {
         // Kind 22 builds the same result as the failure path, but with the received string as the
         // response.
         String response = (String)value;
         Hq request = (Hq)this.primary;
         dX handler = request.h;
         List params = request.a();
         String tag = (String)this.secondary;
         handler.a(request.g.b(request.e, request.f, false, tag, response, params));
         return;
      }
      case 23: {
         Gs result = (Gs)value;
         // Kind 23 schedules Ps first, as on failure, and then delivers the Gs result.
         bl.f.execute(new Ps((Ts)this.primary));
         ((B60)this.secondary).zzb(result);
         return;
      }
      case 24:
         ((kn)value).b0((String)this.secondary, (Pd)this.primary);
         return;
      case 25:
         ((PG)value).n = true;
         ((vH)this.primary).d.b((String)this.secondary);
         return;
      case 26: {
         sM queue = (sM)this.primary;
         JM item = (JM)value;
         // Kind 26 records the result under the queue lock and dispatches at most one next item.
         synchronized(queue) {
            ((tM)((sM)this.primary).h).c(item, (BW)this.secondary);
            BW next = ((tM)((sM)this.primary).h).a();
            if (next != null) {
               ((sM)this.primary).d(next);
            }

            return;
         }
      }
      // Other kinds ignore successful values.
      default:
         return;
      }
   }

   public TaggedHolder(int kind, Object primary, Object secondary) {
      // General form: the caller chooses the kind and must pass slot objects of the types that
      // kind's methods cast to.
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   public TaggedHolder(EditText editText, boolean enabled) {
      // Kind 12: secondary holds the EditText and primary holds the watcher that was attached to
      // it.
      this.kind = 12;
      this.secondary = editText;
      EmojiTextWatcher watcher = new EmojiTextWatcher(editText, enabled);
      this.primary = watcher;
      editText.addTextChangedListener(watcher);
      // Checks twice, before and inside the lock, so the factory is created once even if several
      // fields are set up at the same time.
      if (EmojiEditableFactory.instance == null) {
         Object lock = EmojiEditableFactory.lock;
         synchronized(lock) {
            if (EmojiEditableFactory.instance == null) {
               EmojiEditableFactory factory = new EmojiEditableFactory();

               try {
                  // The class is looked up without being initialized; any failure is swallowed and
                  // leaves watcherClass as it was.
                  EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiEditableFactory.class.getClassLoader());
               } catch (Throwable e) {
               }

               EmojiEditableFactory.instance = factory;
            }
         }
      }

      // Installed after the factory exists, so every field shares the single factory instance.
      editText.setEditableFactory(EmojiEditableFactory.instance);
   }

   public TaggedHolder(int kind, boolean unused) {
      // Sets only kind, leaving both slots null.
      this.kind = kind;
   }

   public TaggedHolder(int first, int second, int third) {
      // Kind 3 with three ints: the matching floats are evenly spaced at 0, 0.5 and 1.
      this.kind = 3;
      this.secondary = new int[]{first, second, third};
      this.primary = new float[]{0.0F, 0.5F, 1.0F};
   }

   public TaggedHolder(int first, int second) {
      // Kind 3 with two ints: the matching floats are 0 and 1.
      this.kind = 3;
      this.secondary = new int[]{first, second};
      this.primary = new float[]{0.0F, 1.0F};
   }

   public TaggedHolder(Object secondary, int kind, Object primary, boolean unused) {
      // Same as the three-argument form, but with secondary given first.
      this.kind = kind;
      this.secondary = secondary;
      this.primary = primary;
   }

   public TaggedHolder(MediaCodec.CryptoInfo cryptoInfo) {
      this.kind = 29;
      // Kind 29 keeps the crypto info in secondary and a value from k00.f() in primary.
      this.secondary = cryptoInfo;
      this.primary = k00.f();
   }

   public TaggedHolder(VL timestampAdjuster) {
      this.kind = 17;
      // Kind 17: the DI buffer created here is reused by every b() call, and secondary holds the
      // timestamp adjuster.
      this.secondary = timestampAdjuster;
      this.primary = new DI();
   }

   public TaggedHolder(IBinder binder) throws RemoteException {
      this.kind = 16;
      String descriptor = binder.getInterfaceDescriptor();
      // Exactly one slot ends up non-null: secondary for a plain Messenger, or primary for the
      // compat binder wrapper.
      if (Objects.equals(descriptor, "android.os.IMessenger")) {
         this.secondary = new Messenger(binder);
         this.primary = null;
      } else {
         if (!Objects.equals(descriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            // Any other descriptor, including null, is logged and rejected with a RemoteException.
            Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(descriptor)));
            throw new RemoteException();
         }

         this.primary = new com.google.android.gms.cloudmessaging.j_2(binder);
         this.secondary = null;
      }

   }

   public TaggedHolder(ArrayList values, ArrayList positions) {
      this.kind = 3;
      // The size comes from values; positions must be at least as long, and null elements fail
      // when they are unboxed.
      int size = values.size();
      this.secondary = new int[size];
      this.primary = new float[size];

      for(int i = 0; i < size; ++i) {
         ((int[])this.secondary)[i] = (Integer)values.get(i);
         ((float[])this.primary)[i] = (Float)positions.get(i);
      }

   }
}
