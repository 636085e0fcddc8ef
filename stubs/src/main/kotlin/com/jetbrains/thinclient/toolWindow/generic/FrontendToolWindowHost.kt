// Stand-in for the host's frontend tool window host: only the reentrancy flag its listeners share.
package com.jetbrains.thinclient.toolWindow.generic

class FrontendToolWindowHost {
  var stateChangedProperty: Boolean = false
}
