/*
 * Ties download consent for the PHP kind to the "shared.indexes.php.download" registry key.
 */
package com.jetbrains.php.index

import com.intellij.indexing.shared.download.RegistryBasedConsentDecisionOverrider

class PhpSharedIndexConsentDecisionOverrider :
  RegistryBasedConsentDecisionOverrider(PhpSharedIndexes.PHP_KIND, "shared.indexes.php.download")
