// Stand-in for the host's YAMLUtil: key lookups in the first document of a YAML file.
package org.jetbrains.yaml;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.yaml.psi.YAMLDocument;
import org.jetbrains.yaml.psi.YAMLFile;
import org.jetbrains.yaml.psi.YAMLKeyValue;
import org.jetbrains.yaml.psi.YAMLMapping;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class YAMLUtil {
  public static @NotNull Collection<YAMLKeyValue> getTopLevelKeys(@NotNull YAMLFile file) {
    List<YAMLDocument> documents = file.getDocuments();
    return !documents.isEmpty() && documents.get(0).getTopLevelValue() instanceof YAMLMapping mapping
           ? mapping.getKeyValues() : Collections.emptyList();
  }

  /** The key-value at the path of keys from the top of the first document, or null. */
  public static @Nullable YAMLKeyValue getQualifiedKeyInFile(@NotNull YAMLFile file, @NotNull String... names) {
    YAMLKeyValue found = null;
    for (String name : names) {
      Collection<YAMLKeyValue> keys = found == null ? getTopLevelKeys(file)
                                      : found.getValue() instanceof YAMLMapping m ? m.getKeyValues() : List.of();
      found = keys.stream().filter(k -> name.equals(k.getKeyText())).findFirst().orElse(null);
      if (found == null) return null;
    }
    return found;
  }
}
