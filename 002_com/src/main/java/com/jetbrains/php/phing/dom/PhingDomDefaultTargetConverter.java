package com.jetbrains.php.phing.dom;

import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;

import java.util.Collections;

import org.jetbrains.annotations.Nullable;

/**
 * Resolves an attribute naming one target, such as the project's default target. Null when the
 * attribute is absent or lies outside a project.
 */
public class PhingDomDefaultTargetConverter extends Converter<TargetResolver.Result> {
  @Override
  @Nullable
  public TargetResolver.Result fromString(@Nullable String s, ConvertContext context) {
    final PhingDomElement element = PhingSupport.getInvocationBFDomElement(context);
    final PhingDomProject project = element != null ? element.findPhingProject() : null;
    // The trimmed text is the one name resolved, while the raw text is kept as the refs string. So
    // " build " resolves target build and is written back as " build ".
    return s != null && project != null ? TargetResolver.resolve(project, s, Collections.singletonList(s.trim())) : null;
  }

  @Override
  public String toString(@Nullable TargetResolver.Result result, ConvertContext context) {
    return result == null ? null : result.getRefsString();
  }
}
