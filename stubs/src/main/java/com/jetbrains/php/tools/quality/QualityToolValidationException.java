// Stand-in for the host's QualityToolValidationException.
package com.jetbrains.php.tools.quality;

public class QualityToolValidationException extends Exception {
  public QualityToolValidationException(String message) {
    super(message);
  }
}
