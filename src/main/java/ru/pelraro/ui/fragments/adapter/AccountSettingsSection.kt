package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.my.mail.R

/**
 * A section of the sidebar: a list of option rows (an icon and a title). Its rows can be tapped
 * only when the section is clickable; with view logging enabled it tells of each row it shows.
 */
internal open class AccountSettingsSection(
    val context: Context,
    private val items: List<OptionsAdapter.OptionItemInfo>,
    private val viewLoggingEnabled: Boolean,
    private val clickable: Boolean
) : BaseAdapter() {

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun isEnabled(position: Int) = clickable

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.sidebar_option_item, parent, false)
        view.findViewById<ImageView>(R.id.left_icon).setImageResource(items[position].icon)
        view.findViewById<TextView>(R.id.text).setText(items[position].title)
        return view
    }

    fun isViewLoggingEnabled() = viewLoggingEnabled
}
