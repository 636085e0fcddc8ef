// Stand-in for the host's protocol model of attributed (rich) text.
package com.jetbrains.rd.ide.model

data class RdAttributedText(val text: String)
