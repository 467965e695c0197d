/*
 * Turns an HTTP call into a reactive value according to flags fixed at construction. adapt first
 * picks the enqueued or blocking source, then may wrap it so that bodies are unwrapped. Next it
 * applies the scheduler, and finally it chooses one outer wrapper. Every subscription to the
 * result leads to its own request through CallFlowable.
 */
package app.reactive.bridge;

import http.HttpRemoteCall;
import http.RemoteCallAdapter;

import operators.IgnoreElementsAdapter;
import operators.OptionalElementAdapter;
import operators.SingleElementAdapter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.flowable.C_2;
import io.reactivex.rxjava3.internal.operators.flowable.x_2;

import java.lang.reflect.Type;

public final class RxCallAdapter implements RemoteCallAdapter {
   public final Type responseType;
   public final Scheduler scheduler;
   public final boolean isAsync;
   public final boolean isBody;
   public final boolean isBodyNullable;
   public final boolean isSingle;
   public final boolean isMaybe;
   public final boolean isCompletable;
   public final boolean isResult;

   @Override
   public final Type getResponseType() {
      return this.responseType;
   }

   @Override
   public final Object adapt(HttpRemoteCall call) {
      Object observable;
      // isAsync selects kind 0, which enqueues with a callback, over kind 1, which executes on the
      // subscribing thread.
      if(this.isAsync) {
         observable = new CallFlowable(call, 0);
      } else {
         observable = new CallFlowable(call, 1);
      }

      // isBody takes precedence over isBodyNullable, and with both false the whole ApiResponse
      // objects are emitted.
      if(this.isBody) {
         observable = new UpstreamFlowable((Observable)observable, 1);
      } else if(this.isBodyNullable) {
         observable = new UpstreamFlowable((Observable)observable, 0);
      }

      // A null scheduler leaves the observable as it is.
      if(this.scheduler != null) {
         observable = ((Observable)observable).e(this.scheduler);
      }

      // Only the first true flag in this order counts. isSingle yields C_2 around x_2, isMaybe a
      // SingleElementAdapter, isCompletable an OptionalElementAdapter and isResult an
      // IgnoreElementsAdapter, while no flag returns the observable itself.
      if(this.isSingle) {
         return new C_2(new x_2((Observable)observable), null);
      } else if(this.isMaybe) {
         return new SingleElementAdapter((Observable)observable, null);
      } else if(this.isCompletable) {
         return new OptionalElementAdapter((Observable)observable);
      } else {
         return this.isResult?new IgnoreElementsAdapter((Observable)observable):observable;
      }
   }

   public RxCallAdapter(Type responseType, Scheduler scheduler, boolean isAsync, boolean isBody, boolean isBodyNullable, boolean isSingle, boolean isMaybe, boolean isCompletable, boolean isResult) {
      this.responseType = responseType;
      this.scheduler = scheduler;
      this.isAsync = isAsync;
      this.isBody = isBody;
      this.isBodyNullable = isBodyNullable;
      this.isSingle = isSingle;
      this.isMaybe = isMaybe;
      this.isCompletable = isCompletable;
      this.isResult = isResult;
   }
}
