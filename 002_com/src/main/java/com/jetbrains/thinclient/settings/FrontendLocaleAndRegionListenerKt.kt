/*
 * Defines a file-private logger tagged with the FrontendLocaleAndRegionListener class.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.diagnostic.Logger

private val logger = Logger.getInstance(FrontendLocaleAndRegionListener::class.java)
