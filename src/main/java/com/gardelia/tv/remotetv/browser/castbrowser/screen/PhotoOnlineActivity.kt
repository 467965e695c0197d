/*
 * The screen keeps one list, listPhoto, which its adapter shares, so search results appear by
 * changing that list in place and notifying. A search starts from the search icon or the
 * keyboard's search or done key and sends the trimmed text to PhotoOnlineApi; the answer comes
 * back through OnResult. A tapped photo is cast only when a device is connected. Otherwise a scan
 * dialog opens, and the tap is tried again once the dialog reports a connection.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import app.telemetry.ScreenUtils
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.PhotoOnlineAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityPhotoOnlineBinding
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogScanDevices
import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.PhotoOnline
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import com.gardelia.tv.remotetv.browser.castbrowser.utils.PhotoOnlineApi
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import ViewUtils.StatusBarHelper

/**
 * Searches images on the web (PhotoOnlineApi) and casts the chosen one through ShowImageActivity,
 * which sends its URL to the TV as it is (is_cast_web).
 */
class PhotoOnlineActivity : CastBaseActivity<ActivityPhotoOnlineBinding>() {
    private val listPhoto = arrayListOf<PhotoOnline>()
    private lateinit var adapter: PhotoOnlineAdapter

    override fun viewBinding(): ActivityPhotoOnlineBinding {
        return ActivityPhotoOnlineBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView() {
        Utils.setLocale(this)
        setStatusBarHomeTransparent(this)
        // The status bar is transparent over the content, so the root is padded down by the bar's
        // height.
        binding.root.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)
        // The adapter holds listPhoto itself, so later results only need that list changed and the
        // adapter notified.
        adapter = PhotoOnlineAdapter(this, listPhoto)
        adapter.itemClickListener = { photo -> onPhotoItemClick(photo) }
        binding.rcvData.layoutManager = GridLayoutManager(this, 3)
        binding.rcvData.adapter = adapter
        // listPhoto is empty at this point, so the empty-state image shows until a search returns
        // results.
        showResult()
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener(PhotoOnlineClickListener(this, 0))
        binding.ivCleanSearch.setOnClickListener(PhotoOnlineClickListener(this, 1))
        binding.ivCast.setOnClickListener { onConnectDeviceTapped() }
        binding.ivSearch.setOnClickListener { callApiSearchImage() }
        // Either key runs the search and returns true to consume the action. Any other action
        // returns false, so the default handling continues.
        binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                callApiSearchImage()
                true
            } else {
                false
            }
        }
    }

    private fun callApiSearchImage() {
        val query = binding.edtSearch.text.toString().trim()
        // A blank query asks nothing of the service and shows the empty state.
        if (query.isEmpty()) {
            onImagesLoaded(emptyList())
            toast(getString(R.string.empty_content))
            return
        }
        PhotoOnlineApi.searchImage(this, query, object : PhotoOnlineApi.OnResult {
            override fun listImageResult(list: List<PhotoOnline>) {
                // The answer can arrive after the screen has started finishing or has been
                // destroyed. In that case it is dropped, so the views of a closed screen are not
                // touched.
                if (!isFinishing && !isDestroyed) onImagesLoaded(list)
            }
        })
    }

    private fun onImagesLoaded(list: List<PhotoOnline>) {
        // The list is cleared and refilled in place because the adapter holds this same list.
        // Assigning a new list would not show in the grid.
        listPhoto.clear()
        listPhoto.addAll(list)
        adapter.notifyDataSetChanged()
        showResult()
    }

    private fun showResult() {
        binding.ivNoFile.visibility = if (listPhoto.isEmpty()) View.VISIBLE else View.GONE
        binding.rcvData.visibility = if (listPhoto.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun onPhotoItemClick(photo: PhotoOnline) {
        if (viewModel.device != null) {
            // Only the chosen image is shown: playback state and both queues are reset, as for a
            // picked image.
            viewModel.videoPlaying.value = VideoModel()
            viewModel.imageShowing.value = ImageModel(photo.contentUrl, photo.name)
            viewModel.queueAudioLiveData.postValue(arrayListOf())
            viewModel.queueVideosLiveData.postValue(arrayListOf())
            val intent = Intent(this, ShowImageActivity::class.java)
            intent.putExtra(ShowImageActivity.IS_CAST_WEB, true)
            // A negative request code starts the activity with no result expected, so no
            // onActivityResult call comes back for it.
            startActivityForResult(intent, -1, null)
        } else {
            // The screen height in pixels is passed to the dialog. When a device connects, the
            // dialog runs this method again, which casts if viewModel.device is now set.
            DialogScanDevices(this, ScreenUtils.getDisplayMetrics(this).heightPixels).also {
                it.connected = { onPhotoItemClick(photo) }
                it.show()
            }
        }
    }

    companion object {
        @JvmStatic
        fun onBackClick(activity: PhotoOnlineActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        fun onClearSearchClick(activity: PhotoOnlineActivity, view: View) {
            // Only the text field is cleared here; the last results stay in the grid.
            activity.binding.edtSearch.setText("")
        }
    }
}
