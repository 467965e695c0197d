/*
 * The adapter keeps its own copy of the buckets, so clean and addAll never touch the caller's
 * list. getView reuses a recycled row through its binding and loads the cover with Glide on every
 * call.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.PickerItemDirectory2Binding
import com.gardelia.tv.remotetv.browser.castbrowser.model.Bucket
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils

/**
 * The folder list of the media screens' popup: one row per bucket, its cover and its title. For
 * type "audio" the cover is the album art of the bucket's file, or the audio icon.
 */
class DirAlbumAdapter(buckets: List<Bucket>, var type: String) : BaseAdapter() {
    /**
     * A copy of the list given at construction; clean and addAll change only this copy, and each
     * calls notifyDataSetChanged so the popup redraws every row.
     */
    val directories: MutableList<Bucket> = ArrayList(buckets)

    fun clean() {
        directories.clear()
        notifyDataSetChanged()
    }

    fun addAll(list: List<Bucket>) {
        directories.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = directories.size

    override fun getItem(position: Int): Bucket = directories[position]

    /**
     * The position is used as the id, so a row's id changes when clean or addAll changes the list.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is rebound rather than inflated again; inflate uses the parent for layout
        // params but does not attach to it, since the list view adds the row itself.
        val binding = if (convertView == null) {
            PickerItemDirectory2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            PickerItemDirectory2Binding.bind(convertView)
        }
        val bucket = directories[position]
        val context = parent.context
        // If loading the album art fails, the error request draws ic_audio in its place.
        if (type == "audio") {
            Glide.with(context)
                .load(bucket.path?.let { Utils.getAlbumArt(it, context) })
                .error(Glide.with(context).load(R.drawable.ic_audio))
                .into(binding.ivDirCover)
        } else {
            // For any other type, the bucket's path is loaded directly as the cover.
            Glide.with(context).load(bucket.path).into(binding.ivDirCover)
        }
        binding.tvDirName.text = bucket.title
        return binding.root
    }
}
