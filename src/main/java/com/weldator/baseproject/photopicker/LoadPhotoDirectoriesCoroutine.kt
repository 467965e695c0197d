/*
 * Fills the view model's folder list with photo directories in the background, then selects the
 * list's first folder.
 */
package com.weldator.baseproject.photopicker

import android.app.Application
import app.database.DaoActionFunction
import kotlinx.coroutines.CoroutineScope

class LoadPhotoDirectoriesCoroutine(private val viewModel: PickImageViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val directoryList = viewModel.folders.value as MutableList<PickedFolder>?
        directoryList?.let {
            // Only an empty list gets the All Images entry, so repeated runs don't add it twice.
            if (it.isEmpty()) {
                val all = PickedFolder()
                all.bucketName = "All Images"
                all.bucketId = "ALL"
                it.add(all)
            }
            ImageStorageUtils.getPhotoDirs(
                viewModel.getApplication<Application>(),
                DaoActionFunction(3, viewModel, it)
            )
            // Uses postValue because this runs off the main thread. A null folders value skips
            // everything, so no folder is posted.
            viewModel.selectedFolder.postValue(it[0])
        }
    }
}
