/*
 * Provides the internal logger that FrontendRestartDialog reports to when no frontend session
 * exists.
 */
@file:JvmName("FrontendRestartDialogKt")

package com.jetbrains.thinclient.settings

import com.intellij.openapi.diagnostic.Logger

internal val logger = Logger.getInstance(FrontendRestartDialog::class.java)
