/*
 * Converter that splits a depends attribute into target names and passes them, together with the
 * raw text, to TargetResolver.resolve.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Resolves a target's depends attribute: target names separated by commas, blanks around them
 * ignored, empty names skipped.
 */
public class PhingDomTargetDependsListConverter extends Converter<TargetResolver.Result> {
  @Override
  @Nullable
  public TargetResolver.Result fromString(@Nullable String s, ConvertContext context) {
    final PhingDomElement element = PhingSupport.getInvocationBFDomElement(context);
    final PhingDomProject project = element != null ? element.findPhingProject() : null;
    // No text or no enclosing project gives null without resolving.
    if (s == null || project == null) {
      return null;
    }
    final List<String> names = new ArrayList<String>();
    // For example, "a, ,b" splits into "a", " " and "b", and the blank one is dropped, leaving a
    // and b; an empty attribute leaves no names but is still resolved.
    for (String name : s.split(",")) {
      if (!name.trim().isEmpty()) {
        names.add(name.trim());
      }
    }
    return TargetResolver.resolve(project, s, names);
  }

  @Override
  public String toString(@Nullable TargetResolver.Result result, ConvertContext context) {
    // Writes back what getRefsString gives for the result.
    return result == null ? null : result.getRefsString();
  }
}
