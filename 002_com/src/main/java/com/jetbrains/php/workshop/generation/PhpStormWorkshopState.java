/*
 * Holds the chosen workshop container type, an enum pairing each type's display text with its
 * repository branch.
 */
package com.jetbrains.php.workshop.generation;

public class PhpStormWorkshopState {
    /**
     * No access modifier, so only code in this package can read or set it.
     */
    PhpStormWorkshopType containerType;

    public enum PhpStormWorkshopType {
        DOCKER("Docker", "docker"),
        VAGRANT("Vagrant", "master");

        // repository branch for this container type
        private final String url;
        private final String name;

        /**
         * Display name comes first, so VAGRANT gets text "Vagrant" and branch "master".
         */
        PhpStormWorkshopType(final String name, final String url) {
            this.name = name;
            this.url = url;
        }

        public String getBranch() {
            return this.url;
        }

        public String getText() {
            return name;
        }
    }


}
