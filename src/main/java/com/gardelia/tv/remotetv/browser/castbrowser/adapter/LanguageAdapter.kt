/*
 * Shows a selectable list of languages, each with a title, a flag and a radio state, and reports a
 * new choice through ListenerSelectLang. languageSelected holds the chosen code. Each bind
 * compares the row's code to it to pick the selected or plain style. A click updates it, sets
 * MyHelp.type to 1, calls the listener and refreshes the old and new rows. The row at shakingIndex
 * shows lavLanguageTab and a shake as a hint until the first change of selection clears
 * shouldShake, or while MyHelp.type is 1.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ItemLanguageBinding
import com.gardelia.tv.remotetv.browser.castbrowser.model.LanguageModel
import com.gardelia.tv.remotetv.browser.castbrowser.utils.MyHelp
import com.gardelia.tv.remotetv.browser.castbrowser.utils.shakeWithPauseLoopSafe
import base.BaseRecyclerAdapter
import java.util.Locale

class LanguageAdapter(
    var context: Context, list: List<LanguageModel>, val onClickItem: ListenerSelectLang? = null
) : BaseRecyclerAdapter<LanguageModel, LanguageAdapter.ViewHolder>(context, list) {

    /**
     * Public so the owner can preset the chosen code before the list binds. A row is drawn as
     * selected only when its code equals this value exactly.
     */
    var languageSelected: String = ""
    /**
     * Cleared by the first click that changes the selection and never set back, so once the hint
     * is gone it stays gone.
     */
    private var shouldShake = true
    /**
     * Compared with layoutPosition in bindData, so the hint goes on the fourth row, counting from
     * 0.
     */
    private var shakingIndex = 3

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.bindData(list[i])
        Log.e("TAG", "bindData: " + list.size)
        Log.e("TAG", "bindData: " + list[i].title)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemLanguageBinding.bind(itemView)

        fun bindData(languageModel: LanguageModel) {
            binding.tvLanguage.text = languageModel.title

            // Both branches set the text colour, the checked state, the radio drawable and the
            // background, because a recycled view keeps whatever its previous row set.
            if (languageModel.code == languageSelected) {
                binding.tvLanguage.setTextColor(context.getColor(R.color.white))
                binding.rdChecked.isChecked = true
                binding.rdChecked.buttonDrawable = context.getDrawable(R.drawable.state_radio_language_seleact)
                binding.ivBackground.setBackgroundResource(R.drawable.bg_language_selected)
            } else {
                binding.tvLanguage.setTextColor(context.getColor(R.color.black))
                binding.rdChecked.isChecked = false
                binding.rdChecked.buttonDrawable = context.getDrawable(R.drawable.state_radio_language)
                binding.ivBackground.setBackgroundResource(R.drawable.str_lang)
            }

            // Stop any shake left over from a previous bind of this recycled view
            binding.ivBackground.clearAnimation()
            binding.ivBackground.animate().cancel()
            binding.ivBackground.removeCallbacks(null)
            binding.ivBackground.setTag(-123456789, null)
            binding.let { view ->
                if (layoutPosition == shakingIndex && shouldShake && MyHelp.type != 1) {
                    view.lavLanguageTab.visibility = View.VISIBLE
                    binding.ivBackground.shakeWithPauseLoopSafe()
                    Log.e("vtn", "bindData: $layoutPosition")
                } else {
                    view.lavLanguageTab.visibility = View.GONE
                }
            }
            if (MyHelp.type == 1) {
                binding.lavLanguageTab.visibility = View.GONE
            }

            // Maps the language code to a flag drawable. For example, "ja" loads R.drawable.jp.
            // Both Chinese codes share img_china, and any code not listed falls back to the US
            // flag.
            Glide.with(context).asBitmap().load(
                when (languageModel.code) {
                    "ar" -> R.drawable.sa
                    "bn" -> R.drawable.img_bangladesh
                    "de" -> R.drawable.img_germany
                    "en" -> R.drawable.us
                    "es" -> R.drawable.es
                    "fr" -> R.drawable.fr
                    "hi" -> R.drawable.hi
                    "in" -> R.drawable.id
                    "ja" -> R.drawable.jp
                    "ko" -> R.drawable.kr
                    "pt-rBR" -> R.drawable.img_portuguese_brazil
                    "pt-rPT" -> R.drawable.img_portuguese
                    "ru" -> R.drawable.ru
                    "tr" -> R.drawable.tr
                    "vi" -> R.drawable.vn
                    "zh-rCN" -> R.drawable.img_china
                    "zh-rTW" -> R.drawable.img_china
                    else -> R.drawable.us
                }
            ).into(binding.ivFlag)

            itemView.setOnClickListener { view -> onLanguageClick(this@LanguageAdapter, languageModel, this, view) }
        }

        private fun onLanguageClick(languageAdapter: LanguageAdapter, languageModel: LanguageModel, viewHolder: ViewHolder, view: View) {
            // A click on the row that is already selected does nothing: no callback and no
            // refresh.
            if (languageAdapter.languageSelected == languageModel.code) return

            // Found before languageSelected changes so that this row can be redrawn as unselected
            // later. It is -1 when no row held the old code.
            val oldPosition = languageAdapter.list.indexOfFirst { it.code == languageAdapter.languageSelected }

            languageAdapter.languageSelected = languageModel.code
            // With MyHelp.type at 1, every later bind hides lavLanguageTab, whichever row it is.
            MyHelp.type = 1
            languageAdapter.onClickItem?.onClickSelectLang(languageModel)

            // Runs only on the first change of selection. It stops any animation on the clicked
            // holder's background, then rebinds the hint row, which now fails the shouldShake and
            // MyHelp.type checks and hides its tab.
            if (languageAdapter.shouldShake) {
                languageAdapter.shouldShake = false
                viewHolder.binding.ivBackground.clearAnimation()
                viewHolder.binding.ivBackground.animate().cancel()
                viewHolder.binding.ivBackground.removeCallbacks(null)
                viewHolder.binding.ivBackground.setTag(-123456789, null)
                languageAdapter.notifyItemChanged(languageAdapter.shakingIndex)
            }

            // Rebinds the clicked row to draw it as selected, then the old row unless it is the
            // same position. Moving the choice from row 2 to row 5 refreshes rows 5 and 2.
            languageAdapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
            if (oldPosition != -1 && oldPosition != viewHolder.bindingAdapterPosition) {
                languageAdapter.notifyItemChanged(oldPosition)
            }
        }

        private fun getCountryCode(languageModel: LanguageModel): String {
            return if (TextUtils.isEmpty(languageModel.tts)) {
                languageModel.flag
            } else {
                val split = languageModel.tts.split("_")
                if (split.size == 2) {
                    split[1].lowercase(Locale.ROOT)
                } else {
                    languageModel.flag
                }
            }
        }

        // Moves the view left and right endlessly until its animation is cleared
        fun View.shakeIndefinitely(distance: Float = 10.0F, duration: Long = 100L) {
            val animation = TranslateAnimation(-distance, distance, 0.0F, 0.0F)
            animation.duration = duration
            animation.repeatCount = Animation.INFINITE
            animation.repeatMode = Animation.REVERSE
            startAnimation(animation)
        }
    }

}
