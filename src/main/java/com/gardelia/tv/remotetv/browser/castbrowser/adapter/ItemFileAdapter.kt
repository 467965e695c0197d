/*
 * Renders recent, playlist and favorite entries in one file row layout, with the element type left
 * generic and the model chosen at bind time by a type check. All three bind paths fill the same
 * views: thumbnail, a date or duration line with the file time, trimmed name, and two listeners
 * that hand the entry back untyped. Audio entries get album art or an audio icon, while other
 * entries let Glide load the path directly.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.LayoutItemFileBinding
import com.gardelia.tv.remotetv.browser.castbrowser.model.FavoriteModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.ItemPlayListModel
import com.gardelia.tv.remotetv.browser.castbrowser.model.RecentModel
import com.gardelia.tv.remotetv.browser.castbrowser.utils.FileUtils
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import base.BaseRecyclerAdapter
import fileinfo.FileTimeFormatter
import files.cutName

/**
 * Both listeners take Any because one adapter serves three model types, so callers must cast back
 * to whatever type they put in the list.
 */
class ItemFileAdapter<T>(
    var context: Context,
    list: List<T>,
    var itemClickListener: (Any) -> Unit,
    var itemFuncClickListener: (Any, Int) -> Unit
) : BaseRecyclerAdapter<T, ItemFileAdapter<T>.ViewHolder>(context, list) {

    inner class ViewHolder(private val binding: LayoutItemFileBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Recent rows take their date from the stored created timestamp, while the other two
         * bindings read the file's lastModified.
         */
        private fun bindRecent(model: RecentModel) {
            binding.ivMore.visibility = View.VISIBLE
            if (model.type == "audio") {
                val image = FileUtils.getAlbumArt(model.path, context)
                // With no art, the pending Glide request is cleared first so an earlier load into
                // this recycled view cannot finish later and replace the icon.
                if (image != null) {
                    Glide.with(context)
                        .load(image)
                        .into(binding.ivPhoto)
                } else {
                    Glide.with(context).clear(binding.ivPhoto)
                    binding.ivPhoto.setImageResource(R.drawable.ic_audio)
                }
            } else {
                Glide.with(context)
                    .load(model.path)
                    .into(binding.ivPhoto)
            }
            // The file time string is shared by both versions of the time line below.
            val str: String =  FileTimeFormatter.format(File(model.path))


            // A new formatter is built on every bind and uses the device's default zone and
            // locale, so the same timestamp can show a different day elsewhere.
            binding.tvTime.text = SimpleDateFormat("dd/MM/yyyy").format(Date(model.created)) + " - " + str

            binding.tvFileName.text = model.path.cutName
            // A positive duration overwrites the date line with duration and file time. Zero or a
            // negative duration keeps the date.
            if (model.duration > 0)
                binding.tvTime.text = Utils.formatDurationLong(model.duration) + " - " + str
            binding.root.setOnClickListener { itemClickListener.invoke(model) }
            // The position is read at click time and is -1 if the row has already been removed.
            binding.ivMore.setOnClickListener { itemFuncClickListener.invoke(model, adapterPosition) }
        }


        /**
         * Same steps as the recent binding, except the date comes from the file on disk.
         */
        private fun bindItemPlaylist(model: ItemPlayListModel) {
            binding.ivMore.visibility = View.VISIBLE
            if (model.type == "audio") {
                val image = FileUtils.getAlbumArt(model.path, context)
                if (image != null) {
                    Glide.with(context)
                        .load(image)
                        .into(binding.ivPhoto)
                } else {
                    Glide.with(context).clear(binding.ivPhoto)
                    binding.ivPhoto.setImageResource(R.drawable.ic_audio)
                }
            } else {
                Glide.with(context)
                    .load(model.path)
                    .into(binding.ivPhoto)
            }
            val str: String =  FileTimeFormatter.format(File(model.path))

            // File.lastModified returns 0 for a missing file, so a deleted entry shows the 1970
            // epoch date.
            binding.tvTime.text = SimpleDateFormat("dd/MM/yyyy").format(Date(File(model.path).lastModified())) + " - " + str

            binding.tvFileName.text = model.path.cutName
            if (model.duration > 0)
                binding.tvTime.text = Utils.formatDurationLong(model.duration) + " - " + str
            binding.root.setOnClickListener { itemClickListener.invoke(model) }
            binding.ivMore.setOnClickListener { itemFuncClickListener.invoke(model, adapterPosition) }
        }

        /**
         * Same as the playlist binding, applied to favorites.
         */
        private fun bindItemFavorite(model: FavoriteModel) {
            binding.ivMore.visibility = View.VISIBLE
            if (model.type == "audio") {
                val image = FileUtils.getAlbumArt(model.path, context)
                if (image != null) {
                    Glide.with(context)
                        .load(image)
                        .into(binding.ivPhoto)
                } else {
                    Glide.with(context).clear(binding.ivPhoto)
                    binding.ivPhoto.setImageResource(R.drawable.ic_audio)
                }
            } else {
                Glide.with(context)
                    .load(model.path)
                    .into(binding.ivPhoto)
            }
            val str: String =  FileTimeFormatter.format(File(model.path))

            binding.tvTime.text = SimpleDateFormat("dd/MM/yyyy").format(Date(File(model.path).lastModified())) + " - " + str

            binding.tvFileName.text = model.path.cutName
            if (model.duration > 0)
                binding.tvTime.text = Utils.formatDurationLong(model.duration) + " - " + str
            binding.root.setOnClickListener { itemClickListener.invoke(model) }
            binding.ivMore.setOnClickListener { itemFuncClickListener.invoke(model, adapterPosition) }
        }

        /**
         * This T shadows the class's T, and the when has no else branch. An element that is none
         * of the three models binds nothing, and the row keeps whatever it showed before.
         */
        fun <T> bindData(data: T) {
            when (data) {
                is RecentModel -> bindRecent(data)
                is ItemPlayListModel -> bindItemPlaylist(data)
                is FavoriteModel -> bindItemFavorite(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // There is one view type, so every model shares this layout.
        return ViewHolder(LayoutItemFileBinding.bind(layoutInflater.inflate(R.layout.layout_item_file, parent, false)))
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Entries are passed as they are, and bindData does the type dispatch.
        holder.bindData(list[position])
    }



}
