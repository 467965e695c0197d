/*
 * Deletes the Dropbox entry the user confirmed, through an RxJava Single built by hand from its
 * operator classes rather than the fluent chain. FileCallable of kind 3 does the work on the entry
 * on the I/O scheduler, and the result comes back on the main thread. The view model's callbacks
 * of kinds 12 and 13 mark the start and the end. Results go to ListUpdater and errors to the
 * activity's handler.
 */
package app.dropbox.handlers

import action.ActionCallback
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.dropbox.core.v2.files.Metadata as DropboxFile
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import io.reactivex.rxjava3.schedulers.Schedulers
import tasks.FileCallable
import app.dropbox.handlers.DropboxEventListener as ActivityHandler
import app.dropbox.handlers.ListUpdater as ResultConsumer
import app.dropbox.handlers.MultiCallback as ViewModelAction
import app.dropbox.handlers.ProgressForwarder as HandlerAction

/**
 * Deletes a Dropbox entry once the user says yes to "Delete this file?" (kind 4 of the merged
 * app.telemetry.CompositeHandler's onAction, moved here): secondary is the screen, primary the entry.
 */
class DropboxDeleteAction(@JvmField val secondary: Any?, @JvmField val primary: Any?) : ActionCallback {

    override fun onAction() {
        val activity = secondary as DropboxActivity
        val viewModel = activity.viewModel
        val handler = ActivityHandler(activity, 11)
        val file = primary as DropboxFile
        val source = SingleFromCallable(FileCallable(file, 3)).subscribeOn(Schedulers.io())
        val observed = SingleObserveOn(source, AndroidSchedulers.mainThread())
        val withSubscribe = SingleDoOnSubscribe(observed, ViewModelAction(viewModel, 12))
        val withFinally = SingleDoFinally(withSubscribe, ViewModelAction(viewModel, 13))
        // Because doOnError wraps doFinally from outside, the error callback runs before the
        // finally callback of kind 13.
        val withError = SingleDoOnError(withFinally, HandlerAction(handler, 3))
        // The doOnError step already handles errors, so the empty consumer only keeps them from
        // reaching RxJava's global error handler.
        val observer = ConsumerSingleObserver(
            ResultConsumer(viewModel, file, handler, 1),
            Functions.emptyConsumer<Throwable>()
        )
        withError.subscribe(observer)
        // Adding the observer to the view model's disposables means clearing the view model
        // disposes a delete that is still running.
        viewModel.disposables.add(observer)
    }
}
