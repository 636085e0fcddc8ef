// Stand-in for the host's frame mapping: the frame a client's model names; the stand-in keeps the model's identity.
package com.jetbrains.rdserver.cef

import com.jetbrains.rd.ide.model.RdCefFrame
import org.cef.browser.CefFrame

fun fromModel(frame: RdCefFrame): CefFrame = object : CefFrame {
  override fun getIdentifier(): String = frame.identifier
  override fun getName(): String? = frame.name
}
