/*
 * Maps the android:onRefresh attribute on SwipeRefreshLayout to its setOnRefreshListener method,
 * so layouts can bind a refresh listener.
 */
package net.milabex.recentlauncher.binding

import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

@BindingMethods(
    BindingMethod(type = SwipeRefreshLayout::class, attribute= "android:onRefresh",
        method = "setOnRefreshListener")
)
class SwipeRefreshLayoutBindingAdapter {
}
