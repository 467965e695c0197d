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
import com.weldator.baseproject.activity.BaseActivity
import databinding.ActivityPickImageBinding
import m.ListPopup
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickImageActivity : BaseActivity<ActivityPickImageBinding>() {
    private val viewModel by viewModel<PickImageViewModel>()
    private lateinit var listPopupWindow: ListPopup
    private lateinit var adapter: ImageAlbumAdapter
    private lateinit var selectedAdapter: ImageAlbumAdapter
    private lateinit var directoryAdapter: FolderAdapter

    private val selectedList = mutableListOf<Photo>()

    private val isMultiSelectMode: Boolean by lazy { intent.getBooleanExtra("isMultiSelectMode", false) }
    private val isCameraEnabled: Boolean by lazy { intent.getBooleanExtra("isCameraEnabled", false) }
    private val isSelectedLayoutHidden: Boolean by lazy { intent.getBooleanExtra("isSelectedLayoutHidden", false) }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    fun getViewModel(): PickImageViewModel {
        return viewModel
    }

    /**
     * Observers below use adapter and selectedAdapter, so initView must run before any LiveData
     * here emits, or the lateinit access throws.
     */
    override fun initData() {
        viewModel.photoList.observe(this) { photos ->
            adapter.setList(photos)
        }
        // Images load only after storage permission is granted; photoList is already observed, so
        // the first result reaches the grid.
        requestPermissionStorage {
            viewModel.fetchImagesFromBucket(Bucket.ALL)
        }
        viewModel.albumList.observe(this) {
            directoryAdapter.notifyDataSetChanged()
        }
        viewModel.selectedPhoto.observe(this) { photos ->
            selectedAdapter.setList(photos)
        }
        // selectedAlbum is watched only once selectedPhoto has emitted, and is re-subscribed on
        // every selectedPhoto change.
        viewModel.selectedPhoto.switchMap {
            viewModel.selectedAlbum
        }.observe(this) {
            directoryAdapter.notifyDataSetChanged()
        }
        viewModel.albumRemove.observe(this) {
            directoryAdapter.notifyDataSetChanged()
        }
    }

    override fun initListener() {
        binding.close.setOnClickListener { finish() }
        binding.done.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        binding.listFolderContainer.setOnClickListener { listPopupWindow.show() }
        // Assumes initView already created listPopupWindow.
        listPopupWindow.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            viewModel.selectAlbum(position, selectedList)
            listPopupWindow.dismiss()
        }
    }

    override fun initView() {
        this.setWindowFlag(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            false
        )
        // Clears every system UI flag, including any light status bar or fullscreen flag.
        window.decorView.systemUiVisibility = 0
        // Status bar takes the color of the theme attribute
        val value = TypedValue()
        theme.resolveAttribute(2130968930, value, true)
        // The mask drops the alpha byte, so 0xFF3F51B5 becomes "#3F51B5".
        window.statusBarColor = Color.parseColor(String.format("#%06X", value.data and 0xffffff))

        adapter =
            ImageAlbumAdapter(this, mutableListOf(), 3) { photo -> viewModel.selectPhoto(photo) }
        binding.photoRecyclerView.adapter = adapter
        selectedAdapter = ImageAlbumAdapter(
            this,
            mutableListOf(),
            5,
            true
        ) { photo -> viewModel.removePhoto(photo) }
        binding.selectedPhotoRecyclerView.adapter = selectedAdapter

        // The same selectedList instance is also passed to selectAlbum in initListener.
        directoryAdapter = FolderAdapter(
            Glide.with(this),
            selectedList,
        )
        listPopupWindow = ListPopup(this)
        listPopupWindow.apply {
            width = LinearLayout.LayoutParams.MATCH_PARENT
            anchorView = binding.tvCategory
            setAdapter(directoryAdapter)
            makeModal()
            gravity = Gravity.BOTTOM
        }

        if (isSelectedLayoutHidden) {
            binding.selectedLayout.visibility = View.GONE
        }
    }

    override fun viewBinding() = ActivityPickImageBinding.inflate(LayoutInflater.from(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }
}
