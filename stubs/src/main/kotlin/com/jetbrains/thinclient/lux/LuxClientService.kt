// Stand-in for the host's Lux client service: no remote components are shown.
package com.jetbrains.thinclient.lux

import javax.swing.JComponent

class LuxClientService {
  class LuxComponent(val panel: JComponent?)

  fun getComponentById(id: Long): LuxComponent? = null

  /** Images the backend sent, by id. */
  class ImageCache {
    private val images = java.util.concurrent.ConcurrentHashMap<Long, java.awt.image.BufferedImage>()
    fun getCachedImage(image: com.jetbrains.rd.ide.model.LxImage): java.awt.image.BufferedImage? = images[image.id]
  }

  val imageCache: ImageCache = ImageCache()

  /** The statistics of the connection's wire; there is no connection. */
  val wireStats: com.intellij.platform.split.connection.stats.wire.WireStatistics? = null

  companion object {
    private val instance = LuxClientService()
    fun getInstance(): LuxClientService = instance
  }
}
