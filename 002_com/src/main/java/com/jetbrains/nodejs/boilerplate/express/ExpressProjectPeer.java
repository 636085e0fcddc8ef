/*
 * Builds the settings panel of a new-project wizard for Express applications and turns its choices
 * into an ExpressProjectSettings value. The user picks a Node.js interpreter, and each change of
 * it is passed to a version view that lists express-generator versions. Each version choice
 * reported by that view refills the template and stylesheet combo boxes and notifies the
 * registered settings-state listeners. The wizard calls validate, which checks the interpreter,
 * the version and both engines in that order, and getSettings then reads the same controls.
 * getSettings throws if no version is chosen or if the interpreter does not resolve to a local
 * one.
 */
package com.jetbrains.nodejs.boilerplate.express;

import com.intellij.execution.ExecutionException;
import com.intellij.ide.util.projectWizard.SettingsStep;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterChangeListener;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterField;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterManager;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef;
import com.intellij.javascript.nodejs.interpreter.local.NodeJsLocalInterpreter;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.platform.WebProjectGenerator.GeneratorPeer;
import com.intellij.platform.WebProjectGenerator.SettingsStateListener;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.FormBuilder;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.jetbrains.nodejs.util.ui.UIHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.ui.IdeBorderFactory.createTitledBorder;
import static com.intellij.util.ObjectUtils.notNull;
import static com.intellij.util.ObjectUtils.tryCast;
import static com.intellij.util.ui.SwingHelper.createHtmlViewer;
import static com.intellij.util.ui.SwingHelper.newLeftAlignedVerticalPanel;
import static com.intellij.util.ui.SwingHelper.setHtml;
import static com.intellij.util.ui.SwingHelper.setPreferredWidth;
import static com.intellij.util.ui.UIUtil.getLabelForeground;
import static com.intellij.util.ui.UIUtil.getTitledBorderFont;
import static com.intellij.util.ui.UIUtil.mergeComponentsWithAnchor;

public class ExpressProjectPeer implements GeneratorPeer<ExpressProjectSettings> {

  /**
   * Copy-on-write, so fireStateChanged iterates over a snapshot even if a listener is added during
   * the loop.
   */
  private final List<SettingsStateListener> myStateListeners =
    ContainerUtil.createLockFreeCopyOnWriteList();
  /**
   * Built against the default project, and it reports itself as the default-project interpreter
   * field.
   */
  @NotNull
  private final NodeJsInterpreterField myInterpreterField;
  @NotNull
  private final NodePackageVersionView myExpressGeneratorVersionView;
  @NotNull
  private final ComboBox<ExpressTemplateEngine> myTemplateEngine;
  @NotNull
  private final ComboBox<ExpressStylesheetEngine> myStylesheetEngine;
  @NotNull
  private final JPanel myContentPanel;
  /**
   * Holds the version row and the Options box; it appears both in the full content panel and on
   * its own in buildUI.
   */
  @NotNull
  private final JPanel myOptionsPanel;

  protected ExpressProjectPeer() {
    Project defaultProject = ProjectManager.getInstance().getDefaultProject();

    // Interpreter field
    myInterpreterField = new NodeJsInterpreterField(defaultProject, false) {
      @Override
      public boolean isDefaultProjectInterpreterField() {
        return true;
      }
    };

    // Set interpreter field with default interpreter
    NodeJsInterpreterRef defaultProjectInterpreter = NodeJsInterpreterManager.getInstance(defaultProject).
      getInterpreterRef();
    myInterpreterField.setInterpreterRef(defaultProjectInterpreter);

    // The combo boxes must be assigned before the version view is created and before the first
    // updateExpressVersion call, because the listener handed to the view writes into them.
    myTemplateEngine = UIHelper.createCombobox("Unavailable");
    myStylesheetEngine = UIHelper.createCombobox("Unavailable");

    myExpressGeneratorVersionView
      = new NodePackageVersionView("express-generator", new MyNodePackageVersionListener(), true);

    // Keeps the version view in step with the interpreter, so the list of express-generator
    // versions follows every interpreter change.
    myInterpreterField.addChangeListener(new NodeJsInterpreterChangeListener() {
      @Override
      public void interpreterChanged(@Nullable NodeJsInterpreter newInterpreter) {
        updateExpressVersion();
      }
    });

    // The first call, so the view receives the initial interpreter without waiting for a change
    // event.
    updateExpressVersion();

    myOptionsPanel = createOptionsPanel(myExpressGeneratorVersionView,
                                        myTemplateEngine,
                                        myStylesheetEngine);
    JPanel pathsPanel = createPathsPanel();
    // The interpreter row sits above the options, and the whole stack is stretched horizontally
    // inside a panel that grows downward.
    myContentPanel = UIHelper.createGrowingDownPanelWithHorizontallyStretchedComponent(newLeftAlignedVerticalPanel(pathsPanel,
                                                                                                                   myOptionsPanel));
  }

  private void updateExpressVersion() {
    myExpressGeneratorVersionView.setInterpreter(myInterpreterField.getInterpreter());
  }

  /**
   * The flag is true only when the version view has reported a non-null version.
   */
  private void fireStateChanged(boolean selectedExpressGeneratorVersion) {
    for (SettingsStateListener listener : myStateListeners) {
      listener.stateChanged(selectedExpressGeneratorVersion);
    }
  }

  @NotNull
  @Override
  public JComponent getComponent() {
    return myContentPanel;
  }

  @Override
  public void buildUI(@NotNull SettingsStep settingsStep) {
    // The same interpreter field and options panel instances used in getComponent are added here;
    // a Swing component can sit in only one parent at a time.
    settingsStep.addSettingsField("\u001bNode interpreter:", myInterpreterField);
    settingsStep.addSettingsComponent(myOptionsPanel);
  }

  @NotNull
  @Override
  public ExpressProjectSettings getSettings() {
    // An empty selection falls back to JADE and PLAIN_CSS rather than null.
    ExpressTemplateEngine templateEngine = notNull((ExpressTemplateEngine)myTemplateEngine.getSelectedItem(),
                                                   ExpressTemplateEngine.JADE);
    ExpressStylesheetEngine cssStylesheetEngine = notNull((ExpressStylesheetEngine)myStylesheetEngine.getSelectedItem(),
                                                          ExpressStylesheetEngine.PLAIN_CSS);
    NodePackageVersion expressGeneratorVersion = myExpressGeneratorVersionView.getVersion();
    // A null version means validate was skipped or failed, since validate reports this case.
    if (expressGeneratorVersion == null) {
      throw new RuntimeException("express-generator version isn't selected");
    }

    NodeJsInterpreterRef interpreterRef = myInterpreterField.getInterpreterRef();
    // The reference is resolved against the field's project, which is the default project. A
    // resolved interpreter that is not local gives null from tryCast.
    NodeJsInterpreter interpreter = interpreterRef.resolve(myInterpreterField.getProject());
    NodeJsLocalInterpreter localInterpreter = NodeJsLocalInterpreter.tryCast(interpreter);
    if (localInterpreter == null) {
      throw new RuntimeException("Local Node.js interpreter expected");
    }

    return new ExpressProjectSettings(interpreterRef,
                                      localInterpreter,
                                      expressGeneratorVersion,
                                      templateEngine,
                                      cssStylesheetEngine);
  }

  /**
   * Returns the first problem found, or null when every check passes. The interpreter is checked
   * first, so the other messages appear only once it is valid.
   */
  @Override
  public ValidationInfo validate() {
    ValidationInfo pathsValidation = validatePaths();
    if (pathsValidation != null) {
      return pathsValidation;
    }

    NodePackageVersion expressGeneratorVersion = myExpressGeneratorVersionView.getVersion();
    if (expressGeneratorVersion == null) {
      // While versions are still loading, the method returns a ValidationInfo that is bound to no
      // component instead of null. This keeps the step invalid without blaming the version combo.
      if (myExpressGeneratorVersionView.isLoadingVersions()) {
        return new ValidationInfo("", null);
      }
      return new ValidationInfo("Unspecified express-generator package version",
                                myExpressGeneratorVersionView.getComboBox());
    }

    // tryCast also returns null when the combo box holds no item, which is the case after a null
    // version emptied the list.
    ExpressTemplateEngine templateEngine = tryCast(myTemplateEngine.getSelectedItem(), ExpressTemplateEngine.class);
    if (templateEngine == null) {
      return new ValidationInfo("Template engine is unavailable", myTemplateEngine);
    }

    ExpressStylesheetEngine cssStylesheetEngine = tryCast(myStylesheetEngine.getSelectedItem(), ExpressStylesheetEngine.class);
    if (cssStylesheetEngine == null) {
      return new ValidationInfo("Stylesheet engine is unavailable", myStylesheetEngine);
    }

    return null;
  }

  @Nullable
  private ValidationInfo validatePaths() {
    NodeJsInterpreter interpreter = myInterpreterField.getInterpreter();
    NodeJsLocalInterpreter localInterpreter;
    try {
      localInterpreter = NodeJsLocalInterpreter.castAndValidate(interpreter);
    } catch (ExecutionException e) {
      return new ValidationInfo(e.getMessage(), myInterpreterField);
    }

    try {
      localInterpreter.getValidNpmCliJsFilePath();
    } catch (ExecutionException e) {
      return new ValidationInfo(e.getMessage(), myInterpreterField);
    }

    return null;
  }

  /**
   * Reports a background job exactly while the version view is loading versions.
   */
  @Override
  public boolean isBackgroundJobRunning() {
    return myExpressGeneratorVersionView.isLoadingVersions();
  }

  @Override
  public void addSettingsStateListener(@NotNull SettingsStateListener listener) {
    myStateListeners.add(listener);
  }

  @NotNull
  private JPanel createPathsPanel() {
    return new FormBuilder()
      .addLabeledComponent("&Node interpreter:", myInterpreterField)
      .getPanel();
  }

  /**
   * The three rows share one label anchor and one combo width, so they line up. The version row
   * goes under the description and the two engine rows go into the titled Options box.
   */
  @NotNull
  private static JPanel createOptionsPanel(@NotNull NodePackageVersionView expressGeneratorVersionView,
                                           @NotNull ComboBox templateEngine,
                                           @NotNull ComboBox cssPreprocessorEngine) {
    LabeledComponent<JComponent> expressGeneratorLabeledVersionComponent
      = createLabeledComponent("&Version:", expressGeneratorVersionView.getComponent());
    LabeledComponent<JComponent> templateEngineLabeledComponent
      = createLabeledComponent("&Template:", templateEngine);
    LabeledComponent<JComponent> cssPreprocessorLabeledComponent
      = createLabeledComponent("&CSS:", cssPreprocessorEngine);
    mergeComponentsWithAnchor(expressGeneratorLabeledVersionComponent,
                              templateEngineLabeledComponent,
                              cssPreprocessorLabeledComponent);
    setMaxPreferredWidth(expressGeneratorVersionView.getComboBox(), templateEngine, cssPreprocessorEngine);

    JPanel expressGeneratorPanel = createExpressGeneratorPanel(expressGeneratorLabeledVersionComponent);

    JPanel optionsPanel = newLeftAlignedVerticalPanel(templateEngineLabeledComponent,
                                                      Box.createVerticalStrut(4),
                                                      cssPreprocessorLabeledComponent);
    optionsPanel.setBorder(createTitledBorder("Options"));

    return newLeftAlignedVerticalPanel(Box.createVerticalStrut(10), expressGeneratorPanel,
                                       Box.createVerticalStrut(4),
                                       optionsPanel);
  }

  /**
   * Sets each box to the widest preferred width. For example, widths 120, 90 and 150 all become
   * 150. With no arguments, both loops do nothing.
   */
  private static void setMaxPreferredWidth(ComboBox... comboBoxes) {
    int width = 0;
    for (ComboBox c : comboBoxes) {
      width = Math.max(width, c.getPreferredSize().width);
    }
    for (ComboBox c : comboBoxes) {
      setPreferredWidth(c, width);
    }
  }

  @NotNull
  private static LabeledComponent<JComponent> createLabeledComponent(@NotNull String labelText, @NotNull JComponent component) {
    // A left-aligned FlowLayout with zero gaps keeps the component at its preferred width instead
    // of letting it stretch to fill the labeled row.
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    panel.add(component);
    LabeledComponent<JComponent> c = LabeledComponent.create(panel, labelText);
    c.setLabelLocation(BorderLayout.WEST);
    return c;
  }

  @NotNull
  private static JPanel createExpressGeneratorPanel(@NotNull LabeledComponent<JComponent> expressGeneratorLabeledVersionComponent) {
    // The description uses the titled-border font and the label colour, and a clicked link opens
    // in a browser.
    JEditorPane descriptionPane = createHtmlViewer(true, getTitledBorderFont(), null, null);
    Color foreground = getLabelForeground();
    setHtml(descriptionPane, getExpressGeneratorDescriptionHtml(), foreground);
    descriptionPane.addHyperlinkListener(new BrowserHyperlinkListener());

    // Indents the version row by 20 scaled pixels under the description, with a 4-pixel top gap.
    expressGeneratorLabeledVersionComponent.setBorder(
      BorderFactory.createEmptyBorder(4, JBUI.scale(20), 0, 0));

    return newLeftAlignedVerticalPanel(descriptionPane, expressGeneratorLabeledVersionComponent);
  }

  @NotNull
  private static String getExpressGeneratorDescriptionHtml() {
    return "Application will be created by <a href='https://www.npmjs.com/package/express-generator'>express-generator</a>";
  }

  private class MyNodePackageVersionListener implements NodePackageVersionListener {
    /**
     * Rebuilds both engine lists from the chosen version. For 2.x the lists are JADE and EJS, then
     * PLAIN_CSS and STYLUS. For 4.13.0 the lists are JADE, EJS, HBS and HOGAN, then PLAIN_CSS,
     * STYLUS, LESS, COMPASS and SASS. For 4.15.0 and later, every template engine is offered.
     */
    @Override
    public void onVersionSelected(@Nullable NodePackageVersion expressGeneratorVersion) {
      List<ExpressTemplateEngine> templateEngines = Collections.emptyList();
      List<ExpressStylesheetEngine> stylesheetEngines = Collections.emptyList();
      // A null version leaves both lists empty, so both combo boxes end up with no items and
      // validate reports them as unavailable. The immutable empty lists are never added to,
      // because the adds happen only on the new ArrayLists.
      if (expressGeneratorVersion != null) {
        templateEngines = ContainerUtil.newArrayList(ExpressTemplateEngine.JADE, ExpressTemplateEngine.EJS);
        stylesheetEngines = ContainerUtil.newArrayList(ExpressStylesheetEngine.PLAIN_CSS, ExpressStylesheetEngine.STYLUS);

        // Extra engines are offered depending on the selected generator version
        if (expressGeneratorVersion.compareTo(NodePackageVersion.createFromRawVersion("3.0.0")) >= 0) {
          templateEngines.add(ExpressTemplateEngine.HBS);
          templateEngines.add(ExpressTemplateEngine.HOGAN);
          stylesheetEngines.add(ExpressStylesheetEngine.LESS);
          stylesheetEngines.add(ExpressStylesheetEngine.COMPASS);
        }
        if (expressGeneratorVersion.compareTo(NodePackageVersion.createFromRawVersion("4.13.0")) >= 0) {
          stylesheetEngines.add(ExpressStylesheetEngine.SASS);
        }
        if (expressGeneratorVersion.compareTo(NodePackageVersion.createFromRawVersion("4.15.0")) >= 0) {
          // This overwrites the template list built above, so from 4.15.0 on the HBS and HOGAN
          // additions have no separate effect; the stylesheet list is untouched.
          templateEngines = ContainerUtil.newArrayList(ExpressTemplateEngine.values());
        }
      }

      // The lists are passed to the helper with JADE and PLAIN_CSS as the default items.
      SwingHelper.updateItems(myTemplateEngine, templateEngines, ExpressTemplateEngine.JADE);
      SwingHelper.updateItems(myStylesheetEngine, stylesheetEngines, ExpressStylesheetEngine.PLAIN_CSS);

      // Listeners are told whether a version is now selected, after both combo boxes have been
      // refilled.
      fireStateChanged(expressGeneratorVersion != null);
    }
  }
}
