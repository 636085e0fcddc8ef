package com.jetbrains.thinclient.link

/** How the client was reached by its link, as reported with connection statistics. */
val remDevLinkFlowType: String
    get() = System.getProperty("thinclient.link.flow.type", "")
