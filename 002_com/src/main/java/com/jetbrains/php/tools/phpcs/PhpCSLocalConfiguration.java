/*
 * Stores the phpcs settings application-wide: the executable path and the list of coding
 * standards, persisted in php.xml in the application config directory. The platform serializes the
 * State object, and loadState replaces it wholesale. The accessors read and write through
 * whichever State is current. Standards are kept as one string joined with STANDARDS_SEPARATOR and
 * are split again on read.
 */
package com.jetbrains.php.tools.phpcs;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.Storage;

@com.intellij.openapi.components.State(
  name = "PhpCodeSniffer",
  storages = {
    @Storage(
      file = "$APP_CONFIG$/php.xml"
    )}
)

public class PhpCSLocalConfiguration implements PersistentStateComponent<PhpCSLocalConfiguration.State> {
    private State myState = new State();

    public static PhpCSLocalConfiguration getInstance() {
        return ServiceManager.getService(PhpCSLocalConfiguration.class);
    }

    @Override
    public State getState() {
        return myState;
    }

    @Override
    public void loadState(State state) {
        myState = state;
    }

    public String getPhpCodeSnifferPath() {
        return myState.getPhpCodeSnifferPath();
    }

    public void setPhpCodeSnifferPath(String pearHome) {
        myState.setPhpCodeSnifferPath(pearHome);
    }

    public String[] getStandards() {
        // The separator is a literal ";" in the regex. An empty stored string gives a one-element
        // array holding "", not an empty array.
        return myState.getStandards().split(State.STANDARDS_SEPARATOR);
    }

    // Example: {"PEAR", "Zend"} is stored as "PEAR;Zend", and an empty array is stored as "".
    public void setStandards(String[] standards) {
        StringBuilder buffer = new StringBuilder();
        for(String standard : standards) {
            if (buffer.length() > 0) {
                buffer.append(State.STANDARDS_SEPARATOR);
            }
            buffer.append(standard);
        }

        myState.setStandards(buffer.toString());
    }

    public static class State {
        public static String STANDARDS_SEPARATOR = ";";

        /**
         * Both fields start as empty strings, so the getters return "" rather than null before any
         * state is loaded.
         */
        private String myPhpCodeSnifferPath = "";
        private String myStandards = "";

        public void setPhpCodeSnifferPath(String phpCodeSnifferPath) {
            myPhpCodeSnifferPath = phpCodeSnifferPath;
        }

        public String getPhpCodeSnifferPath() {
            return myPhpCodeSnifferPath;
        }

        public String getStandards() {
            return myStandards;
        }

        public void setStandards(String standards) {
            myStandards = standards;
        }
    }
}
