package net.milabex.recentlauncher.smallapp.service

import net.milabex.recentlauncher.smallapp.BaseService

/**
 * Passes 1 to BaseService; each ServiceN class passes N+1, so every class number is distinct.
 */
class Service0 : BaseService(1)
