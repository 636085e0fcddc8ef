// Stand-in for the host's PhpProjectConfigurable: the project's PHP settings page, built of the project's forms.
package com.jetbrains.php.config;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.jetbrains.php.config.include.path.PhpIncludePathsView;
import com.jetbrains.php.frameworks.PhpFrameworkConfigurable;
import com.jetbrains.php.frameworks.PhpFrameworkConfigurableProvider;
import com.jetbrains.php.frameworks.PhpFrameworksCommonPanel;
import com.jetbrains.php.util.ConfigurableForm;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the host's PHP page, which also sets the project's PHP language level and CLI
 * interpreter, this page offers neither.
 */
public class PhpProjectConfigurable implements Configurable {
  /** The pages under the project's PHP settings. */
  public static final com.intellij.openapi.extensions.ExtensionPointName<com.intellij.openapi.options.ConfigurableEP> PHP_PROJECT_CONFIGURABLES =
    com.intellij.openapi.extensions.ExtensionPointName.create("com.jetbrains.php.projectConfigurable");
  private static final ExtensionPointName<PhpFrameworkConfigurableProvider> FRAMEWORK_PROVIDERS =
    ExtensionPointName.create("com.jetbrains.php.frameworkConfigurableProvider");

  private final Project myProject;
  private final List<ConfigurableForm> myForms = new ArrayList<>();
  private final List<PhpFrameworkConfigurable> myFrameworks = new ArrayList<>();
  private Disposable myDisposable;

  public PhpProjectConfigurable(Project project) {
    myProject = project;
  }

  /** Opens the PHP settings page of the project. */
  public static Runnable createFix(Project project) {
    return () -> ShowSettingsUtil.getInstance().showSettingsDialog(project, PhpProjectConfigurable.class);
  }

  @Override
  public String getDisplayName() {
    return "PHP";
  }

  /** The include paths, the composer.json files, and a group for each registered framework, open where the project uses it. */
  @Override
  public JComponent createComponent() {
    disposeUIResources();
    myDisposable = Disposer.newDisposable();
    myForms.add(new PhpIncludePathsView(myProject));
    myForms.add(new PhpComposerFilesView(myProject, myDisposable));
    for (PhpFrameworkConfigurableProvider provider : FRAMEWORK_PROVIDERS.getExtensionList()) {
      myFrameworks.add(provider.createConfigurable(myProject));
    }
    PhpFrameworksCommonPanel frameworks = new PhpFrameworksCommonPanel(new ArrayList<>(myFrameworks));
    frameworks.configurablesRows.forEach((configurable, row) -> row.setExpanded(configurable.isBeingUsed()));
    JPanel page = new JPanel();
    page.setLayout(new BoxLayout(page, BoxLayout.Y_AXIS));
    myForms.forEach(form -> page.add(form.getComponent()));
    page.add(frameworks.panel);
    reset();
    return page;
  }

  @Override
  public boolean isModified() {
    return myForms.stream().anyMatch(ConfigurableForm::isModified) || myFrameworks.stream().anyMatch(Configurable::isModified);
  }

  @Override
  public void apply() throws ConfigurationException {
    myForms.forEach(ConfigurableForm::apply);
    for (PhpFrameworkConfigurable framework : myFrameworks) {
      framework.apply();
    }
  }

  @Override
  public void reset() {
    myForms.forEach(ConfigurableForm::reset);
    myFrameworks.forEach(Configurable::reset);
  }

  @Override
  public void disposeUIResources() {
    myForms.clear();
    myFrameworks.forEach(Configurable::disposeUIResources);
    myFrameworks.clear();
    if (myDisposable != null) Disposer.dispose(myDisposable);
  }
}
