/*
 * Edits the skeleton generator's project state through two checkbox-and-path rows, whose panel is
 * built on the first createComponent call. reset copies the stored state into the fields,
 * isModified compares the fields with it (treating empty text as null), and apply writes them
 * back. With validation on, apply first checks the path of each checked row and throws
 * ConfigurationException before writing anything. A rejected apply therefore leaves the stored
 * state untouched. The state is fetched from the project service on every call rather than kept.
 */
package com.jetbrains.php.phpunit.skelgen;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.phpunit.PhpUnitConfigurableMarker;
import com.jetbrains.php.run.PhpRunUtil;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import java.awt.GridLayout;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * The settings page of the skeleton generator, a page of the PHPUnit group. Opened by the generate-test action on
 * settings it cannot run with, it checks them ([validate]): a generator in use needs its bin directory, and a bootstrap
 * file in use needs to exist.
 */
public class PhpUnitSkelgenConfigurable implements Configurable, PhpUnitConfigurableMarker {
  private final Project myProject;
  /**
   * Set only through the two-argument constructor; when false, apply writes whatever text the
   * fields hold, including empty or invalid paths.
   */
  private final boolean myValidate;
  private final JCheckBox myUseSkeletonGenerator = new JCheckBox(PhpBundle.message("PhpUnitSkelgenConfigurable.use.skeleton.generator"));
  private final JTextField myPathToPhpUnitSkelgen = new JTextField();
  private final JCheckBox myUseBootstrapFile = new JCheckBox(PhpBundle.message("PhpUnitConfigurableForm.use.bootstrap.file"));
  private final JTextField myBootstrapFilePath = new JTextField();
  /**
   * Null until createComponent builds it; the fields exist from construction, so reset, isModified
   * and apply work even before the panel is made.
   */
  private JPanel myPanel;

  /** The page under the PHPUnit page, where the settings are taken as they are. */
  public PhpUnitSkelgenConfigurable(@NotNull Project project) {
    this(project, false);
  }

  public PhpUnitSkelgenConfigurable(@NotNull Project project, boolean validate) {
    myProject = project;
    myValidate = validate;
  }

  private PhpUnitSkelgenConfiguration.State getState() {
    return PhpUnitSkelgenConfiguration.getInstance(myProject).getState();
  }

  @Override
  public String getDisplayName() {
    return PhpBundle.message("PhpUnitSkelgenConfigurable.display.name");
  }

  @Override
  public JComponent createComponent() {
    // Later calls return the same panel, so the children are added and reset runs only once, and
    // later edits survive reopening the component.
    if (myPanel == null) {
      myPanel = new JPanel(new GridLayout(2, 2));
      myPanel.add(myUseSkeletonGenerator);
      myPanel.add(myPathToPhpUnitSkelgen);
      myPanel.add(myUseBootstrapFile);
      myPanel.add(myBootstrapFilePath);
      reset();
    }
    return myPanel;
  }

  @Override
  public boolean isModified() {
    PhpUnitSkelgenConfiguration.State state = getState();
    // Empty text is nullized before comparing, so it matches a null stored path; for example, ""
    // against null is no change.
    return myUseSkeletonGenerator.isSelected() != state.isUseSkeletonGenerator() ||
           !Objects.equals(StringUtil.nullize(myPathToPhpUnitSkelgen.getText()), state.getPathToPhpUnitSkelgen()) ||
           myUseBootstrapFile.isSelected() != state.isUseBootstrapFile() ||
           !Objects.equals(StringUtil.nullize(myBootstrapFilePath.getText()), state.getBootstrapFilePath());
  }

  @Override
  public void apply() throws ConfigurationException {
    // Both checks come before any setter, so one failed check leaves all four settings as they
    // were. The path of an unchecked row is never checked, whatever its text.
    if (myValidate && myUseSkeletonGenerator.isSelected() && !PhpRunUtil.isValidDirectoryPath(myPathToPhpUnitSkelgen.getText())) {
      throw new ConfigurationException(PhpBundle.message("PhpUnitSkelgenConfigurable.invalid.directory"));
    }
    if (myValidate && myUseBootstrapFile.isSelected() && !PhpRunUtil.isValidFilePath(myBootstrapFilePath.getText())) {
      throw new ConfigurationException(PhpBundle.message("PhpUnitSkelgenConfigurable.invalid.bootstrap.file"));
    }
    PhpUnitSkelgenConfiguration.State state = getState();
    state.setUseSkeletonGenerator(myUseSkeletonGenerator.isSelected());
    // Written as typed; the state's setter turns empty text into null.
    state.setPathToPhpUnitSkelgen(myPathToPhpUnitSkelgen.getText());
    state.setUseBootstrapFile(myUseBootstrapFile.isSelected());
    state.setBootstrapFilePath(myBootstrapFilePath.getText());
  }

  @Override
  public void reset() {
    PhpUnitSkelgenConfiguration.State state = getState();
    myUseSkeletonGenerator.setSelected(state.isUseSkeletonGenerator());
    // A null path shows as an empty field, which isModified maps back to null, so right after
    // reset the page reports no change.
    myPathToPhpUnitSkelgen.setText(StringUtil.notNullize(state.getPathToPhpUnitSkelgen()));
    myUseBootstrapFile.setSelected(state.isUseBootstrapFile());
    myBootstrapFilePath.setText(StringUtil.notNullize(state.getBootstrapFilePath()));
  }
}
