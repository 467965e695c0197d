// The default kind of app.drive.UploadTask, kept here out of the build (tools/left-out.txt): it is a
// lambda of Firebase Messaging merged into the Drive task, not Drive work (it builds the topics
// store and subscriber, com.google.firebase.messaging's package-private Store and TopicsSubscriber,
// here x_2 and y_2), and cannot compile outside that library. Nothing builds an UploadTask of any
// kind but 0.
package app.drive;

import messaging.UploadListener;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.x_2;
import com.google.firebase.messaging.y_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

            default:
                Context context = (Context) this.first;
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.second;
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.third;
                androidx.core.view.f_2 helper = (androidx.core.view.f_2) this.fourth;
                UploadListener uploadListener = (UploadListener) this.fifth;
                Reference reference;
                x_2 store;
                // The store is shared through a weak reference and created once when missing
                synchronized (x_2.class) {
                    reference = x_2.d;
                    store = reference != null ? (x_2) reference.get() : null;
                    if (store == null) {
                        // The preferences name is fixed, so every newly created store reads the
                        // same saved data.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                        store = new x_2(sharedPreferences, scheduledExecutorService);
                        store.b();
                        // Only a weak reference is kept. Once nothing else holds the store it can
                        // be collected, and the next call rebuilds it from preferences.
                        x_2.d = new WeakReference(store);
                    }
                }
                return new y_2(firebaseMessaging, helper, store, uploadListener, context, scheduledExecutorService);
