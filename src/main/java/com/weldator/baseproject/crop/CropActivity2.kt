/*
 * Lets the user choose a crop ratio for an image passed in an intent bundle, then writes the crop
 * to a new file in the cache directory and returns that file's Uri as the activity result.
 * initView reads the source Uri and CropOptions from the bundle, starts loading the image and
 * creates the ratio adapter. initListener uses that lateinit adapter. The crop view's listeners
 * are attached in onStart and cleared in onStop, so crop results arrive only while the activity is
 * started. hasUnsavedChanges decides whether Cancel and Back ask before leaving.
 */
package com.weldator.baseproject.crop

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import com.weldator.baseproject.R
import com.weldator.baseproject.activity.BaseActivity
import com.weldator.baseproject.crop.cropper.CropImageView
import v3.CropOptions
import v3.OnSetImageUriCompleteListener
import v3.ServiceResultListener
import w3.ActivityCropBinding
import java.io.File

class CropActivity2 : BaseActivity<ActivityCropBinding>(), View.OnClickListener,
	ServiceResultListener, OnSetImageUriCompleteListener {
	@SuppressLint("NotifyDataSetChanged")
	override fun initView() {
		window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		window.statusBarColor = resources.getColor(R.color.color_white)
		window.navigationBarColor = resources.getColor(R.color.colorBackground)
		// imageUri reads from this same bundle. Without the bundle, cropOptions stays null.
		val bundle = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
		if (bundle != null) {
			cropOptions = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS")
		}
		binding.tvTitle.text = resources.getText(R.string.crop_photo)
		binding.cropImageView.setAutoZoomEnabled(false)
		// With no source Uri, the activity shows an error and closes instead of showing an empty
		// crop view.
		if (imageUri != null) {
			binding.cropImageView.setImageUriAsync(imageUri)
		} else {
			toast(getString(R.string.e096))
			finish()
		}

		// The adapter starts with the first entry selected. That is the 0x0 free-ratio item.
		itemCropAdapter = ItemCropAdapter(this, itemListCrop())
		binding.rvCropOptions.adapter = itemCropAdapter
	}

	override fun onClick(view: View?) {
		when (view?.id) {
			R.id.btnCancel -> {
				if (hasUnsavedChanges) {
					showDialogDiscard { isAgree ->
						if (isAgree) {
							finish()
						}
					}
				} else {
					finish()
				}
			}
			R.id.btnCrop -> {
				showHideLoading(true)
				// The timestamped name is the suffix, so the file is named "cropped" plus
				// generated characters followed by IMG_<millis>.png.
				val newImage =
					File.createTempFile("cropped", "IMG_" + System.currentTimeMillis() + ".png",
						cacheDir)
				var cropOutUri = Uri.fromFile(newImage)
				if (cropOptions != null) {
					// The saved result comes back only through onCropImageComplete, which onStart
					// registers. This fails fast if onStop has cleared that listener.
					if (binding.cropImageView.onCropImageCompleteListener == null) {
						throw IllegalArgumentException("mOnCropImageCompleteListener is not set")
					}
					binding.cropImageView.saveCropImage(cropOptions!!.reqWidth,
						cropOptions!!.reqHeight,
						cropOptions!!.options, cropOutUri, cropOptions!!.compressFormat,
						cropOptions!!.compressQuality)
				}
			}
			R.id.tvReset -> {
				hasUnsavedChanges = false
				// Reselecting the free-ratio entry keeps the list highlight in step with the
				// unlocked crop window.
				itemCropAdapter.itemSelected = itemCropAdapter.list[0]
				itemCropAdapter.notifyDataSetChanged()
				val acv = binding.cropImageView
				// Move the crop window back to a square, then leave the ratio unlocked
				acv.setAspectRatio(1, 1)
				acv.setFixedAspectRatio(true)
				acv.setFixedAspectRatio(false)
			}
		}
	}

	/**
	 * The crop view calls this after saveCropImage. On success, the file Uri goes back in the
	 * result intent's data. On error, the activity stays open and Crop can be pressed again.
	 */
	override fun onCropImageComplete(view: CropImageView, uri: Uri, error: Exception?) {
		showHideLoading(false)
		if (error == null) {
			setResult(RESULT_OK, Intent().setData(uri))
			finish()
		} else {
			toast(getString(R.string.e096))
		}
	}

	override fun viewBinding(): ActivityCropBinding {
		return ActivityCropBinding.inflate(LayoutInflater.from(this))
	}

	override fun initData() {
	}

	@SuppressLint("NotifyDataSetChanged")
	override fun initListener() {
		// A 0x0 item only releases the ratio lock. Any other item sets its ratio, then locks it.
		// Every pick, including the free entry, marks unsaved changes, and only tvReset clears
		// them.
		itemCropAdapter.itemSelectListener = { item ->
			hasUnsavedChanges = true
			if (item.width == 0 && item.height == 0) {
				binding.cropImageView.setFixedAspectRatio(false)
			} else {
				binding.cropImageView.setAspectRatio(item.width, item.height)
				binding.cropImageView.setFixedAspectRatio(true)
			}
		}
		binding.btnCancel.setOnClickListener(this)
		binding.btnCrop.setOnClickListener(this)
		binding.tvReset.setOnClickListener(this)
	}

	/**
	 * Builds five choices in display order. Each width and height is the ratio, for example 16 and
	 * 9 for 16:9. Each id after the first is a CropImageView touch-area constant.
	 */
	private fun itemListCrop(): MutableList<ItemCrop> {
		val itemList: MutableList<ItemCrop> = ArrayList()
		itemList.add(0,
			ItemCrop(DEFAULT_FLAG, getString(R.string.def), R.drawable.ic_crop_default, 0, 0))
		itemList.add(1,
			ItemCrop(CropImageView.TOUCH_AREA_TOP_LEFT, getString(R.string.square), R.drawable.ic_crop_square, 1, 1))
		itemList.add(2,
			ItemCrop(CropImageView.TOUCH_AREA_TOP_RIGHT, getString(R.string.f916169), R.drawable.ic_crop_169, 16, 9))
		itemList.add(3,
			ItemCrop(CropImageView.TOUCH_AREA_BOTTOM_LEFT, getString(R.string.f34), R.drawable.ic_crop_34, 3, 4))
		itemList.add(4,
			ItemCrop(CropImageView.TOUCH_AREA_BOTTOM_RIGHT, getString(R.string.f23), R.drawable.ic_crop_23, 2, 3))
		return itemList
	}

	private lateinit var itemCropAdapter: ItemCropAdapter

	/**
	 * Lazy, so the intent is read the first time initView checks it.
	 */
	private val imageUri: Uri? by lazy {
		intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")?.getParcelable("CROP_IMAGE_EXTRA_SOURCE")
	}
	private var cropOptions: CropOptions? = null
	private var hasUnsavedChanges = false

	/**
	 * Back works like Cancel: it asks for confirmation only if a ratio was picked since the last
	 * reset.
	 */
	override fun onBackPressed() {
		if (hasUnsavedChanges) {
			showDialogDiscard { isAgree ->
				if (isAgree) {
					super.onBackPressed()
				}
			}
		} else {
			super.onBackPressed()
		}
	}

	/**
	 * Registered on every start and cleared in onStop.
	 */
	override fun onStart() {
		super.onStart()
		binding.cropImageView.setOnSetImageUriCompleteListener(this)
		binding.cropImageView.setOnCropImageCompleteListener(this)
	}

	override fun onStop() {
		super.onStop()
		binding.cropImageView.setOnSetImageUriCompleteListener(null)
		binding.cropImageView.setOnCropImageCompleteListener(null)
	}

	companion object {
		const val DEFAULT_FLAG = 0
	}

}
