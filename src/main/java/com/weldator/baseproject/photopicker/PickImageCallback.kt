/*
 * Reacts to values from the picker's observers and loaders, with kind choosing both the branch and
 * the expected type of value. The branches update the selected-photo strip, the photo grid, the
 * folder popup and the loading state, or they end the activity with a result. Kinds 2 and 3 change
 * the view model's selectedPhotos list in place and then assign it again, so that its observers
 * are notified. Kind 4 starts LoadPhotoDirectoriesCoroutine, which later posts the selected folder
 * that kind 6 displays.
 */
package com.weldator.baseproject.photopicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import com.weldator.baseproject.R
import java.io.File
import java.text.MessageFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PickImageCallback(private val activity: PickImageActivity, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when (kind) {
            0 -> activity.showHideLoading(any as Boolean)

            1 -> {
                any as List<Photo>
                activity.selectedAdapter.setList(any)
                activity.selectedAdapter.notifyDataSetChanged()
                // Scrolls to the newest pick, which is the last entry; with three picks that is
                // position 2.
                if (any.size > 0) activity.binding.selectedRecyclerView.scrollToPosition(any.size - 1)
                activity.binding.selectedLayout.visibility = if (any.size > 0) View.VISIBLE else View.GONE
            }

            2 -> {
                val photo = any as Photo
                val selectedSize = activity.selectedAdapter.list.size
                val multiSelect = activity.isMultiSelectMode
                // A null limit means there is no cap. For example, with a limit of 3 and 2 photos
                // picked, the tap adds a third; the next tap finds 3 equal to 3 and shows the
                // toast.
                if (multiSelect == null || selectedSize != multiSelect) {
                    // When the strip is hidden, the first tap returns that one photo's Uri and
                    // closes the picker.
                    if (activity.isSelectedLayoutHidden) {
                        val intent = Intent()
                        intent.putExtra("URI_IMAGES_RESULT", Uri.fromFile(File(photo.path)))
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    } else {
                        val viewModel = activity.viewModel
                        val photoList = viewModel.selectedPhotos.value as MutableList<Photo>?
                        photo.selected = true
                        photoList?.add(photo)
                        // Assigning the same list again notifies observers. If the list is null it
                        // stays null, and the photo is not kept.
                        viewModel.selectedPhotos.value = photoList
                    }
                } else {
                    activity.toast(
                        MessageFormat.format(
                            activity.resources.getString(R.string.error_reach_max_selected_photo),
                            multiSelect
                        )
                    )
                }
            }

            3 -> {
                val photo = any as Photo
                val viewModel = activity.viewModel
                val photoList = viewModel.selectedPhotos.value as MutableList<Photo>?
                photo.selected = false
                // Removal goes by equality, and a photo that isn't in the list leaves the list
                // unchanged.
                if (photoList != null && photoList.contains(photo)) photoList.remove(photo)
                viewModel.selectedPhotos.value = photoList
            }

            4 -> {
                // true restarts from an empty selection, shows loading and loads folders on the IO
                // dispatcher; false closes the picker.
                if (any as Boolean) {
                    val viewModel = activity.viewModel
                    viewModel.selectedPhotos.value = ArrayList()
                    viewModel.isLoading.value = true
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = LoadPhotoDirectoriesCoroutine(viewModel))
                } else {
                    activity.finish()
                }
            }

            5 -> {
                any as List<PickedFolder>
                // An empty folder list keeps the previous entries and the previous popup height.
                if (any.isNotEmpty()) {
                    activity.selectedList.clear()
                    activity.selectedList.addAll(any.sortedWith(DirectoryNameComparator()))
                    activity.directoryAdapter.notifyDataSetChanged()
                    // The popup grows with the folder count, up to five rows.
                    val itemsShow =
                        if (activity.directoryAdapter.folders.size >= 5) 5 else activity.directoryAdapter.folders.size
                    // For example, 3 folders give three times the dimension, while 8 folders are
                    // capped at five times.
                    activity.listPopupWindow.setHeight(
                        activity.resources.getDimensionPixelOffset(R.dimen.pick_image_4_dp) * itemsShow
                    )
                }
            }

            6 -> {
                activity.binding.directoryNameText.text = (any as PickedFolder).bucketName
                // The folder is posted when loading ends (LoadPhotoDirectoriesCoroutine), so this
                // ends loading even for a library with no photos.
                activity.viewModel.isLoading.value = false
            }

            else -> {
                any as List<Photo>
                try {
                    // If sorting with ImageDateComparator throws, the unsorted list is shown
                    // instead.
                    activity.adapter.setList(any.sortedWith(ImageDateComparator()))
                } catch (e: Exception) {
                    activity.adapter.setList(any)
                }
                activity.adapter.notifyDataSetChanged()
                // An empty list leaves the loading state as it is.
                if (any.isNotEmpty()) activity.viewModel.isLoading.value = false
            }
        }
    }
}
