package net.milabex.smallappframework

enum class WindowState {
    NORMAL,
    MOVING,
    MINIMIZED,
    GONE,
}
