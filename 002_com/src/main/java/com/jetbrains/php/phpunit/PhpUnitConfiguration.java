/*
 * Project-level service that stores PHPUnit run options: whether to use a configuration file and a
 * bootstrap file, and the paths of both. The platform saves the State bean through getState and
 * restores it through loadState, under the PhpUnit name in either the project file or php.xml in
 * the project config directory. In memory the paths are plain strings. The XML attributes hold the
 * forms that PhpConfigurationUtil.serializePath produces, and deserializePath reads them back.
 */
package com.jetbrains.php.phpunit;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.components.StorageScheme;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Transient;
import com.jetbrains.php.util.PhpConfigurationUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@com.intellij.openapi.components.State(name = "PhpUnit", storages = {@Storage(
  file = "$PROJECT_FILE$"),
  @Storage(
  file = "$PROJECT_CONFIG_DIR$/php.xml",
  scheme = StorageScheme.DIRECTORY_BASED)})
public class PhpUnitConfiguration implements PersistentStateComponent<PhpUnitConfiguration.State> {

    // Serialized through the attribute annotations on its getters. Each path has a Transient plain
    // accessor pair for code and a serialized accessor pair for the XML, and both pairs share one
    // field.
    public static class State {
        /**
         * Both flags start false, so a fresh project uses neither a configuration file nor a
         * bootstrap file.
         */
        private boolean myUseConfigurationFile = false;
        @Nullable
        private String myConfigurationFilePath;

        private boolean myUseBootstrapFile = false;
        @Nullable
        private String myBootstrapFilePath;


        @Attribute("use_configuration_file")
        public boolean isUseConfigurationFile() {
            return myUseConfigurationFile;
        }

        public void setUseConfigurationFile(boolean useConfigurationFile) {
            myUseConfigurationFile = useConfigurationFile;
        }

        @Transient
        @Nullable
        public String getConfigurationFilePath() {
            return myConfigurationFilePath;
        }

        public void setConfigurationFilePath(@Nullable String configurationFilePath) {
            // nullize turns an empty string into null, so "" and null both mean that no path is
            // set.
            myConfigurationFilePath = StringUtil.nullize(configurationFilePath);
        }


        @Attribute("configuration_file_path")
        @Nullable
        public String getSerializedConfigurationFilePath() {
            // Written as the configuration_file_path attribute in place of the raw value, which
            // the Transient getter keeps out of serialization.
            return PhpConfigurationUtil.serializePath(myConfigurationFilePath);
        }

        public void setSerializedConfigurationFilePath(@Nullable String configurationFilePath) {
            // Loading skips nullize, and whatever deserializePath returns is stored as is.
            myConfigurationFilePath = PhpConfigurationUtil.deserializePath(configurationFilePath);
        }


        @Attribute("use_bootstrap_file")
        public boolean isUseBootstrapFile() {
            return myUseBootstrapFile;
        }

        public void setUseBootstrapFile(boolean useBootstrapFile) {
            myUseBootstrapFile = useBootstrapFile;
        }

        @Transient
        @Nullable
        public String getBootstrapFilePath() {
            return myBootstrapFilePath;
        }

        public void setBootstrapFilePath(@Nullable String bootstrapFilePath) {
            // Same empty-to-null rule as the configuration file path.
            myBootstrapFilePath = StringUtil.nullize(bootstrapFilePath);
        }


        @Attribute("bootstrap_file_path")
        @Nullable
        public String getSerializedBootstrapFilePath() {
            return PhpConfigurationUtil.serializePath(myBootstrapFilePath);
        }

        public void setSerializedBootstrapFilePath(@Nullable String bootstrapFilePath) {
            myBootstrapFilePath = PhpConfigurationUtil.deserializePath(bootstrapFilePath);
        }
    }

    // Holds the defaults until the platform calls loadState.
    private State myState = new State();

    public static PhpUnitConfiguration getInstance(@NotNull Project project) {
        return ServiceManager.getService(project, PhpUnitConfiguration.class);
    }

    @Override
    public State getState() {
        // Returns the live field, so the serializer sees every change made through the setters.
        return myState;
    }

    @Override
    public void loadState(State state) {
        // Replaces the whole state object, so a State obtained earlier from getState no longer
        // reflects the stored settings.
        myState = state;
    }
}
