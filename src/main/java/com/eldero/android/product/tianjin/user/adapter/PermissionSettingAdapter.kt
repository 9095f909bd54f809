/*
 * Binds Permission items into list rows. A row with a name shows its title block with a status
 * label, and a row with an empty name hides the title and shows its description with the 《…》 part
 * restyled. BaseAdapter calls createBinding to inflate ItemPermissionSettingBinding, and
 * createViewHolder wraps that binding in PermissionSettingHolder, whose setData fills the views
 * for each position. Every branch of setData ends by writing its chosen text into
 * tvPermissionDesc.
 */
package com.eldero.android.product.tianjin.user.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eldero.android.complat.base.BaseAdapter
import com.eldero.android.complat.base.BaseViewHolder
import com.eldero.android.product.databinding.ItemPermissionSettingBinding
import com.eldero.android.product.tianjin.user.model.Permission

class PermissionSettingAdapter : BaseAdapter<Permission, ItemPermissionSettingBinding>() {

    override fun createBinding(
        inflater: LayoutInflater?,
        view: ViewGroup?,
        viewType: Int
    ): ItemPermissionSettingBinding {
        // A null inflater throws here because of the force-unwrap; attachToRoot is false, so
        // attaching the row to the parent is left to the caller.
        return ItemPermissionSettingBinding.inflate(inflater!!, view, false)
    }

    override fun createViewHolder(
        binding: ItemPermissionSettingBinding?,
        viewType: Int
    ): BaseViewHolder<Permission, ItemPermissionSettingBinding> {
        return PermissionSettingHolder(binding!!)
    }

    class PermissionSettingHolder(binding: ItemPermissionSettingBinding) : BaseViewHolder<Permission, ItemPermissionSettingBinding>(binding) {
        /**
         * Rows are reused, so both branches set the title block's visibility explicitly instead of
         * relying on an earlier bind; the presenter's final explanation entry, whose name is
         * empty, takes the else branch.
         */
        override fun setData(data: Permission, position: Int) {
            binding.run {
                var text: CharSequence = ""
                if (data.name.isNotEmpty()) {
                    llPermissionTitle.visibility = View.VISIBLE
                    tvPermissionName.text = data.name
                    // For this name the label is always 去设置 whatever isGranted says; every other
                    // named row derives both its label text and its color from isGranted.
                    text = if (data.name == "其他权限") {
                        tvPermissionStatus.text = "去设置"
                        tvPermissionStatus.setTextColor(Color.parseColor("#1677FF"))
                        data.desc
                    } else {
                        tvPermissionStatus.text = if (data.isGranted) "已开启" else "去开启"
                        // Granted rows get #999999 and ungranted rows #1677FF, so the color flips
                        // along with the label when isGranted changes and the row is rebound.
                        tvPermissionStatus.setTextColor(
                            if (data.isGranted) Color.parseColor("#999999")
                            else
                                Color.parseColor("#1677FF")
                        )
                        data.desc
                    }
                } else {
                    llPermissionTitle.visibility = View.GONE
                    // Highlight the 《...》 part of the description like a link
                    val start = data.desc.indexOf("《")
                    // The span's end index is exclusive, so end+1 includes the closing 》. For
                    // example, with 《 at 3 and 》 at 8, the span covers indices 3 to 8.
                    val end = data.desc.indexOf("》")
                    // desc must contain 《 before 》; if either mark is missing, indexOf gives -1
                    // and setSpan rejects the range, e.g. with no 》 the end becomes 0, below
                    // start.
                    val style = SpannableString(data.desc)
                    style.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                        }
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Runs after the default link styling, so this color and the removed
                            // underline replace what ClickableSpan would otherwise draw.
                            ds.color = Color.parseColor("#4482E9")
                            ds.isUnderlineText = false
                        }
                    },start,end+1,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    text = style
                }
                // text starts empty but each branch reassigns it, so the description is always
                // overwritten on rebind.
                tvPermissionDesc.text = text
            }
        }
    }
}
