// Stand-in for the host's JCEF request mapping: the protocol model of a browser's request.
package com.jetbrains.thinclient.cef

import com.jetbrains.rd.ide.model.RdCefRequest
import org.cef.network.CefRequest

fun CefRequest.toModel(): RdCefRequest = RdCefRequest(url, method)
