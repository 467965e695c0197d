/*
 * Handles the picker's button clicks by kind: confirming the selection, closing the picker, or
 * opening the folder popup. Confirming returns the file Uris of the selected photos under
 * URI_IMAGES_RESULT.
 */
package com.weldator.baseproject.photopicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.weldator.baseproject.R
import java.io.File
import java.text.MessageFormat

class PickImageClickListener(
    private val activity: PickImageActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // activity.isCameraEnabled is compared as a minimum count. For example, a value of 2
            // with one photo picked shows the toast and keeps the picker open.
            0 -> if (activity.selectedAdapter.list.size < activity.isCameraEnabled) {
                activity.toast(
                    MessageFormat.format(
                        activity.resources.getString(R.string.error_please_choose_image),
                        activity.isCameraEnabled
                    )
                )
            } else {
                val selectedPhotos = activity.viewModel.selectedPhotos.value as List<Photo>?
                val uriList = if (selectedPhotos != null) {
                    val uris = selectedPhotos.map { photo -> Uri.fromFile(File(photo.path)) }
                    ArrayList(uris)
                } else {
                    ArrayList<Uri>()
                }
                val intent = Intent()
                // This is the same key as the single-pick result in PickImageCallback, but here it
                // holds a list; a null selection returns an empty list.
                intent.putParcelableArrayListExtra("URI_IMAGES_RESULT", uriList)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }

            // Closes without calling setResult, so the caller gets Android's default cancelled
            // result.
            1 -> activity.finish()

            else -> activity.listPopupWindow.show()
        }
    }
}
