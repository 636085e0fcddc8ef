// Stand-in for the host's IPermittedModalities: lets the protocol be pumped under a modal dialog; with no protocol it does nothing.
package com.jetbrains.rdclient.protocol

interface IPermittedModalities {
  fun allowPumpProtocolUnderCurrentModality()

  companion object {
    private val instance = object : IPermittedModalities {
      override fun allowPumpProtocolUnderCurrentModality() {}
    }

    fun getInstance(): IPermittedModalities = instance
  }
}
