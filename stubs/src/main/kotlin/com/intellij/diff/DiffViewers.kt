// Stand-in for the host's diff viewer and diff editor viewer.
package com.intellij.diff

interface FrameDiffTool {
  interface DiffViewer
}

interface DiffEditorViewer
