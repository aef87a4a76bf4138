package net.milabex.recentlauncher.smallapp.service

import net.milabex.recentlauncher.smallapp.BaseService

/**
 * Passes 8 to BaseService; the number must stay distinct from the other service classes.
 */
class Service7 : BaseService(8)
