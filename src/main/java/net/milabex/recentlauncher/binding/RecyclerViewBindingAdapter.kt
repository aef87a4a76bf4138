/*
 * Binds a RecyclerView's adapter, layout manager and orientation from layout XML; a null value
 * leaves the current setting untouched.
 */
package net.milabex.recentlauncher.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter("bind:adapter")
fun <T : RecyclerView.ViewHolder> RecyclerView.bindAdapter(adapter: RecyclerView.Adapter<T>?) {
    setAdapter(adapter ?: return)
}

@BindingAdapter("bind:layoutManager")
fun <T : RecyclerView.LayoutManager>  RecyclerView.bindLayoutManager(layoutManager: T?) {
    setLayoutManager(layoutManager ?: return)
}

@BindingAdapter("bind:layoutManagerOrientation")
fun RecyclerView.bindLayoutManagerOrientation(orientation: Int?) {
    // The cast below throws unless the current layout manager is a LinearLayoutManager, so one
    // must already be set.
    val value = orientation ?: return
    (layoutManager as LinearLayoutManager).orientation = value
}
