/*
 * Browses a Google Drive account with the same layout and flow as the Dropbox browser, but keeps
 * the folder trail as Drive file objects, with null for the root. loadCurrentFolder passes the top
 * of the trail to observeFile, and the loadingStatus observer refills the adapter with each list
 * it emits. The messages LiveData holds the item waiting to be pasted: a non-null value shows the
 * floating button and paste menu item, and clearSelection resets it. Picked local files join
 * pendingFiles and are handed on through openFile with the current folder's id.
 */
package com.cloud.filecloudmanager.cloud.googleDrive

import android.content.Intent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.weldator.baseproject.activity.BaseActivity
import clipboard.ClipboardMode
import com.cloud.filecloudmanager.R
import databinding.ActivityBinding
import dialog.ConfirmDialog
import app.drive.TransferViewModel as DriveViewModel
import ui.animation.DriveListAdapter
import com.google.api.services.drive.model.File as DriveFile
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity as FilesSelectorActivity
import app.drive.DriveActionHandler
import java.util.Stack

class GoogleDriverActivity : BaseActivity<ViewBinding>() {

    /**
     * Obtained through ViewModelProvider with a factory that builds it from the application, so it
     * is scoped to this activity and outlives configuration changes. The JvmName avoids a clash
     * with getViewModel().
     */
    @get:JvmName("viewModelValue") val viewModel: DriveViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = DriveViewModel(application) as T
        }).get(DriveViewModel::class.java)
    }
    /**
     * Folder trail whose root is a null entry, so peek() can return null. Callers pass it on as
     * is, and at the root openFile receives a null id.
     */
    val pathStack = Stack<DriveFile?>()
    lateinit var driveAdapter: DriveListAdapter
    var uploadItem: MenuItem? = null

    override fun viewBinding(): ViewBinding = ActivityBinding.inflate(LayoutInflater.from(this))

    /**
     * Left empty; the first listing is requested from initView.
     */
    override fun initData() {

    }

    override fun initView() {
        super.initView()
        val activity = getBinding() as ActivityBinding
        setSupportActionBar(activity.toolbar)
        title = getString(R.string.google_drive)
        // A null entry stands for the Drive root folder
        pathStack.push(null)
        driveAdapter = DriveListAdapter(this, arrayListOf())
        activity.recyclerView.adapter = driveAdapter
        loadCurrentFolder()
    }

    override fun initListener() {
        val activity = getBinding() as ActivityBinding
        activity.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Here isBusy, not loadingStatus, drives the refresh spinner.
        getViewModel().isBusy.observe(this) {
            activity.swipeRefresh.isRefreshing = it == true
        }
        getViewModel().openingFlag.observe(this) {
            uploadItem?.isEnabled = it != true
        }
        // loadingStatus carries the folder listing; each emission replaces the adapter's list.
        getViewModel().loadingStatus.observe(this) {
            driveAdapter.list.clear()
            driveAdapter.list.addAll(it as List<*>)
            driveAdapter.notifyDataSetChanged()
        }
        getViewModel().messageText.observe(this) {
            if (it != null) toast(it)
        }
        // messages holds the clipboard item, and whether it is null toggles the paste button and
        // menu item.
        getViewModel().messages.observe(this) {
            val hasItem = it != null
            activity.fab.isVisible = hasItem
            uploadItem?.isVisible = hasItem
        }
        driveAdapter.optionListener = DriveActionHandler(this, 0)
        driveAdapter.selectionHelper = DriveActionHandler(this, 7)
        activity.fab.setOnClickListener {
            onOptionsItemSelected(uploadItem!!)
        }
        activity.swipeRefresh.setOnRefreshListener {
            loadCurrentFolder()
        }
    }

    /**
     * Same order as the Dropbox screen but without a loading guard: leave a subfolder, confirm
     * quitting an active download or open, drop the held item, and otherwise fall back to the
     * default.
     */
    override fun onBackPressed() {
        if (pathStack.size > 1) {
            pathStack.pop()
            loadCurrentFolder()
        } else if (getViewModel().isDownloading() || getViewModel().isOpening()) {
            val dialog = ConfirmDialog()
            dialog.title = getString(R.string.prompt_cancel_download)
            dialog.negativeText = getString(R.string.cancel_btn)
            dialog.negativeListener = {}
            dialog.positiveText = getString(R.string.ok)
            dialog.positiveListener = { finish() }
            dialog.build().show(supportFragmentManager)
        } else if (getViewModel().messages.value != null) {
            clearSelection()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.menu_transfer, menu)
        // The paste entry is looked up here; the messages and openingFlag observers change its
        // visibility and enabled state.
        uploadItem = menu.findItem(R.id.downloadItem)
        // New folder and sign-out, handled by DriveActionHandler kinds 1 and 2.
        menu.add(Menu.NONE, R.id.create_folder, Menu.NONE, R.string.create_folder)
        menu.add(Menu.NONE, R.id.sign_out, Menu.NONE, R.string.sign_out)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.uploadItem) {
            checkPermission("") {
                // Unlike the Dropbox screen, this starts the selector with its MULTI_CHOOSE
                // action.
                val intent = Intent(this, FilesSelectorActivity::class.java).setAction(FilesSelectorActivity.MULTI_CHOOSE)
                startActivityForResult(intent, UPLOAD_FILE_REQUEST)
            }
        } else if (item.itemId == R.id.cancelCurrentTaskItem) {
            val dialog = ConfirmDialog()
            if (getViewModel().isDownloading() || getViewModel().isOpening()) {
                dialog.title = getString(R.string.prompt_cancel_download)
                dialog.negativeText = getString(R.string.cancel_btn)
                dialog.negativeListener = {}
                dialog.positiveText = getString(R.string.ok)
                dialog.positiveListener = { finish() }
            } else {
                dialog.title = getString(R.string.prompt_cancel_upload)
                dialog.negativeText = getString(R.string.cancel_btn)
                dialog.negativeListener = {}
                dialog.positiveText = getString(R.string.ok)
                dialog.positiveListener = { clearSelection() }
            }
            dialog.build().show(supportFragmentManager)
        } else if (item.itemId == R.id.downloadItem) {
            // Duplicates are matched by Drive file id, not by name. Otherwise the held item goes
            // through uploadFile to the current folder (null at the root), then the selection is
            // cleared and the folder reloaded.
            val clipboardItem = getViewModel().messages.value as DriveFile?
            if (clipboardItem != null) {
                // A file with the same id is already in the current folder
                if (driveAdapter.list.any { (it as DriveFile).id == clipboardItem.id }) {
                    toast(getString(R.string.file_pasted_same_error))
                    clearSelection()
                } else {
                    getViewModel().uploadFile(pathStack.peek()) {
                        clearSelection()
                        loadCurrentFolder()
                    }
                }
            }
        } else if (item.itemId == R.id.create_folder) {
            promptName("", DriveActionHandler(this, 1))
        } else if (item.itemId == R.id.sign_out) {
            showConfirm(getString(R.string.sign_out), DriveActionHandler(this, 2))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // New picks are appended to pendingFiles, with a toast if files were already queued.
        // openFile then receives the current folder's id, which is null at the root.
        if (requestCode == UPLOAD_FILE_REQUEST && resultCode == RESULT_OK) {
            val list = data!!.getStringArrayListExtra("list file select")
            if (list != null && list.isNotEmpty()) {
                val pendingFiles = getViewModel().pendingFiles
                if (pendingFiles.isNotEmpty()) {
                    toast(getString(R.string.add_upload_queue))
                }
                getViewModel().pendingFiles.addAll(list)
                pathStack.peek()
                getViewModel().openFile(pathStack.peek()?.id)
            }
        }
    }

    fun getViewModel(): DriveViewModel {
        return viewModel
    }

    /**
     * Asks the view model for the folder on top of the trail; the listing comes back through
     * loadingStatus.
     */
    fun loadCurrentFolder() {
        getViewModel().observeFile(pathStack.peek())
    }

    /**
     * Clears the held item, resets the clipboard state to None and unhighlights the adapter row,
     * which makes the messages observer hide the paste controls.
     */
    fun clearSelection() {
        val vm = getViewModel()
        vm.messages.value = null
        vm.state = ClipboardMode.None
        driveAdapter.selectedItem = null
        driveAdapter.notifyDataSetChanged()
    }

    companion object {

        /**
         * Request code that matches the selector's result in onActivityResult.
         */
        private const val UPLOAD_FILE_REQUEST = 123
    }
}
