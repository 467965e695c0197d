/*
 * Handles taps in the folder popup list: the tapped folder is handed to the view model, and then
 * the popup closes.
 */
package com.weldator.baseproject.photopicker

import android.view.View
import android.widget.AdapterView

class DirectoryItemClickListener(private val activity: PickImageActivity) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes activity.selectedList, which PickImageCallback kind 5 refills in name
        // order.
        activity.viewModel.selectedFolder.i(activity.selectedList[position])
        activity.listPopupWindow.dismiss()
    }
}
