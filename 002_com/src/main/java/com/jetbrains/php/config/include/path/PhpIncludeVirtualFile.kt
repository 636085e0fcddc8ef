/*
 * Wraps a VirtualFile so content, metadata and I/O go to the wrapped file, while names and tree
 * structure are reshaped for the include-path model. The base path and external include roots are
 * named by their presentable full path, and parents and children are wrapped again so navigation
 * stays inside wrapped files. A directory outside the base path that only leads to the base path
 * or external includes is collapsed: its children are just those roots, found by a filtered
 * recursive walk. The lexically smallest filesystem root also lists the model's invalid paths as
 * InvalidVirtualFile entries.
 */
package com.jetbrains.php.config.include.path

import com.intellij.openapi.ui.UiUtils
import com.intellij.openapi.util.io.FileUtil
import com.intellij.openapi.vfs.VfsUtilCore
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileSystem
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.FileSystems
import java.nio.file.Path

internal class PhpIncludeVirtualFile(private val delegate: VirtualFile, private val model: PhpIncludePathsModel) :
    VirtualFile() {
    override fun getName(): String {
        // For example, a base path /home/u/proj is shown as its full presentable path instead of
        // proj.
        return if (model.basePath == getPath() || model.externalIncludes.contains(getPath())) {
            UiUtils.getPresentablePath(getPath())
        }
        else {
            delegate.name
        }
    }

    override fun getFileSystem(): VirtualFileSystem {
        return delegate.fileSystem
    }

    override fun getPath(): String {
        return delegate.path
    }

    override fun isWritable(): Boolean = delegate.isWritable

    override fun isDirectory(): Boolean = delegate.isDirectory

    override fun isValid(): Boolean = delegate.isValid

    /**
     * Wrapping the parent keeps upward navigation inside the model's view; a root has no parent
     * and gives null.
     */
    override fun getParent(): VirtualFile? = delegate.parent?.let { PhpIncludeVirtualFile(it, model) }

    override fun getChildren(): Array<VirtualFile> {
        // reduce keeps the lexically smallest root string, so roots C:\ and D:\ give C:\. reduce
        // throws if the list is empty.
        val minComparable = FileSystems.getDefault().rootDirectories.map(Path::toString).reduce { acc, x ->
            if (acc > x) {
                x
            }
            else {
                acc
            }
        }
        // contains is a substring test, so with the single root "/" this matches the node whose
        // path is "/".
        val invalidFSRoot = if (minComparable.contains(getPath())) {
            // Add invalid/excluded VFs under root
            model.getInvalidPaths().map { InvalidVirtualFile(this, it) }
        }
        else {
            emptyList()
        }
        return (invalidFSRoot + getWrappedChildren()).toTypedArray()
    }

    private fun getWrappedChildren(): Collection<PhpIncludeVirtualFile> {
        val basePath = model.basePath
        // True when a base path is set and this node is neither the base path nor below it.
        val isNotExpanded = basePath != null && !FileUtil.isAncestor(basePath, delegate.path, false)
        val path = delegate.path
        // A strict check, so a node that is itself a root is expanded normally.
        val isJoinedNode = isNotExpanded && isPartOfJoinedNode(path, true)
        if (isJoinedNode) {
            // Collect the base path and external include roots nested under this node
            val result = mutableListOf<PhpIncludeVirtualFile>()
            VfsUtilCore.iterateChildrenRecursively(
                delegate,
                { f -> isPartOfJoinedNode(f.path, false) },
                fun(child): Boolean {
                    // Only the roots themselves are collected. For example, from /home with base
                    // /home/u/proj, the child list is just /home/u/proj, skipping /home/u.
                    if (basePath == child.path || model.externalIncludes.contains(child.path)) {
                        result.add(PhpIncludeVirtualFile(child, model))
                    }
                    // Returning true continues the walk, so every root under this node is
                    // collected, not only the first.
                    return true
                }
            )
            return result
        }
        else {
            // Simple expand
            return delegate.children.map { PhpIncludeVirtualFile(it, model) }
        }
    }

    private fun isPartOfJoinedNode(path: String, strict: Boolean): Boolean {
        // Without a base path nothing is joined and every directory expands with its real
        // children.
        val basePath = model.basePath ?: return false
        return FileUtil.isAncestor(path, basePath, strict)
            || model.externalIncludes.any { FileUtil.isAncestor(path, it, strict) }
    }

    override fun getOutputStream(requestor: Any?, newModificationStamp: Long, newTimeStamp: Long): OutputStream {
        return delegate.getOutputStream(requestor, newModificationStamp, newTimeStamp)
    }

    override fun contentsToByteArray(): ByteArray {
        return delegate.contentsToByteArray()
    }

    override fun getTimeStamp(): Long = delegate.timeStamp

    override fun getLength(): Long {
        return delegate.length
    }

    override fun refresh(asynchronous: Boolean, recursive: Boolean, postRunnable: Runnable?) {
        delegate.refresh(asynchronous, recursive, postRunnable)
    }

    override fun getInputStream(): InputStream {
        return delegate.inputStream
    }
}
