/*
 * Keeps four strings exactly as given: id, type, description and value. There are no accessors, so
 * nothing outside this class reads them directly.
 */
package com.jetbrains.codec;

// One entry element of a remote configuration.
public class ConfigProperty {
  private final String id;
  private final String type;
  private final String description;
  private final String value;

  public ConfigProperty(String id, String type, String description, String value) {
    this.id = id;
    this.type = type;
    this.description = description;
    this.value = value;
  }
}
