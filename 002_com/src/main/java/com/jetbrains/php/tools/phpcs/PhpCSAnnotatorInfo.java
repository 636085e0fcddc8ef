package com.jetbrains.php.tools.phpcs;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * Carries what a phpcs run needs from the editor side: the temporary copy phpcs checks, the editor
 * file it was copied from, the inspection holding the run options, and the project. The two name
 * getters strip extensions so the sniffer output can have the temporary file's name swapped for
 * the original one.
 */
public class PhpCSAnnotatorInfo {
    private File myFile; // temporary file
    private VirtualFile myOriginalFile; // file in editor
    private PhpCSValidationInspection myInspection;
    private Project myProject;

    public PhpCSAnnotatorInfo(VirtualFile originalFile, File file, PhpCSValidationInspection inspection, Project project) {
        myFile = file;
        myInspection = inspection;
        myProject = project;
        myOriginalFile = originalFile;
    }

    public File getFile() {
        return myFile;
    }

    public PhpCSValidationInspection getInspection() {
        return myInspection;
    }

    public Project getProject() {
        return myProject;
    }

    /**
     * The path is read from the application-wide configuration on every call rather than stored in
     * this object.
     */
    public String getPhpCodeSnifferPath() {
        return PhpCSLocalConfiguration.getInstance().getPhpCodeSnifferPath();
    }

    public VirtualFile getOriginalFile() {
        return myOriginalFile;
    }

    public String getFileName() {
        return truncateExtension(myFile.getName());
    }

    public String getOriginalFileName() {
        return truncateExtension(myOriginalFile.getName());
    }

    /**
     * Cuts at the last dot only: "a.b.php" becomes "a.b", ".php" becomes "", and a name without a
     * dot is returned unchanged.
     */
    private static String truncateExtension(@NotNull String fileName) {
        int extPos = fileName.lastIndexOf(".");
        if (extPos >= 0) {
            return fileName.substring(0, extPos);
        }

        return fileName;
    }
}
