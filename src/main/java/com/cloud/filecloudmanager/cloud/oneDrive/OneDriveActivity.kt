/*
 * Browses a cloud drive folder by folder, keeping the open path in a stack whose bottom entry,
 * null, stands for the root. initView pushes that root marker and starts the first load, and
 * reloadFolder then lists whatever folder is on top of the stack. Back, pull-to-refresh, paste and
 * failed listings all go through reloadFolder. The view model holds the shared state (listed
 * items, loading flag, messages, selected item, clipboard mode, upload queue), and this activity
 * observes it to drive the list, the refresh spinner and the paste menu item. Remote list, copy,
 * move and create-folder calls run as Rx Singles on an IO thread and deliver results on the main
 * thread.
 */
package com.cloud.filecloudmanager.cloud.oneDrive

import com.weldator.baseproject.activity.BaseActivity

import clipboard.ClipboardMode

import adapter.OneDriveAdapter

import api.ApiClient

import api.GraphService

import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally as e_2

import request.CopyRequest

import request.MoveRequest

import databinding.ActivityBinding

import dialog.ConfirmDialogBuilder

import onedrive.LibraryCallback
import onedrive.OneDriveViewModel

import body.CreateFolderBody

import drive.item.DriveItem

import com.cloud.filecloudmanager.R

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import confirm.ConfirmAction
import onedrive.OneDriveHandler
import onedrive.OneDriveClickListener

import androidx.appcompat.app.AlertDialog

import androidx.lifecycle.ViewModelProvider

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.Stack

class OneDriveActivity : BaseActivity<ActivityBinding>() {
    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Set in onCreateOptionsMenu. Until then the selectedItem observer's safe call does nothing,
     * so the item keeps whatever state the menu resource gives it.
     */
    var pasteMenuItem: MenuItem? = null

    /**
     * Assigned in initView, and initListener reads it. Reading a lateinit before it is assigned
     * throws, so initView must run first.
     */
    lateinit var oneDriveAdapter: OneDriveAdapter

    /**
     * peek() is the folder now shown. onBackPressed pops only while more than one entry remains,
     * so the null root marker stays at the bottom.
     */
    val folderStack: Stack<DriveItem?> = Stack<DriveItem?>()

    override fun viewBinding(): ActivityBinding {
        return ActivityBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Resolved on first use. Because it is scoped to this activity through ViewModelProvider, the
     * same instance survives configuration changes.
     */
    val viewModel: OneDriveViewModel by lazy {
        ViewModelProvider(this).get(OneDriveViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.one_drive)
        // Pushed before the first load so that reloadFolder's peek() finds the root marker rather
        // than an empty stack.
        folderStack.push(null)
        // reloadFolder passes loadRoot its failure handler. Given the same role here, a failed
        // first load falls into reloadFolder, which tries the root once more with the empty-list
        // fallback.
        viewModel.loadRoot {
            reloadFolder()
        }
        // Starts empty. Observing folderItems in initListener delivers the latest value, so a root
        // listing posted before then still reaches the adapter.
        oneDriveAdapter = OneDriveAdapter(this, ArrayList())

        binding.recyclerView.apply {
            adapter = oneDriveAdapter
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        viewModel.folderItems.observe(this) { items ->
            oneDriveAdapter.setList(items)
        }
        // Comparing with true treats a null value as not loading.
        viewModel.loading.observe(this) { isLoading ->
            binding.swipeRefreshLayout.isRefreshing = isLoading == true
        }
        viewModel.message.observe(this) { message ->
            if (message != null) {
                toast(message.toString())
            }
        }
        // Paste is enabled only while an item is selected, and disabled again once clearSelection
        // posts null.
        viewModel.selectedItem.observe(this) { selected ->
            pasteMenuItem?.isEnabled = selected != null
        }
        // Any change rebuilds the menu, which runs onCreateOptionsMenu again and replaces
        // pasteMenuItem.
        viewModel.uploading.observe(this) {
            invalidateOptionsMenu()
        }
        // A folder opens (pushed, so Back can return through the same path) and a file downloads
        // (OneDriveHandler type 1); a row's "more" button opens the item's options.
        oneDriveAdapter.onItemClick = { driveItem ->
            OneDriveHandler(this, 1).onResult(driveItem)
        }
        oneDriveAdapter.itemOptionListener = OneDriveHandler(this, 1)
        // postValue delivers on a later main-loop pass, so selectedItem.value read right after
        // this still holds the old selection.
        oneDriveAdapter.onItemSelect = { driveItem ->
            viewModel.selectedItem.postValue(driveItem)
        }

        // Drops a pending copy or cut by clearing the selection and the clipboard mode.
        binding.actionButton.setOnClickListener {
            clearSelection()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            reloadFolder()
            // Hides the pull spinner right away. The loading value that doOnSubscribe posts then
            // turns it back on while the listing runs.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Lists the folder on top of folderStack. The root goes through the view model; any other
     * folder is fetched by its id. On failure the error text is posted as a message and the list
     * is emptied.
     */
    fun reloadFolder() {
        val folder = folderStack.peek()
        // On a failed listing the folder shows empty under the failure, not the previous folder's items.
        val onFailure: () -> Unit = { viewModel.folderItems.postValue(ArrayList()) }
        if (folder == null) {
            viewModel.loadRoot(onFailure)
        } else {
            // The source is wrapped in RxJava's SingleDoFinally, which runs the action once after
            // success, error or disposal, so loading returns to false in every case after
            // doOnSubscribe set it true.
            e_2(
                (ApiClient.getClient("https://graph.microsoft.com/v1.0/") as GraphService).listChildren(folder.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { viewModel.loading.postValue(true) }
            ) { viewModel.loading.postValue(false) }
                .subscribe({ items -> viewModel.folderItems.postValue(items) }, { error ->
                    viewModel.message.postValue(error.message)
                    onFailure()
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a result other than RESULT_OK, is ignored. The !! relies on
        // this result always carrying an intent.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            val paths = data!!.getStringArrayListExtra("list file select")
            if (paths != null && paths.isNotEmpty()) {
                if (viewModel.fileUpload.isNotEmpty()) {
                    toast(getString(R.string.error_file_are_select_null))
                }
                // The picked paths are appended to the view model's upload queue, after any files
                // already waiting there.
                viewModel.fileUpload.addAll(paths)
                val folder = folderStack.peek()
                val uploads = viewModel.fileUpload
                if (uploads.isNotEmpty()) {
                    val path = uploads[0]
                    if (!uploads.contains(path)) {
                        uploads.add(path)
                    }
                    // Start with the first queued file unless an upload is already running
                    if (!viewModel.isUploading()) {
                        // Posting true also rebuilds the menu through the uploading observer.
                        viewModel.uploading.postValue(true)
                        viewModel.uploadFile(path, folder)
                    }
                }
            }
        }
    }

    /**
     * Resets the selection in the view model and in the adapter together. notifyDataSetChanged
     * redraws every row so the highlight goes away.
     */
    fun clearSelection() {
        viewModel.selectedItem.postValue(null)
        viewModel.clipboardMode = ClipboardMode.None
        oneDriveAdapter.selectedItem = null
        oneDriveAdapter.notifyDataSetChanged()
    }

    /**
     * Back first climbs one folder. Only at the root does it block while work runs, then clear a
     * selection, and only then leave the activity.
     */
    override fun onBackPressed() {
        if (folderStack.size > 1) {
            folderStack.pop()
            reloadFolder()
        } else {
            // While work is running, Back at the root shows a confirmation dialog instead of
            // leaving, and its cancel button just dismisses it.
            if (viewModel.isBusy() || viewModel.isUploading()) {
                val confirmDialogBuilder = ConfirmDialogBuilder().apply {
                    title = getString(R.string.confirm_header_file_select_null)
                    positiveText = getString(R.string.save_file_manager)
                    negativeText = getString(R.string.cancel_btn)
                    negativeListener =
                        DialogInterface.OnClickListener { dialog: DialogInterface?, _: Int ->
                            dialog!!.dismiss()
                        }
                    positiveListener = DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                    }
                }.build()
                confirmDialogBuilder.show(supportFragmentManager)
            } else if (viewModel.selectedItem.value != null) {
                clearSelection()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.onedrive_menu, menu)
        // Looked up again each time the menu is rebuilt, so the field always points at the current
        // menu's item.
        pasteMenuItem = menu.findItem(R.id.paste)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Every branch ends in the superclass call, so its return value is what this method returns.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The local picker (OneDriveClickListener kind 0); onActivityResult uploads the files picked.
            R.id.uploadItem -> OneDriveClickListener(this, 0).onClick(binding.toolbar)

            R.id.create_folder -> {
                // Opens the dialog with an empty name. Success only shows a toast, because the
                // dialog itself adds the folder to the list.
                showCreateFolderDialog("") { isSuccess ->
                    if (isSuccess) {
                        toast(getString(R.string.text_notify_create_folder_success))
                    }
                }
            }

            R.id.delete -> {
                // Deleting is blocked by the same dialog that Back shows while work is running.
                if (viewModel.isBusy() || viewModel.isUploading()) {
                    val confirmDialogBuilder = ConfirmDialogBuilder().apply {
                        title = getString(R.string.confirm_header_file_select_null)
                        positiveText = getString(R.string.save_file_manager)
                        negativeText = getString(R.string.cancel_btn)
                        negativeListener =
                            DialogInterface.OnClickListener { dialog: DialogInterface?, _: Int ->
                                dialog!!.dismiss()
                            }
                        positiveListener = DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                        }
                    }.build()
                    confirmDialogBuilder.show(supportFragmentManager)
                } else {
                    val confirmDialogBuilder = ConfirmDialogBuilder().apply {
                        title = getString(R.string.confirm_multiple_file_delete)
                        positiveText = getString(R.string.save_file_manager)
                        negativeText = getString(R.string.cancel_btn)
                        negativeListener =
                            DialogInterface.OnClickListener { dialog: DialogInterface?, _: Int ->
                                dialog!!.dismiss()
                            }
                        positiveListener = DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                            viewModel.selectedItem.value?.let { ConfirmAction(this@OneDriveActivity, 7, it, false).onAction() }
                        }
                    }.build()
                    confirmDialogBuilder.show(supportFragmentManager)
                }
            }

            // Pastes the selected item into the open folder. A name clash with the current list
            // aborts first: copying "a.txt" into a folder that lists "a.txt" shows a toast, clears
            // the selection and stops.
            R.id.paste -> {
                val file = viewModel.selectedItem.value as DriveItem?
                if (file != null) {
                    val items = oneDriveAdapter.list
                    for (driveItem in items) {
                        if ((driveItem as DriveItem).name == file.name) {
                            toast(getString(R.string.file_pasted_same_error))
                            clearSelection()
                            return super.onOptionsItemSelected(item)
                        }
                    }
                    // Null at the root. It is passed as-is into the request together with the view
                    // model's driveId.
                    val target = folderStack.peek()
                    // The selection is cleared on success and failure alike, but the folder is
                    // reloaded only on success.
                    val onPasted: (Boolean) -> Unit = { isSuccess ->
                        clearSelection()
                        if (isSuccess) {
                            reloadFolder()
                        }
                    }
                    val mode = viewModel.clipboardMode
                    val clipboardItem = viewModel.selectedItem
                    if (mode == ClipboardMode.Copy) {
                        e_2(
                            (ApiClient.getClient("https://graph.microsoft.com/v1.0/") as GraphService)
                                .copyItem((clipboardItem.value as DriveItem).id, CopyRequest(target, viewModel.driveId))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe { viewModel.loading.postValue(true) }
                        ) { viewModel.loading.postValue(false) }
                            .subscribe({ onPasted(true) }, { onPasted(false) })
                    } else {
                        // With mode None nothing is pasted, and the selection is left as it was.
                        if (mode != ClipboardMode.Cut) {
                            return super.onOptionsItemSelected(item)
                        }
                        e_2(
                            (ApiClient.getClient("https://graph.microsoft.com/v1.0/") as GraphService)
                                .moveItem(
                                    (clipboardItem.value as DriveItem).id,
                                    MoveRequest((clipboardItem.value as DriveItem).name, target, viewModel.driveId)
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe { viewModel.loading.postValue(true) }
                        ) { viewModel.loading.postValue(false) }
                            .subscribe({ onPasted(true) }, { onPasted(false) })
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Asks for a folder name (starting from name) and creates that folder in the open folder; onDone
     * gets whether it was created. The new folder joins the list.
     */
    fun showCreateFolderDialog(name: String, onDone: (Boolean) -> Unit) {
        val input = EditText(this)
        input.setText(name)
        AlertDialog.Builder(this)
            .setTitle(R.string.create_folder)
            .setView(input)
            .setNegativeButton(R.string.cancel_btn, null)
            .setPositiveButton(R.string.save_file_manager) { _, _ ->
                val parent = folderStack.peek()
                // The subscription is kept in the view model's disposables instead of being
                // dropped.
                viewModel.disposables.add(
                    (ApiClient.getClient("https://graph.microsoft.com/v1.0/") as GraphService)
                        .createFolder(parent?.id ?: "root", CreateFolderBody(input.text.toString().trim()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(LibraryCallback(viewModel, 19))
                        .doFinally(LibraryCallback(viewModel, 20))
                        .subscribe({ response ->
                            if (response.code() == 201 && folderStack.peek() == parent) {
                                // HTTP 201 (Created) means the folder was made. It is appended
                                // only if the user is still in the same folder: after moving from
                                // folder X back to the root, the list is left unchanged while
                                // onDone still gets true. The !! relies on a 201 response having a
                                // body.
                                viewModel.folderItems.value = viewModel.folderItems.value.orEmpty() + response.body()!!
                            } else if (response.code() != 201) {
                                // Any other status shows the HTTP reason text.
                                viewModel.message.value = response.message()
                            }
                            // Only 201 counts as success; a 200 or 409 reports false.
                            onDone(response.code() == 201)
                        }, { error ->
                            viewModel.message.value = error.message
                            // A failed request, such as a network error, reports false after the
                            // message is posted.
                            onDone(false)
                        })
                )
            }
            .show()
    }
}
