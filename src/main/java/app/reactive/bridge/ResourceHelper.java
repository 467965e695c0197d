/*
 * Gathers many small single-method behaviours in one class, with kind choosing between the cases
 * that differ: the resource release in a() and the name from toString. It opens files as input
 * streams, serializes TelemetryRecord values to and from a fixed binary layout, and sets card
 * shadow padding. It also logs failed settings tasks, creates a cached thread pool and forwards
 * the player duration call. The remaining callbacks do nothing or return a constant, and apart
 * from kind the class holds no state.
 */
package app.reactive.bridge;

import app.player.rpc.NoResultResponse;
import app.player.rpc.PlayerClient;
import app.player.rpc.PlayerException;
import app.player.rpc.PositionResult;

import app.telemetry.DelegatingSerializer;
import app.telemetry.Serializer;
import app.telemetry.SerializerConfig;
import app.telemetry.SerializerProvider;
import app.telemetry.StatusBarUtils;
import app.telemetry.TelemetryInputStream;
import app.telemetry.TelemetryOutputStream;
import app.telemetry.TelemetryRecord;

import app.player.TaskCall;
import app.player.DurationCall;

import platform.StreamCodec;

import tasks.PendingTask;
import tasks.TaskContinuation;
import tasks.TaskSuccessHandler;

import loading.LoadCallback;

import androidx.cardview.widget.CardView;

import appbar.StateListener;

import callbacks.ValueCallback;

import card.RoundedDrawable;
import card.ShadowMath;

import cardui.CardHost;

import hooks.Hook;

import io.grpc.internal.W1;
import io.grpc.internal.m0_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger;

import menu.MenuCallback;
import menu.MenuModel;

import remote.ProtocolException;

import resources.DataOpener;

import wire.FieldHeader;
import wire.MessageHeader;
import wire.Protocol;
import wire.ProtocolUtil;
import wire.StructDescriptor;

import functions.ConsumerListener;

public final class ResourceHelper implements DataOpener, StreamCodec, ConsumerListener, Serializer, SerializerProvider, TaskContinuation, LoadCallback, com.bumptech.glide.manager.g, TaskSuccessHandler, StateListener, TaskCall, W1, MenuCallback, Hook, ValueCallback {
   /**
    * Used only by a() and toString: 17 shuts down an ExecutorService and is named
    * grpc-default-executor, 4 is named EmptyConsumer, and every value other than 17 closes an
    * InputStream in a().
    */
   public final int kind;

   public ResourceHelper(int kind) {
      this.kind = kind;
   }

   /**
    * Ignores index and returns a new serializer on each call.
    */
   @Override
   public Serializer createSerializer(int index) {
      return new DelegatingSerializer(new SerializerConfig());
   }

   /**
    * Discards the value; onStart, onChanged, onValue and onCloseMenu are also no-ops.
    */
   @Override
   public void accept(Object value) {
   }

   @Override
   public void onStart() {
   }

   /**
    * The drawable is updated and redrawn only when the shadow size or either card flag differs
    * from what it holds, so repeated calls with the same values cause no invalidation. Without
    * compat padding the shadow padding is zero. Otherwise each side is the ShadowMath result
    * rounded up, so a horizontal value of 3.2 becomes 4 on both left and right.
    */
   public void updateCardRadius(CardHost host, float shadowSize) {
      RoundedDrawable background = (RoundedDrawable)host.background;
      CardView cardView = (CardView)host.cardView;
      boolean useCompatPadding = cardView.getUseCompatPadding();
      boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
      if(shadowSize != background.shadowSize || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
         background.shadowSize = shadowSize;
         background.useCompatPadding = useCompatPadding;
         background.preventCornerOverlap = preventCornerOverlap;
         background.updateBounds(null);
         background.invalidateSelf();
      }

      if(!cardView.getUseCompatPadding()) {
         host.setShadowPadding(0, 0, 0, 0);
      } else {
         // shadowSize and radius are read back from the drawable, so the new shadow size is
         // combined with the radius the drawable already holds.
         RoundedDrawable current = (RoundedDrawable)host.background;
         float size = current.shadowSize;
         float radius = current.radius;
         int horizontal = (int)Math.ceil((double)ShadowMath.horizontalPadding(size, radius, cardView.getPreventCornerOverlap()));
         int vertical = (int)Math.ceil((double)ShadowMath.verticalPadding(size, radius, cardView.getPreventCornerOverlap()));
         host.setShadowPadding(horizontal, vertical, horizontal, vertical);
      }
   }

   /**
    * Accepts every string.
    */
   @Override
   public boolean matches(String value) {
      return true;
   }

   @Override
   public void onChanged(int position, Object payload) {
   }

   /**
    * Only a failed task is logged, and the result is null either way.
    */
   @Override
   public Object logSettingsError(PendingTask task) {
      if(!task.isSuccessful()) {
         Logger.DEFAULT.error("Error fetching settings.", task.getException());
      }

      return null;
   }

   /**
    * Ignores the value and returns what StatusBarUtils.forResult builds from Boolean.TRUE.
    */
   @Override
   public PendingTask onSuccess(Object value) {
      return StatusBarUtils.forResult(Boolean.TRUE);
   }

   @Override
   public void onValue(Object value) {
   }

   /**
    * Each call builds a new cached pool with the ThreadFactory that m0_2.e returns for the name
    * pattern; a() with kind 17 is the matching shutdown.
    */
   @Override
   public Object create() {
      return Executors.newCachedThreadPool(m0_2.e("grpc-default-executor-%d"));
   }

   /**
    * Checked exceptions such as an IOException from close are rethrown unchanged through
    * sneakyThrow rather than wrapped, because this method declares none.
    */
   @Override
   public void a(Object resource) {
      try {
         switch (kind) {
            case 17: {
               ((ExecutorService)resource).shutdown();
               return;
            }
            default: {
               ((InputStream)resource).close();
               return;
            }
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
   }

   /**
    * Declines to handle submenus.
    */
   @Override
   public boolean onOpenSubMenu(MenuModel menu) {
      return false;
   }

   /**
    * Reads the layout writeTo produces: enabled flag, payload length and bytes, extra length and
    * bytes, then version. A length of zero or less leaves that array null, so an empty array
    * written by writeTo comes back as null.
    */
   @Override
   public Object readFrom(InputStream stream) throws IOException {
      TelemetryInputStream input = new TelemetryInputStream(stream, 0);
      boolean enabled = input.readBoolean();
      int payloadLength = input.readInt();
      byte[] payload;
      if(payloadLength > 0) {
         payload = new byte[payloadLength];
         input.read(payload, 0, payloadLength);
      } else {
         payload = null;
      }

      int extraLength = input.readInt();
      byte[] extra = null;
      if(extraLength > 0) {
         extra = new byte[extraLength];
         input.read(extra, 0, extraLength);
      }

      int version = input.readInt();
      return new TelemetryRecord(version, enabled, extra, payload);
   }

   /**
    * A null record writes nothing. A null array is written as length 0 with no bytes, and a 3-byte
    * payload is written as the length 3 followed by its 3 bytes. The field order must stay in step
    * with readFrom.
    */
   @Override
   public void writeTo(Object value, OutputStream stream) throws IOException {
      TelemetryRecord record = (TelemetryRecord)value;
      if(record != null) {
         byte[] bytes = record.payload;
         TelemetryOutputStream output = new TelemetryOutputStream(stream, 0);
         output.writeBoolean(record.enabled);
         if(bytes == null) {
            output.writeInt(0);
         } else {
            output.writeInt(bytes.length);
            output.write(bytes);
         }

         bytes = record.extra;
         if(bytes == null) {
            output.writeInt(0);
         } else {
            output.writeInt(bytes.length);
            output.write(bytes);
         }

         output.writeInt(record.version);
         output.flush();
      }

   }

   /**
    * Throws FileNotFoundException when the file cannot be opened; getDataClass reports the
    * matching InputStream type.
    */
   @Override
   public Object openFile(File file) throws FileNotFoundException {
      return new FileInputStream(file);
   }

   @Override
   public Class getDataClass() {
      return InputStream.class;
   }

   @Override
   public String toString() {
      switch (kind) {
         case 4: {
            return "EmptyConsumer";
         }
         case 17: {
            return "grpc-default-executor";
         }
         default: {
            return super.toString();
         }
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
      // throwable propagates as is. The RuntimeException return type only lets callers write throw
      // sneakyThrow(...).
      throw (T)thrown;
   }

   /**
    * The player's getDuration call (app.player.DurationCall).
    */
   @Override
   public Object invoke(PlayerClient caller) {
      // A fresh DurationCall is built for every invocation, and its result is returned directly.
      return new DurationCall().invoke(caller);
   }
}
