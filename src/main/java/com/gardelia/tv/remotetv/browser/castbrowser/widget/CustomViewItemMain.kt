/*
 * A compound view for a main-menu item that reads a name, subtitle and icon from XML attributes,
 * inflates its layout and fills it, all once in the constructor. The fields are plain properties,
 * so assigning them after construction does not change what is shown.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.LayoutItemMainBinding

class CustomViewItemMain @JvmOverloads constructor(context: Context, attrs : AttributeSet?) : ConstraintLayout(context, attrs) {
    var name: String? = null
    var sub_name: String? = null
    var src: Int = 0

    lateinit var binding: LayoutItemMainBinding
    init {
        val typeArr: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemMain)
        name = typeArr.getString(R.styleable.ItemMain_name)
        sub_name = typeArr.getString(R.styleable.ItemMain_sub_name)
        // A missing icon attribute gives 0, which is still handed to Glide in initData.
        src = typeArr.getResourceId(R.styleable.ItemMain_src, 0)
        typeArr.recycle()
        initView()
        // initView must run first because initData writes into the lateinit binding that it
        // creates.
        initData()

    }
    private fun initData() {
        Glide.with(context).apply {
            load(src).into(binding.icItem)
        }
        binding.txtName.text = name
        // A null name or sub_name leaves the text empty.
        binding.txtSubName.text = sub_name
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_item_main, this, true)
        binding = LayoutItemMainBinding.bind(view)
    }
}
