/*
 * Maps the bind:onCreate attribute on TableGridLayout to its setOnCreateViewListener method; the
 * empty class only carries the annotation.
 */
package net.milabex.recentlauncher.binding

import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods

import net.milabex.recentlauncher.ui.common.TableGridLayout

@BindingMethods(
    value = [BindingMethod(type = TableGridLayout::class, attribute="bind:onCreate",
        method = "setOnCreateViewListener")]
)
class TableGridLayoutBindingAdapter
