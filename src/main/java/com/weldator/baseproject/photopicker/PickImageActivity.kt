/*
 * Runs a photo-picking screen: view-model LiveData for photos, folders, selected photos, the
 * chosen folder and loading state is observed, and each value goes to PickImageCallback with a
 * numeric selector. A popup lists folders from selectedList, and tapping one writes that folder
 * into viewModel.selectedFolder. That write feeds the selectedFolder observer, which redraws the
 * grid and the folder list. The popup and adapters are lateinit and built in initView, so
 * initListener and the selectedFolder observer need initView to have run first.
 */
package com.weldator.baseproject.photopicker

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.lifecycle.switchMap
import com.bumptech.glide.Glide
import com.weldator.baseproject.R
import com.weldator.baseproject.activity.BaseActivity
import databinding.ActivityPickImageBinding
import androidx.appcompat.widget.ListPopupWindow as ListPopup
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickImageActivity : BaseActivity<ActivityPickImageBinding>() {
    /**
     * Resolved through Koin on first access, scoped to this activity.
     */
    val viewModel by viewModel<PickImageViewModel>()
    lateinit var listPopupWindow: ListPopup
    lateinit var adapter: ImageAlbumAdapter
    lateinit var selectedAdapter: ImageAlbumAdapter
    lateinit var directoryAdapter: FolderAdapter

    /**
     * The folder list's single backing list. FolderAdapter renders it, and popup positions index
     * straight into it.
     */
    val selectedList = mutableListOf<PickedFolder>()

    /**
     * Each lazy value is read once on first use. This one is a nullable cast, so a missing value
     * yields null.
     */
    val isMultiSelectMode: Int? by lazy { IntentExtraReader(this, 0).invoke() as Int? }
    /**
     * A non-null cast, so a null result here throws on first access.
     */
    val isCameraEnabled: Int by lazy { IntentExtraReader(this, 1).invoke() as Int }
    val isSelectedLayoutHidden: Boolean by lazy { IntentExtraReader(this, 2).invoke() as Boolean }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initData() {
        viewModel.photos.observe(this) { photos ->
            PickImageCallback(this, 7)(photos)
        }
        // Images load only after storage permission is granted; photos is already observed, so
        // the first result reaches the grid.
        requestPermissionStorage {
            PickImageCallback(this, 4)(true)
        }
        // Folder lists go to the callback with selector 5.
        viewModel.folders.observe(this) {
            PickImageCallback(this, 5)(it)
        }
        viewModel.selectedPhotos.observe(this) { photos ->
            PickImageCallback(this, 1)(photos)
        }
        // The chosen folder's name heads the grid, which shows that folder's photos.
        viewModel.selectedFolder.observe(this) { folder ->
            PickImageCallback(this, 6)(folder)
            // The grid shows the chosen folder's own images, using the same selector 7 as the full
            // photo list.
            PickImageCallback(this, 7)(folder.images)
            // Rebinds the popup rows after the chosen folder changes.
            directoryAdapter.notifyDataSetChanged()
        }
        viewModel.isLoading.observe(this) {
            PickImageCallback(this, 0)(it)
        }
    }

    override fun initListener() {
        binding.close.setOnClickListener { finish() }
        binding.done.setOnClickListener(PickImageClickListener(this, 0))
        binding.listFolderContainer.setOnClickListener { listPopupWindow.show() }
        listPopupWindow.setOnItemClickListener(AdapterView.OnItemClickListener { _, _, position, _ ->
            viewModel.selectedFolder.value = selectedList[position]
            listPopupWindow.dismiss()
        })
    }

    override fun initView() {
        this.setWindowFlag(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            false
        )
        window.decorView.systemUiVisibility = 0
        // Status bar takes the color of the theme attribute
        val value = TypedValue()
        theme.resolveAttribute(R.attr.colorStatusBar, value, true)
        // The mask drops the alpha byte. For example, data 0xFF2196F3 becomes "#2196F3", which
        // parses as an opaque color.
        window.statusBarColor = Color.parseColor(String.format("#%06X", value.data and 0xffffff))

        adapter =
            ImageAlbumAdapter(this, mutableListOf(), 3) { photo -> PickImageCallback(this, 2)(photo) }
        binding.photoRecyclerView.adapter = adapter
        selectedAdapter = ImageAlbumAdapter(
            this,
            mutableListOf(),
            5,
            true
        ) { photo -> PickImageCallback(this, 3)(photo) }
        binding.selectedPhotoRecyclerView.adapter = selectedAdapter

        // The same selectedList instance is also read by the folder-list click in initListener.
        directoryAdapter = FolderAdapter(
            Glide.with(this),
            selectedList,
        )
        // Built after directoryAdapter, because setAdapter below needs it.
        listPopupWindow = ListPopup(this)
        listPopupWindow.apply {
            width = LinearLayout.LayoutParams.MATCH_PARENT
            anchorView = binding.tvCategory
            setAdapter(directoryAdapter)
            isModal = true
            setDropDownGravity(Gravity.BOTTOM)
        }

        // The selected-photos strip is hidden only when the flag is true. Otherwise the layout's
        // own visibility is kept.
        if (isSelectedLayoutHidden) {
            binding.selectedLayout.visibility = View.GONE
        }
    }

    override fun viewBinding() = ActivityPickImageBinding.inflate(LayoutInflater.from(this))

    /**
     * Only delegates to the superclass.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
