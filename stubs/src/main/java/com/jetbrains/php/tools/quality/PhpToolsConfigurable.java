// Stand-in for the host's PhpToolsConfigurable: the settings page of the PHP quality tools, built of the project's forms.
package com.jetbrains.php.tools.quality;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.tools.quality.laravelPint.LaravelPintOptionsPanel;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class PhpToolsConfigurable implements Configurable {
  private final Project myProject;
  private PhpExternalFormatterPanel myFormatterPanel;
  private LaravelPintOptionsPanel myLaravelPintPanel;

  public PhpToolsConfigurable(Project project) {
    myProject = project;
  }

  @Override
  public String getDisplayName() {
    return "Quality Tools";
  }

  /** The external formatter choice and the Laravel Pint options. */
  @Override
  public JComponent createComponent() {
    myFormatterPanel = new PhpExternalFormatterPanel(myProject);
    myLaravelPintPanel = new LaravelPintOptionsPanel(myProject, () -> myFormatterPanel.validateConfiguration(false, myProject));
    JPanel page = new JPanel();
    page.setLayout(new BoxLayout(page, BoxLayout.Y_AXIS));
    page.add(myFormatterPanel.getPanel());
    page.add(myLaravelPintPanel.getOptionsPanel());
    reset();
    return page;
  }

  @Override
  public boolean isModified() {
    return myFormatterPanel != null && (myFormatterPanel.isModified(myProject) || myLaravelPintPanel.isModified());
  }

  @Override
  public void apply() {
    if (myFormatterPanel == null) return;
    myFormatterPanel.apply(myProject);
    myLaravelPintPanel.apply();
  }

  @Override
  public void reset() {
    if (myFormatterPanel == null) return;
    myFormatterPanel.reset(myProject);
    myLaravelPintPanel.reset();
  }
}
