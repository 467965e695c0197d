/*
 * Browses a Dropbox account folder by folder, pastes a held item into the current folder and
 * uploads local files picked in a separate selector activity. The path stack holds the folder
 * trail, and its top is the folder shown; loadFiles asks the view model for that folder, and the
 * fileList observer refills the adapter. The view model's LiveData drive the UI: loading status
 * toggles the refresh spinner, progress status enables the paste menu item, and a non-null
 * clipboard item shows both the floating button and that menu item. Back navigation leaves
 * subfolders before it deals with pending transfers or the held item.
 */
package com.cloud.filecloudmanager.cloud.dropbox

import android.content.Intent
import android.view.View
import app.dropbox.handlers.DropboxEventListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.weldator.baseproject.activity.BaseActivity
import client.DropboxClientFactory
import clipboard.ClipboardMode
import com.cloud.filecloudmanager.R
import databinding.ActivityBinding
import dialog.ConfirmDialog
import filelist.FileListAdapter
import com.dropbox.core.v2.files.Metadata as DownloadItem
import app.dropbox.handlers.DropboxViewModel
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity as FilesSelectorActivity
import java.util.Stack

class DropboxActivity : BaseActivity<ActivityBinding>() {

    /**
     * Built on first use by this activity instead of through a ViewModelProvider, so each activity
     * instance makes its own. The JvmName keeps the property getter from clashing with the
     * explicit getViewModel() below.
     */
    @get:JvmName("viewModelValue") val viewModel: DropboxViewModel by lazy { DropboxViewModel(this) }
    /**
     * Folder trail as path strings, with the root entry at the bottom from initView. onBackPressed
     * pops only while more than one entry remains, so peek() has an entry to return after
     * initView.
     */
    val pathStack = Stack<String>()
    lateinit var filderAdapter: FileListAdapter
    /**
     * Holds the menu's downloadItem entry despite its name. It is null until onCreateOptionsMenu
     * runs, which is why the observers use safe calls on it.
     */
    var uploadItem: MenuItem? = null

    override fun viewBinding(): ViewBinding = ActivityBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        super.initView()
        val activity = getBinding() as ActivityBinding
        setSupportActionBar(activity.toolbar)
        title = getString(R.string.dropbox)
        // The empty path is the Dropbox root folder
        pathStack.push("")
        filderAdapter = FileListAdapter(this, arrayListOf())
        activity.recyclerView.adapter = filderAdapter
        // Requests the root listing; the result arrives through the fileList observer that
        // initListener registers.
        loadFiles()
    }

    override fun initData() {
        loadFiles()
    }

    fun loadFiles() {
        getViewModel().loadFiles(pathStack.peek())
    }

    /**
     * Drops the held item and clipboard mode in the view model and unhighlights the adapter row.
     * The clipboardItem observer then hides the floating button and the paste item.
     */
    fun clearSelection() {
        val vm = getViewModel()
        vm.clipboardItem.value = null
        vm.clipboardMode = ClipboardMode.None
        filderAdapter.selectedItem = null
        filderAdapter.notifyDataSetChanged()
    }

    override fun initListener() {
        val activity = getBinding() as ActivityBinding
        activity.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // A tapped folder opens and a tapped file downloads (type 1); a row's "more" button opens
        // its options (DropboxMetadataAction).
        filderAdapter.selectionHelper = DropboxEventListener(this, 1)
        filderAdapter.itemOptionListener = DropboxEventListener(this, 0)
        // True shows the refresh spinner; null or false hides it.
        getViewModel().loadingStatus.observe(this) {
            activity.swipeRefresh.isRefreshing = it == true
        }
        // Each new listing replaces the whole adapter list.
        getViewModel().fileList.observe(this) {
            filderAdapter.list.clear()
            filderAdapter.list.addAll(it)
            filderAdapter.notifyDataSetChanged()
        }
        getViewModel().messageText.observe(this) {
            if (it != null) toast(it)
        }
        // The paste item is disabled while progress status is true; null counts as not in
        // progress.
        getViewModel().progressStatus.observe(this) {
            uploadItem?.isEnabled = it != true
        }
        getViewModel().clipboardItem.observe(this) {
            val hasItem = it != null
            activity.fab.isVisible = hasItem
            uploadItem?.isVisible = hasItem
        }
        // Routes the button through the paste branch of onOptionsItemSelected, so uploadItem must
        // already be set by onCreateOptionsMenu.
        activity.fab.setOnClickListener {
            onOptionsItemSelected(uploadItem!!)
        }
        activity.swipeRefresh.setOnRefreshListener {
            loadFiles()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Initializes the Dropbox client before super.onCreate, so it is ready for anything the
        // base class runs during creation.
        DropboxClientFactory.getInstance(this).initialize()
        super.onCreate(savedInstanceState)
    }

    /**
     * Checks run in order: ignore back while loading, leave a subfolder, confirm quitting an
     * active download or open, drop a held item, and otherwise fall back to the default. Example:
     * the trail ["", "/a"] pops to the root and reloads it.
     */
    override fun onBackPressed() {
        if (getViewModel().loadingStatus.value == true) {
            return
        }
        if (pathStack.size > 1) {
            pathStack.pop()
            loadFiles()
        } else if (getViewModel().isDownloading() || getViewModel().isOpening()) {
            val dialog = ConfirmDialog()
            dialog.title = getString(R.string.prompt_cancel_download)
            dialog.negativeText = getString(R.string.cancel_btn)
            dialog.negativeListener = {}
            dialog.positiveText = getString(R.string.ok)
            dialog.positiveListener = { finish() }
            dialog.build().show(supportFragmentManager)
        } else if (getViewModel().clipboardItem.value != null) {
            clearSelection()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.menu_transfer, menu)
        // The observers for clipboardItem and progressStatus later change this entry's visibility
        // and enabled state.
        uploadItem = menu.findItem(R.id.downloadItem)
        // New folder, whose name goes to DropboxEventListener type 3.
        menu.add(Menu.NONE, R.id.create_folder, Menu.NONE, R.string.create_folder)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.uploadItem) {
            checkPermission("") {
                val intent = Intent(this, FilesSelectorActivity::class.java)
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
        } else if (item.itemId == R.id.create_folder) {
            promptName("", DropboxEventListener(this, 3))
        } else if (item.itemId == R.id.downloadItem) {
            // Pastes the held item into the folder on top of the trail, unless the shown listing
            // already has that name. In that case the item is dropped with a toast. After a paste,
            // the selection is cleared and the folder reloaded.
            val clipboardItem = getViewModel().clipboardItem.value as DownloadItem?
            if (clipboardItem != null) {
                // An item with the same name is already in the current folder
                if (filderAdapter.list.any { (it as DownloadItem).name == clipboardItem.name }) {
                    toast(getString(R.string.file_pasted_same_error))
                    clearSelection()
                } else {
                    getViewModel().paste(pathStack.peek()) {
                        clearSelection()
                        loadFiles()
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picked paths arrive under the "list file select" extra and join the view model's upload
        // queue, with a toast if files were already queued. The upload targets the folder on top
        // of the trail and reloads it when done.
        if (requestCode == UPLOAD_FILE_REQUEST && resultCode == RESULT_OK) {
            val list = data!!.getStringArrayListExtra("list file select")
            if (list != null && list.isNotEmpty()) {
                val pendingFiles = getViewModel().fileUpload
                if (pendingFiles.isNotEmpty()) {
                    toast(getString(R.string.add_upload_queue))
                }
                pendingFiles?.addAll(list)
                getViewModel().uploadFiles(pathStack.peek()) {
                    loadFiles()
                }
            }
        }
    }

    fun getViewModel(): DropboxViewModel {
        return viewModel
    }

    /** Shows the empty view when the list has no entry. */
    fun updateEmptyState() {
        binding.emptyView.visibility = if (filderAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    companion object {

        /**
         * Request code that ties the selector's result back to onActivityResult.
         */
        private const val UPLOAD_FILE_REQUEST = 123
    }
}
