package com.jetbrains.thinclient.document.requests

import com.jetbrains.rdclient.requests.FrontendAsyncRequest

/** Asks the backend to save all documents. */
class FrontendSaveAllRequest : FrontendAsyncRequest

/** Asks the backend to refresh its files from disk. */
class FrontendRefreshRequest : FrontendAsyncRequest

/** Asks the backend to save its settings. */
data class FrontendSaveSettingsRequest(val forceSavingAllSettings: Boolean, val forceExecuteImmediately: Boolean) : FrontendAsyncRequest
