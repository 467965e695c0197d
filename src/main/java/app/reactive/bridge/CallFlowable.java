/*
 * Turns a remote call into an observable that makes one request per subscription, emits the single
 * response and then completes. Kind 0 enqueues the call and lets ResultSubscriber handle the
 * callback, while any other kind executes it on the subscribing thread. Each subscription works on
 * call.copy() and never on the stored call.
 */
package app.reactive.bridge;

import throwables.Errors;

import http.ApiResponse;
import http.HttpRemoteCall;
import http.RemoteCall;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import errors.CombinedException;

import protocol.ProtocolParser;

public final class CallFlowable extends Observable {
   public final RemoteCall call;
   public final int kind;

   @Override
   public final void subscribeActual(Observer observer) {
      switch (kind) {
         case 0: {
            RemoteCall copy = call.copy();
            ResultSubscriber subscriber = new ResultSubscriber(copy, observer);
            // onSubscribe comes first so the observer can dispose before the request starts, and a
            // disposed subscriber is never enqueued.
            observer.onSubscribe(subscriber);
            if(!subscriber.disposed) {
               copy.enqueue(subscriber);
            }
            return;
         }
         default: {
            RemoteCall copy = call.copy();
            CallDisposable disposable = new CallDisposable(copy);
            observer.onSubscribe(disposable);
            if(!disposable.cancelled) {
               // Set just before onComplete, so an exception thrown from onComplete goes to
               // ProtocolParser.firePlayerError instead of becoming a second terminal event.
               boolean completed = false;

               try {
                  ApiResponse response = copy.execute();
                  if(!disposable.cancelled) {
                     observer.onNext(response);
                  }

                  if(!disposable.cancelled) {
                     completed = true;
                     observer.onComplete();
                  }
               } catch (Throwable error) {
                  Errors.throwIfFatal(error);
                  if(completed) {
                     ProtocolParser.firePlayerError(error);
                  } else if(!disposable.cancelled) {
                     // If onError itself throws, both errors are combined and sent to
                     // ProtocolParser.firePlayerError.
                     try {
                        observer.onError(error);
                     } catch (Throwable inner) {
                        Errors.throwIfFatal(inner);
                        ProtocolParser.firePlayerError(new CombinedException(error, inner));
                     }
                  }
               }
            }

            return;
         }
      }
   }

   public CallFlowable(HttpRemoteCall call, int kind) {
      this.kind = kind;
      this.call = call;
   }
}
