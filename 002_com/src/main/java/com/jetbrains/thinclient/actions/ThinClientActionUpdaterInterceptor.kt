/*
 * Holds one private file-level string constant named fastTrackExpandKey.
 */
package com.jetbrains.thinclient.actions

private val fastTrackExpandKey: String = ""
