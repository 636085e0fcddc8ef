// Stand-in for the host's drag-and-drop protocol models of the project view.
package com.jetbrains.rd.ide.model

enum class RdDndActionType { Copy, Move }

enum class RdDndOrderType { Before, Inside, After }

enum class RdDndTargetType { Default, Folder, Leaf }

/** A file of the client's file system, by its path there. */
data class RdRemoteFileAddress(val path: String)
