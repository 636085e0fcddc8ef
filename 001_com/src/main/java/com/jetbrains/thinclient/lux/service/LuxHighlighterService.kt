package com.jetbrains.thinclient.lux.service

import com.intellij.openapi.application.ApplicationManager

/** Whether remote (Lux) panels are highlighted on screen. */
class LuxHighlighterService {
    @Volatile
    var isHighlighted: Boolean = false

    companion object {
        /**
         * Application-level service: one flag is shared by every project.
         */
        fun getInstance(): LuxHighlighterService = ApplicationManager.getApplication().getService(LuxHighlighterService::class.java)
    }
}
