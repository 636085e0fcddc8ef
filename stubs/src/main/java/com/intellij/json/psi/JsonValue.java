// Stand-in for the host's JsonValue.
package com.intellij.json.psi;

public interface JsonValue extends JsonElement {
}
