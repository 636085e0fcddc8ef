// Stand-in for the host's AnnotationHolder.
package com.intellij.lang.annotation;

import com.intellij.openapi.util.TextRange;

public interface AnnotationHolder {
  Annotation createAnnotation(HighlightSeverity severity, TextRange range, String message);

  default Annotation createErrorAnnotation(TextRange range, String message) {
    return createAnnotation(HighlightSeverity.ERROR, range, message);
  }

  default Annotation createWarningAnnotation(TextRange range, String message) {
    return createAnnotation(HighlightSeverity.WARNING, range, message);
  }

  default Annotation createWeakWarningAnnotation(TextRange range, String message) {
    return createAnnotation(HighlightSeverity.WEAK_WARNING, range, message);
  }

  default Annotation createInfoAnnotation(TextRange range, String message) {
    return createAnnotation(HighlightSeverity.INFORMATION, range, message);
  }
}
