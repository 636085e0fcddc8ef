/*
 * Wraps a path into a RunInfo whose second argument is null.
 */
package com.jetbrains.nodejs.execution

internal object NodeRunAnythingRunInfoFactory : (String) -> NodeRunAnythingProvider.RunInfo {
  override fun invoke(path: String): NodeRunAnythingProvider.RunInfo = NodeRunAnythingProvider.RunInfo(path, null)
}
