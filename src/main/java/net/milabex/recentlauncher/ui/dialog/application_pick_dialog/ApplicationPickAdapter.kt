/*
 * Shows a list of item view models in a RecyclerView, with one inflated row per entry; each row's
 * data-bound layout is bound to the model at its position.
 */
package net.milabex.recentlauncher.ui.dialog.application_pick_dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import net.milabex.recentlauncher.R
import net.milabex.recentlauncher.databinding.ApplicationPickItemBinding

class ApplicationPickAdapter(val context: Context) : RecyclerView.Adapter<ApplicationPickAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Starts empty, so getItemCount reports zero until a list is assigned.
     */
    var items: List<ApplicationPickItemViewModel> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        return ViewHolder(inflater.inflate(R.layout.application_pick_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]

        holder.binding.data = model
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The non-null assertion throws if the inflated layout is not a data-binding layout.
         */
        val binding: ApplicationPickItemBinding = DataBindingUtil.bind<ApplicationPickItemBinding>(view)!!
    }
}
