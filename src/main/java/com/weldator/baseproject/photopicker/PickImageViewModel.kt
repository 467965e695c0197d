/*
 * Holds the picker's shared LiveData state: the folders, the chosen folder, the selected photos
 * and the grid photos.
 */
package com.weldator.baseproject.photopicker

import android.app.Application
import androidx.lifecycle.MutableLiveData
import viewmodel.BaseViewModel

class PickImageViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The list holders start with empty mutable lists, so the casts in PickImageCallback and
     * LoadPhotoDirectoriesCoroutine find a list; selectedFolder starts unset.
     */
    private val _folders = MutableLiveData<MutableList<PickedFolder>>(mutableListOf())
    val folders: MutableLiveData<MutableList<PickedFolder>>
        get() = _folders

    private val _selectedFolder = MutableLiveData<PickedFolder>()
    val selectedFolder: MutableLiveData<PickedFolder>
        get() = _selectedFolder

    private val _selectedPhotos = MutableLiveData<MutableList<Photo>>(mutableListOf())
    val selectedPhotos: MutableLiveData<MutableList<Photo>>
        get() = _selectedPhotos

    private val _images = MutableLiveData<MutableList<Photo>>(mutableListOf())
    /**
     * photos is the same object as _images.
     */
    val photos = _images
}
