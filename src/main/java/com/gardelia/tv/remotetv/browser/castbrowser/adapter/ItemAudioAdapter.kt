/*
 * Lists audio files. Each row shows album art loaded from the file's path, falling back to an
 * audio icon, plus duration and file time and the trimmed file name. A row tap hands the model to
 * one callback, and the more button hands the model and the row's current position to the other.
 * The adapter keeps no selection state.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ItemAudioBinding
import com.gardelia.tv.remotetv.browser.castbrowser.model.AudioModel
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import java.io.File
import base.BaseRecyclerAdapter
import fileinfo.FileTimeFormatter
import files.cutName

class ItemAudioAdapter(
    var context: Context,
    list: List<AudioModel>,
    var itemClickListener: (AudioModel) -> Unit,
    var itemMoreClickListener: (AudioModel, Int) -> Unit
) : BaseRecyclerAdapter<AudioModel, ItemAudioAdapter.ViewHolder>(context, list) {

    inner class ViewHolder(private val binding: ItemAudioBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bindData(model: AudioModel) {
            // model.path!! throws on a null path before anything is drawn, and the error request
            // shows the audio icon whenever the art request fails.
            Glide.with(context)
                .load(Utils.getAlbumArt(model.path!!, context))
                .error(Glide.with(mContext).load(R.drawable.ic_audio))
                .into(binding.ivPhoto)
            // The text reads as duration, then " - ", then the formatted file time.
            binding.tvTime.text =
                Utils.formatDurationLong(model.duration) + " - " + FileTimeFormatter.format(File(model.path))
            binding.tvFileName.text = model.path.cutName
            binding.root.setOnClickListener { itemClickListener.invoke(model) }
            // adapterPosition is read when the click happens, so it follows moves since binding;
            // it is RecyclerView.NO_POSITION (-1) if the row was already removed.
            binding.ivMore.setOnClickListener { itemMoreClickListener.invoke(model, adapterPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false lets RecyclerView attach the row itself while the parent still supplies
        // layout params.
        return ViewHolder(ItemAudioBinding.bind(layoutInflater.inflate(R.layout.item_audio, parent, false)))
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every bind sets all views and both listeners, so a recycled row carries nothing over
        // from its previous item.
        holder.bindData(list[position])
    }



}
