package com.jetbrains.php

/**
 * What the PHP new-project step tells the steps that follow it: whether the project uses Composer.
 */
interface PhpNewProjectWizardData {
  /**
   * Declared as a var, so the steps can read and change it.
   */
  var useComposer: Boolean
}
