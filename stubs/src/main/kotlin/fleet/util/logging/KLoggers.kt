// Stand-in for the host's KLogger: lazy messages written through the IDE logger.
package fleet.util.logging

import com.intellij.openapi.diagnostic.Logger
import kotlin.reflect.KClass

class KLogger(private val logger: Logger) {
  fun trace(message: () -> Any?) {
    logger.debug(message().toString())
  }

  fun warn(t: Throwable?, message: () -> Any?) {
    logger.warn(message().toString(), t)
  }
}

object KLoggers {
  fun logger(owner: KClass<*>): KLogger = KLogger(Logger.getInstance(owner.java))
}
