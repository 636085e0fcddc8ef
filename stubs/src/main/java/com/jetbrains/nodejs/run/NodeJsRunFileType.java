// Stand-in for the host's NodeJsRunFileType.
package com.jetbrains.nodejs.run;

public enum NodeJsRunFileType {
  JAVASCRIPT, TYPESCRIPT, OTHER
}
