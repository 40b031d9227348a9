/*
 * Feeds a list view with installed packages: each row shows the app icon, label, version name and
 * the size of the package's source file, and a tap on its select view hands that PackageInfo to
 * the callback. getView reuses a recycled row by reading the binding stored in its tag, then
 * bindView refills it for the new position. Section support is partial: only getPositionForSection
 * searches the list, while the other two section methods return fixed values.
 */
package com.torvenix.upcloud.ui

import android.content.Context
import android.content.pm.PackageInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SectionIndexer
import com.torvenix.upcloud.databinding.AppItemLayoutBinding
import java.io.File
import java.util.Locale

class AppListAdapter(
    private val context: Context,
    var appList: List<PackageInfo>,
    private val callback: (item: PackageInfo) -> Unit
) : BaseAdapter(), SectionIndexer {

    override fun getItem(position: Int): PackageInfo {
        return appList[position]
    }

    override fun getCount(): Int {
        return appList.size
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var itemView: View? = convertView
        if (itemView == null) {
            val itemAppBinding = AppItemLayoutBinding.inflate(LayoutInflater.from(context))
            bindView(itemAppBinding, position)
            itemView = itemAppBinding.root
            itemView.tag = itemAppBinding
        } else {
            // Recycled rows carry their binding in the tag, set when they were first inflated in
            // the branch above.
            val itemAppBinding = itemView.tag as AppItemLayoutBinding
            bindView(itemAppBinding, position)
        }
        return itemView
    }

    private fun bindView(binding: AppItemLayoutBinding, position: Int) {
        try {
            val item = getItem(position)
            // Without application info, nothing in the row is set for this position.
            val application = item.applicationInfo ?: return
            binding.ivAppIcon.setImageDrawable(application.loadIcon(context.packageManager))
            binding.tvAppName.let {
                it.text = application.loadLabel(it.context.packageManager)
                it.isSelected = true
            }
            binding.tvAppInfo.text = item.versionName +
                    " | " + File(application.sourceDir).let {
                // When the source file is missing, a fixed placeholder text stands in for the
                // size.
                if (it.exists()) {
                    FileSizeFormatter.formatFileSize(it)
                } else {
                    "未知大小"
                }
            }
            // The listener is replaced on every bind, so a recycled row reports its current item,
            // not the one it was first built for.
            binding.tvSelect.setOnClickListener {
                try {
                    callback(item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Finds the first app whose upper-cased shared user id (or package name) starts with the section char
    override fun getPositionForSection(sectionIndex: Int): Int {
        for (i in 0 until getCount()) {
            val item = getItem(i)
            var firstLetter = item.sharedUserId ?: item.packageName
            firstLetter = firstLetter.uppercase(Locale.getDefault())
            val secondLetter = firstLetter[0]
            // sectionIndex is taken as a character code, e.g. 65 matches a name starting with 'A';
            // -1 is returned when no item matches.
            if (secondLetter.code == sectionIndex) {
                return i
            }
        }
        return -1
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    override fun getSections(): Array<Any?> {
        return arrayOfNulls(0)
    }

}
