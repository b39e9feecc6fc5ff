package ru.pelraro.ui.fragments.adapter.folders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.my.mail.R
import ru.pelraro.logic.content.MailBoxFolderEntry

/**
 * A folder list: a row of the layout given per folder, with the folder's icon, name and count
 * of mails. The clean listener and the clean-button flag are the design's: a design whose rows
 * have a clean button for spam and trash passes true.
 */
abstract class FoldersAdapter(
    private val context: Context,
    protected val cleanListener: FolderCleanButtonPressedListener<MailBoxFolderEntry>,
    @LayoutRes private val layout: Int,
    protected val withCleanButton: Boolean
) : BaseAdapter() {
    private var folders: List<MailBoxFolderEntry> = emptyList()

    fun setFolders(folders: List<MailBoxFolderEntry>) {
        this.folders = folders
        notifyDataSetChanged()
    }

    override fun getCount() = folders.size

    override fun getItem(position: Int) = folders[position]

    override fun getItemId(position: Int) = folders[position].id

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        val folder = folders[position]
        view.findViewById<ImageView>(R.id.folder_icon).setImageResource(getFolderIcon(folder))
        view.findViewById<TextView>(R.id.folder_name).text = folder.name
        view.findViewById<TextView>(R.id.folder_count).text = if (folder.messagesCount > 0) folder.messagesCount.toString() else ""
        return view
    }

    abstract fun getFolderIcon(folder: MailBoxFolderEntry): Int

    /**
     * Hears of a folder's clean button.
     */
    interface FolderCleanButtonPressedListener<T>
}
