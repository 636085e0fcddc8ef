// Stand-in for the host's intention-side pieces of the remote Alt+Enter menu: its UI marker and preview conversion.
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.rdserver.ui.feelLuckUi.FeelLuckyUiMarker

class IntentionActionFeelLuckyUiMarker private constructor(val action: IntentionAction) : FeelLuckyUiMarker {
  companion object {
    fun createToken(action: IntentionAction): FeelLuckyUiMarker = IntentionActionFeelLuckyUiMarker(action)
  }
}

/** No preview kind has a protocol form here. */
@Suppress("UnusedReceiverParameter")
fun IntentionPreviewInfo.toRd(): RdIntentionPreviewInfo? = null
