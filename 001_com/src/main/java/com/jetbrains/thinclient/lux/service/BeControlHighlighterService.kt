package com.jetbrains.thinclient.lux.service

import com.intellij.openapi.application.ApplicationManager

/** Whether controls built from backend models (BeControls) are highlighted on screen. */
class BeControlHighlighterService {
    @Volatile
    var isHighlighted: Boolean = false

    companion object {
        /**
         * Application-level service: one flag is shared by every project.
         */
        fun getInstance(): BeControlHighlighterService = ApplicationManager.getApplication().getService(BeControlHighlighterService::class.java)
    }
}
