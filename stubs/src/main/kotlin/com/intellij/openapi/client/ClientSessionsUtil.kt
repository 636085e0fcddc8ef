// Stand-in for the host's client session lookup: the stand-in application is its own local session.
package com.intellij.openapi.client

import com.intellij.openapi.application.Application

object ClientSessionsUtil {
  @JvmStatic
  fun getCurrentSession(application: Application): ClientAppSession = object : ClientAppSession {
    override fun <T : Any?> getService(serviceClass: Class<T>): T? = application.getService(serviceClass)
  }
}
