// Stand-in for the host's mapping of a client file path to its protocol address.
package com.jetbrains.rdserver.clipboard

import com.jetbrains.rd.ide.model.RdRemoteFileAddress

fun toRemoteFileAddress(path: String): RdRemoteFileAddress = RdRemoteFileAddress(path)
