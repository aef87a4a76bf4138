package net.milabex.smallappframework.listener

interface BackPressListener {
    fun onBackPress()
}
