package com.gardelia.tv.remotetv.browser.castbrowser.converters

import androidx.room.TypeConverter
import com.gardelia.tv.remotetv.browser.castbrowser.model.ItemPlayListModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a playlist's items in its list_file TEXT column as a JSON array. A NULL or empty column
 * reads back as an empty list.
 */
class ConvertorItemPlaylist {
    private val gson = Gson()

    @TypeConverter
    fun fromList(list: List<ItemPlayListModel>?): String = gson.toJson(list ?: emptyList<ItemPlayListModel>())

    @TypeConverter
    fun toList(value: String?): MutableList<ItemPlayListModel> {
        if (value.isNullOrEmpty()) return mutableListOf()
        val type = object : TypeToken<MutableList<ItemPlayListModel>>() {}.type
        return gson.fromJson<MutableList<ItemPlayListModel>>(value, type) ?: mutableListOf()
    }
}
