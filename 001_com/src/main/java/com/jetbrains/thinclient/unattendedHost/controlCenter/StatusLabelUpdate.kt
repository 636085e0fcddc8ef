package com.jetbrains.thinclient.unattendedHost.controlCenter

import javax.swing.Icon

/** The connection status shown beside the host label: its icon and its text. */
data class StatusLabelUpdate(val statusIcon: Icon?, val status: String)
