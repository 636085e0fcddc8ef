/*
 * Settings page for PHPUnit inside the PHP project settings, built as a group whose children are
 * the configurables carrying PhpUnitConfigurableMarker and passing PhpProjectConfigurableFilter.
 * Its own editor is a PhpUnitConfigurableForm created lazily in createComponent. isModified, apply
 * and reset forward to that form, so createComponent must run before any of them. createFix gives
 * a Runnable that opens a new instance of this page for a project.
 */
package com.jetbrains.php.phpunit;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.NonDefaultProjectConfigurable;
import com.intellij.openapi.options.SearchableConfigurable;
import com.intellij.openapi.options.ex.ConfigurableFilter;
import com.intellij.openapi.options.ex.ConfigurablesGroupBase;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.config.PhpProjectConfigurable;
import com.jetbrains.php.config.PhpProjectConfigurableFilter;
import com.jetbrains.php.config.PhpProjectConfigurableMarker;
import com.jetbrains.php.ui.PhpUiUtil;
import com.jetbrains.php.util.ConfigurableForm;

import javax.swing.Icon;
import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public class PhpUnitConfigurable extends ConfigurablesGroupBase implements SearchableConfigurable, PhpProjectConfigurableMarker, NonDefaultProjectConfigurable {
    /**
     * Read from the resource bundle once, when the class is initialized.
     */
    public static final String DISPLAY_NAME = PhpBundle.message("PhpUnitConfigurable.display.name");
    public static final String HELP_TOPIC = "reference.webide.settings.project.settings.php.phpunit";
    private ConfigurableForm myForm;
    @NotNull
    private final Project myProject;

    public PhpUnitConfigurable(@NotNull Project project) {
        super(project, PhpProjectConfigurable.PHP_PROJECT_CONFIGURABLES, false);
        myProject = project;
    }

    @Override
    protected ConfigurableFilter getConfigurableFilter() {
        // A child configurable is included only if it passes the project-level PHP filter and also
        // carries the PHPUnit marker.
        return new PhpProjectConfigurableFilter(myProject, new ConfigurableFilter() {
            public boolean isIncluded(Configurable configurable) {
                return configurable instanceof PhpUnitConfigurableMarker;
            }
        });
    }

    @Override
    public String getShortName() {
        return getDisplayName();
    }

    @NotNull
    public String getId() {
        // The id is the fixed help topic string, so it does not change when the localized display
        // name does.
        return getHelpTopic();
    }

    @Override
    public Runnable enableSearch(String option) {
        return null;
    }

    @Nls
    public String getDisplayName() {
        return DISPLAY_NAME;
    }

    public Icon getIcon() {
        return null;
    }

    @Override
    public String getHelpTopic() {
        return HELP_TOPIC;
    }

    public JComponent createComponent() {
        // The form is created on the first call and reused after that; until then myForm is null
        // and isModified, apply and reset would throw NullPointerException.
        if (myForm == null) {
            myForm = new PhpUnitConfigurableForm(myProject);
        }
        return myForm.getComponent();
    }

    public boolean isModified() {
        return myForm.isModified();
    }

    public void apply() throws ConfigurationException {
        myForm.apply();
    }

    public void reset() {
        myForm.reset();
    }

    /**
     * Nothing is released and myForm stays set, so a later createComponent reuses the same form.
     */
    public void disposeUIResources() {
    }

    @NotNull
    public static Runnable createFix(@NotNull final Project project) {
        // Each run builds a new PhpUnitConfigurable with its own form, separate from any page that
        // is already open.
        return new Runnable() {
            public void run() {
                PhpUiUtil.editConfigurable(project, new PhpUnitConfigurable(project));
            }
        };
    }
}
