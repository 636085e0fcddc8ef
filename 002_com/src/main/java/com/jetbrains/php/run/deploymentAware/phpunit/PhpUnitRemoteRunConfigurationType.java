/*
 * Describes the remote PHPUnit run configuration kind, with a single factory whose template
 * configurations start with an empty name. The display name and description come from the PHP
 * bundle, the icon is loaded once into a static field, and getInstance looks up the registered
 * instance instead of creating one.
 */
package com.jetbrains.php.run.deploymentAware.phpunit;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.IconLoader;
import com.jetbrains.php.PhpBundle;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Remote PHPUnit configuration type
 */
public class PhpUnitRemoteRunConfigurationType implements ConfigurationType {

    private static final Icon ICON = IconLoader.getIcon("/icons/phpunit-remote.png");

    private final ConfigurationFactory myFactory;

    public PhpUnitRemoteRunConfigurationType() {
        myFactory = new ConfigurationFactory(this) {
            public RunConfiguration createTemplateConfiguration(final Project project) {
                return new PhpUnitRemoteRunConfiguration(project, this, "");
            }
        };
    }

    public String getDisplayName() {
        return PhpBundle.message("php.unit.remote.run.display.name");
    }

    public String getConfigurationTypeDescription() {
        return PhpBundle.message("php.unit.remote.run.description");
    }

    public Icon getIcon() {
        return ICON;
    }

    @NotNull
    public String getId() {
        // Saved configurations are tied to their type through this id, so changing it detaches
        // existing ones.
        return "PhpUnitRemoteRunConfigurationType";
    }

    public ConfigurationFactory[] getConfigurationFactories() {
        // A new array is built on each call, but it always holds the same single factory.
        return new ConfigurationFactory[]{myFactory};
    }

    public static PhpUnitRemoteRunConfigurationType getInstance() {
        return ConfigurationTypeUtil.findConfigurationType(PhpUnitRemoteRunConfigurationType.class);
    }
}
