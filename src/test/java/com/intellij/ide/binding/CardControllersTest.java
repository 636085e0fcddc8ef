/*
 * Checks that loading each of four binding classes by name fails with ExceptionInInitializerError.
 */
package com.intellij.ide.binding;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import static org.junit.jupiter.api.Assertions.assertThrows;

class CardControllersTest {
  @ParameterizedTest
  @ValueSource(strings = {"IdeSettingsPanel", "RemoteLinksPanel", "SubscriptionTipsController", "TrialSurveyPresenter"})
  void theCardControllersDoNotLoadWithoutTheirStringTables(String name) {
    // Class.forName also initializes the class, so a throwing static initializer shows up here.
    assertThrows(ExceptionInInitializerError.class, () -> Class.forName("com.intellij.ide.binding." + name));
  }
}
