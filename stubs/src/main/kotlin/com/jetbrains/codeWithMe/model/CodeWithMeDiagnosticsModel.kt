// Stand-in for the protocol model of remote diagnostics: nothing answers its calls.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.framework.impl.RdCall

class FingerprintsData(val fingerprints: List<String>)

class CodeWithMeDiagnosticsModel {
  val getFingerprints: RdCall<Unit, FingerprintsData> = RdCall()
}

val IProtocol.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel get() = getOrCreateExtension { CodeWithMeDiagnosticsModel() }
