/*
 * A compound view that inflates a cast menu row and fills its icon, title, description and note
 * from XML attributes read once in the constructor. The init block reads the attributes, inflates
 * the layout, then pushes the values into the binding, in that order.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.LayoutCastMainBinding

class CustomViewItemCastMain @JvmOverloads constructor(context: Context, attrs : AttributeSet?) : ConstraintLayout(context, attrs) {
    var src: Int = 0
    var name: String = ""
        set(value) {
            field = value
            if (this::binding.isInitialized) {
                binding.castFunc.text = value
            }
        }
    /**
     * Unlike name, des and note have no setter, so changing them after construction does not
     * update the view.
     */
    var des: String? = null
    var note: String? = null
    lateinit var binding: LayoutCastMainBinding

    init {
        val typeArr: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemCastMain)
        name = typeArr.getString(R.styleable.ItemCastMain_cast_name) ?: ""
        des = typeArr.getString(R.styleable.ItemCastMain_cast_des.toInt())
        note = typeArr.getString(R.styleable.ItemCastMain_cast_note.toInt())
        // A missing icon attribute gives 0.
        src = typeArr.getResourceId(R.styleable.ItemCastMain_cast_src, 0)
        // Recycled only after every attribute has been read.
        typeArr.recycle()
        initView()
        initData()
    }

    private fun initData() {

        Glide.with(context).apply {
            load(src).into(binding.icCast)
        }
        binding.castFunc.text = name
        binding.description.text = des
        binding.note.text = note
    }

    private fun initView() {
        // Passing true attaches the inflated layout to this view, and bind then looks up the child
        // views from it.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_cast_main, this, true)
        binding = LayoutCastMainBinding.bind(view)
    }
}
