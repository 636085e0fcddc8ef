// Stand-in for the protocol model's RdProjectId.
package com.jetbrains.rd.ide.model

data class RdProjectId(val value: String)
