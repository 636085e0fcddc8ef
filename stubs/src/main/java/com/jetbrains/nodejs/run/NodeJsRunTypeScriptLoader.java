// Stand-in for the host's NodeJsRunTypeScriptLoader.
package com.jetbrains.nodejs.run;

public enum NodeJsRunTypeScriptLoader {
  NONE, TS_NODE, TSX
}
