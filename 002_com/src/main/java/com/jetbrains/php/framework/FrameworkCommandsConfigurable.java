/*
 * Settings page for command-line tool support in one project. The form is built lazily in
 * createComponent and dropped in disposeUIResources. isModified, apply and reset pass the
 * project's FrameworkDataService to the form. For the default project no service is fetched, and
 * null is what the form receives.
 */
package com.jetbrains.php.framework;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.NonDefaultProjectConfigurable;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.FrameworkBundle;

import javax.swing.Icon;
import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public class FrameworkCommandsConfigurable implements SearchableConfigurable, NonDefaultProjectConfigurable, Configurable.NoScroll {
  private FrameworkCommandsForm myForm;
  private final Project myProject;
  /**
   * Null for the default project.
   */
  private final FrameworkDataService myConfig;


  public FrameworkCommandsConfigurable(Project project) {
    myProject = project;
    if (!project.isDefault()) {
      myConfig = FrameworkDataService.getInstance(myProject);
    } else {
      myConfig = null;
    }
  }

  @Nls
  public String getDisplayName() {
    return FrameworkBundle.message("framework.configurable.title.command.line.tool.support");
  }


  public Icon getIcon() {
    return null;
  }

  public String getHelpTopic() {
    return "reference.settings.command.line.tool.support";
  }

  public JComponent createComponent() {
    // Reused on later calls until disposeUIResources clears it.
    if (myForm == null) {
      myForm = new FrameworkCommandsForm(myProject);
    }
    return myForm.getContentPane();
  }

  public boolean isModified() {
    // Before the component is created there are no edits to report.
    if (myForm == null) {
      return false;
    }
    return myForm.isModified(myConfig);
  }

  public void apply() throws ConfigurationException {
    // Uses myForm directly, so apply and reset expect createComponent to have run first.
    myForm.apply(myConfig);
  }

  public void reset() {
    myForm.reset(myConfig);
  }

  public void disposeUIResources() {
    // The next createComponent builds a new form, so edits that were not applied are lost.
    myForm = null;
  }

  @NotNull
  public String getId() {
    return "reference.webide.settings.project.settings.php.zend.framework.tool";
  }


  public Runnable enableSearch(String option) {
    // Returning null gives no extra action when the page is opened from a search.
    return null;
  }
}
