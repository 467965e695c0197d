/*
 * Shows four intro pages, one image each, all inflated from the same item layout into an empty
 * holder. The bind step picks each page's drawable and reads the ad flag at bind time, so a rebind
 * after the flag changes shows the other artwork.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.nlbn.ads.util.Admob

class IntroAdapter(private val context: Context) : RecyclerView.Adapter<IntroAdapter.IntroViewHolder>(){
    /**
     * List order is page order, and the item count is this list's size; the swap below for
     * positions 1 and 3 assumes the second and fourth entries.
     */
    private val images = mutableListOf(R.drawable.intro1, R.drawable.intro2, R.drawable.intro3, R.drawable.intro4)

    inner class IntroViewHolder(view: View) : RecyclerView.ViewHolder(view){

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroViewHolder {
       val v = LayoutInflater
           .from(parent.context)
           .inflate(R.layout.item_help_guide,parent,false)
        return IntroViewHolder(v)
    }

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: IntroViewHolder, position: Int) {
       // The view is looked up on every bind, and the !! below throws if the layout has no such
       // id.
       val  img = holder.itemView.findViewById<ImageView>(R.id.img_intro)
        // Without full ads, the second and fourth pages use their no-ads artwork
        val resImage = if(!Admob.getInstance().isLoadFullAds) {
            when (position) {
                1 -> R.drawable.intro2_noads
                3 -> R.drawable.intro4_noads
                else -> images[position]
            }
        } else {
            images[position]
        }

        img!!.setImageResource(resImage)
    }
}
