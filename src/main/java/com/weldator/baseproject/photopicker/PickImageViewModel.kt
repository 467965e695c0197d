package com.weldator.baseproject.photopicker

import android.app.Application
import androidx.lifecycle.MutableLiveData as I_2
import viewmodel.BaseViewModel

/**
 * Folders, selected photos and photos start as empty mutable lists; selectedFolder starts with no
 * value.
 */
class PickImageViewModel(application: Application) : BaseViewModel(application) {

    private val _folders = I_2<MutableList<PickedFolder>>(mutableListOf())
    val folders: I_2<MutableList<PickedFolder>>
        get() = _folders

    private val _selectedFolder = I_2<PickedFolder>()
    val selectedFolder: I_2<PickedFolder>
        get() = _selectedFolder

    private val _selectedPhotos = I_2<MutableList<Photo>>(mutableListOf())
    val selectedPhotos: I_2<MutableList<Photo>>
        get() = _selectedPhotos

    private val _images = I_2<MutableList<Photo>>(mutableListOf())
    /**
     * photos exposes the same holder as _images, with no separate getter.
     */
    val photos = _images
}
