// Stand-in for the host's RdActiveToolWindow protocol model.
package com.jetbrains.rd.ide.model

class RdActiveToolWindow(val id: String)
