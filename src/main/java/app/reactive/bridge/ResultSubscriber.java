/*
 * Connects an enqueued remote call to an observer. onResult emits the response and completes,
 * onFailure reports the error, and dispose sets disposed and cancels the call. The result
 * callbacks check disposed, so nothing reaches the observer after disposal.
 */
package app.reactive.bridge;

import throwables.Errors;

import http.ApiResponse;
import http.RemoteCall;
import http.RemoteCallback;

import io.reactivex.rxjava3.core.Observer;

import disposal.Signal;

import errors.CombinedException;

import protocol.ProtocolParser;

public final class ResultSubscriber implements Signal, RemoteCallback {
   public final RemoteCall upstream;
   public final Observer downstream;
   /**
    * Set just before onComplete, so a throw caught afterwards is known to come from onComplete and
    * goes to ProtocolParser.firePlayerError rather than onError.
    */
   public boolean done = false;
   public volatile boolean disposed;

   @Override
   public final void onResult(RemoteCall call, ApiResponse response) {
      if(!this.disposed) {
         Observer observer = this.downstream;

         try {
            observer.onNext(response);
            if(!this.disposed) {
               this.done = true;
               this.downstream.onComplete();
            }
         } catch (Throwable error) {
            Errors.throwIfFatal(error);
            if(this.done) {
               ProtocolParser.firePlayerError(error);
            } else if(!this.disposed) {
               try {
                  this.downstream.onError(error);
               } catch (Throwable inner) {
                  Errors.throwIfFatal(inner);
                  ProtocolParser.firePlayerError(new CombinedException(error, inner));
               }
            }
         }

      }
   }

   /**
    * The failure of a call that was cancelled, for example by dispose, is dropped instead of
    * reaching the observer.
    */
   @Override
   public final void onFailure(RemoteCall call, Throwable error) {
      if(!call.isCanceled()) {
         try {
            this.downstream.onError(error);
         } catch (Throwable inner) {
            Errors.throwIfFatal(inner);
            ProtocolParser.firePlayerError(new CombinedException(error, inner));
         }
      }

   }

   @Override
   public final void dispose() {
      this.disposed = true;
      this.upstream.cancel();
   }

   public ResultSubscriber(RemoteCall upstream, Observer downstream) {
      this.upstream = upstream;
      this.downstream = downstream;
   }
}
