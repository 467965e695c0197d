/*
 * Runs an item request for one drive item off the main thread and routes its outcome to the
 * screen's view model. The request is subscribed on the io scheduler and observed on the main
 * thread. One hook runs when the subscription starts, another once it ends either way. The
 * response or error then reaches handlers that share one activity callback. The constructor sets
 * the fields and only onAction reads them.
 */
package confirm;

import action.ActionCallback;

import api.ApiClient;

import callbacks.ActivityCallback;

import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity;

import drive.item.DriveItem;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnLifecycle;
import io.reactivex.rxjava3.schedulers.Schedulers;

import onedrive.ErrorReporter;
import onedrive.GraphResponseHandler;
import onedrive.LibraryCallback;
import onedrive.OneDriveViewModel;

import retrofit2.Response;

/**
 * Deletes a OneDrive item once the user says yes to "Delete this file?" (kind 7, requestDriveItem of
 * the merged app.telemetry.TaggedHolder, moved here): secondary is the screen, primary the item. The
 * answer goes to GraphResponseHandler kind 7, which drops the item from the list.
 */
public final class ConfirmAction implements ActionCallback {
   public final int kind;
   public Object primary;
   public Object secondary;

   public ConfirmAction(Object secondary, int kind, Object primary, boolean unused) {
      this.kind = kind;
      this.secondary = secondary;
      this.primary = primary;
   }

   @Override
   public final void onAction() {
      // secondary must be a OneDriveActivity and primary a DriveItem; any other object makes these
      // casts throw ClassCastException before a request is built.
      OneDriveActivity activity = (OneDriveActivity)this.secondary;
      OneDriveViewModel viewModel = activity.getViewModel();
      String id = ((DriveItem)this.primary).id;
      ActivityCallback callback = new ActivityCallback(activity, 9);
      // The Single is only built here; nothing is sent until the subscribe at the end of this
      // method.
      Single<Response<Void>> request = ApiClient.getClient("https://graph.microsoft.com/v1.0/").requestItem(id);
      Scheduler io = Schedulers.io();
      Single<Response<Void>> observed = request.subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io).observeOn(AndroidSchedulers.mainThread());
      LibraryCallback subscribeHook = new LibraryCallback(viewModel, 12);
      Action emptyAction = Functions.EMPTY_ACTION;
      // The subscribe hook runs as the chain is subscribed, before the request goes out; the empty
      // action adds nothing on disposal.
      SingleDoOnLifecycle<Response<Void>> lifecycle = new SingleDoOnLifecycle<>(observed, subscribeHook, emptyAction);
      // The finally hook runs once after success, error or disposal, so it pairs with the
      // subscribe hook on every outcome.
      LibraryCallback finallyHook = new LibraryCallback(viewModel, 13);
      // The response handler gets the item id so it knows which item the answer is for, and the
      // error reporter shares the same activity callback.
      new SingleDoFinally<>(lifecycle, finallyHook).subscribe(new GraphResponseHandler(viewModel, id, callback, 7, false), new ErrorReporter(callback, 0));
   }
}
