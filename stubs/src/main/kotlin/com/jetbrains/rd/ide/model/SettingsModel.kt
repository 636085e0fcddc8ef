// Stand-in for the protocol model of settings synchronized with a client.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol

class SettingsModel

@Suppress("UnusedReceiverParameter")
fun IProtocol.getSettingsModel(): SettingsModel = SettingsModel()
