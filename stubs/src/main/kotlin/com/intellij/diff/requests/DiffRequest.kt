// Stand-in for the host's DiffRequest.
package com.intellij.diff.requests

abstract class DiffRequest {
  abstract val title: String?
}
