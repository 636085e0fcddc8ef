package com.jetbrains.thinclient.unattendedHost.controlCenter

import javax.swing.Icon

/** The connection status shown beside the host label: its icon and its text. */
data class StatusLabelUpdate(val kind: Icon?, val status: String)
