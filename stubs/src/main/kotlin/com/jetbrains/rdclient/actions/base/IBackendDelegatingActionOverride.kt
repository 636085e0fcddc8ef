// Stand-in for the host's frontend action that delegates to a backend action.
package com.jetbrains.rdclient.actions.base

interface IBackendDelegatingActionOverride {
  val frontendActionId: String
}
