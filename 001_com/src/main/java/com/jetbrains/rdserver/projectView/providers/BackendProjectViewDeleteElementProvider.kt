package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.DeleteProvider

/** Deletes the project view selection a client made. */
object BackendProjectViewDeleteElementProvider : DeleteProvider
