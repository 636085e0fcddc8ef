/*
 * Runs phpcs as an external annotator on PHP files and turns its report into editor annotations.
 * collectionInformation checks the file and the inspection state, writes the current text to a
 * temporary .php file, and wraps everything in a PhpCSAnnotatorInfo. doAnnotate runs the sniffer
 * on that file, renames the temporary file to the original in the output, and deletes the
 * temporary file. apply parses the pipe-separated report lines into messages and passes each to
 * AnnotationAppender. The appender marks whole document lines at the inspection's configured
 * severity. Data flows between the phases only through the info object and the output string.
 */
package com.jetbrains.php.tools.phpcs;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInsight.daemon.HighlightDisplayKey;
import com.intellij.codeInspection.InspectionProfile;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ex.InspectionManagerEx;
import com.intellij.codeInspection.ex.LocalInspectionToolWrapper;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.ExternalAnnotator;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.profile.codeInspection.InspectionProjectProfileManager;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.HashMap;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.psi.PhpFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpCSAnnotatorProxy extends ExternalAnnotator<PhpCSAnnotatorInfo, String> {
    /**
     * Within one apply call, the sixth message on a line is replaced by a "too many" notice and
     * any later ones are dropped.
     */
    private static final int MAX_MESSAGES_PER_LINE = 6;
    /**
     * This severity value marks synthetic report lines. The appender shows them as errors,
     * ignoring the profile level and the per-line cap.
     */
    private static final String INTERNAL_ERROR_STATUS = "INTERNAL_ERR";

    @Override
    public PhpCSAnnotatorInfo collectionInformation(@NotNull final PsiFile file) {
        // Returning null here means no phpcs run and no annotations. This applies to non-PHP files
        // and to files that have a context element.
        if (!(file instanceof PhpFile) || file.getLanguage() != PhpLanguage.INSTANCE || file.getContext() != null) {
            return null;
        }

        LocalInspectionTool tool;
        InspectionProfile inspectionProfile = InspectionProjectProfileManager.getInstance(file.getProject()).getInspectionProfile();
        String id = new PhpCSValidationInspection().getID();
        LocalInspectionToolWrapper localInspectionToolWrapper = (LocalInspectionToolWrapper)inspectionProfile.getInspectionTool(id, file);

        // phpcs runs only when the inspection exists in the current profile and is enabled for
        // this file.
        if (localInspectionToolWrapper == null || !inspectionProfile.isToolEnabled(HighlightDisplayKey.find(id), file)) {
            return null;
        }

        tool = localInspectionToolWrapper.getTool();

        if (InspectionManagerEx.inspectionResultSuppressed(file, tool)) {
            return null;
        }

        // The variable is declared outside the try so the partly written file can be deleted if
        // writing fails.
        File tempFile = null;
        try {
            // phpcs runs on a temporary copy of the current editor text
            tempFile = FileUtil.createTempFile("", ".php");
            FileUtil.writeToFile(tempFile, file.getText());

            return new PhpCSAnnotatorInfo(file.getVirtualFile(), tempFile, (PhpCSValidationInspection) tool, file.getProject());
        } catch (IOException e) {
            if (tempFile != null) {
                FileUtil.delete(tempFile);
            }
            return null;
        }
    }

    @Override
    public String doAnnotate(final PhpCSAnnotatorInfo collectedInfo) {
        try {
            List<String> params = new ArrayList<String>();
            // The temporary file path goes first, and the option flags follow it.
            params.add(collectedInfo.getFile().getPath());

            PhpCSValidationInspection inspection = collectedInfo.getInspection();

            // phpcs's -n option suppresses warnings, so only errors are reported.
            if (inspection.IGNORE_WARNINGS) {
                params.add("-n");
            }

            // An empty standard passes no --standard option, leaving the choice to phpcs.
            if (!inspection.CODING_STANDARD.isEmpty()) {
                params.add("--standard=" + inspection.CODING_STANDARD);
            }

            params.add("--encoding=utf-8");

            String output = runSniffer(collectedInfo.getPhpCodeSnifferPath(), ArrayUtil.toStringArray(params));

            // Every occurrence of the temporary file's base name is replaced with the editor
            // file's base name. Example: temp "abc123.php" and original "Foo.php" turn "abc123"
            // into "Foo" throughout the output.
            if (output != null && output.contains(collectedInfo.getFileName())) {
                output = output.replace(collectedInfo.getFileName(), collectedInfo.getOriginalFileName());
            }

            return output;
        } catch (ExecutionException e) {
            // A failed process start yields null, and apply then adds no annotations.
            return null;
        } finally {
            // The temporary file is deleted whatever happens, so an info object cannot be used for
            // a second doAnnotate call.
            FileUtil.delete(new File(collectedInfo.getFile().getPath()));
        }
    }

    @Nullable
    public static String runSniffer(final String path, final String... parameters) throws ExecutionException {
        GeneralCommandLine cl = new GeneralCommandLine();
        cl.setExePath(path);
        cl.addParameters(parameters);

        PhpCSProcessHandler handler = new PhpCSProcessHandler(cl.createProcess(), cl.getCommandLineString());
        handler.startNotify();
        // The wait is bounded at 10000 milliseconds, that is, ten seconds.
        handler.waitFor(10000);

        StringBuffer output = handler.getOutput();

        if (!handler.isProcessTerminated()) {
            handler.destroyProcess();

            // The synthetic line uses line number 1, so the hang notice lands on the first line of
            // the document.
            return "1|" + INTERNAL_ERROR_STATUS + "|Can not correctly run phpcs (possible tool hangup).";
        }

        if (handler.getFailureLine() >= 0) {
            output
                .append(handler.getFailureLine())
                .append("|" + INTERNAL_ERROR_STATUS + "|Too many PHP Code Sniffer messages (over ")
                .append(PhpCSProcessHandler.MAX_MESSAGES_PER_FILE)
                .append("). ")
                .append("There are ")
                .append(handler.getMessageCount() - PhpCSProcessHandler.MAX_MESSAGES_PER_FILE + 1)
                .append(" more.");
        }

        return output.toString().trim();
    }

    @Override
    public void apply(@NotNull final PsiFile file, final String annotationResult, @NotNull final AnnotationHolder holder) {
        if (annotationResult == null) {
            return;
        }

        StringReader stringReader = new StringReader(annotationResult);
        AnnotationAppender appender = new AnnotationAppender(file, holder);
        BufferedReader reader = new BufferedReader(stringReader);

        try {
            MySnifferMessage currMessage = null;
            String line;

            while((line = reader.readLine())!= null) {
                // Only lines shaped as digits-or-spaces, a pipe, text, a pipe, and text are
                // parsed; everything else is ignored.
                if (line.matches("^[\\s\\d]+\\|.*\\|.*")) {

                    String[] elements = line.split("\\|");
                    // Text containing a further "|" splits into more than three fields, so that
                    // line is skipped.
                    if (elements.length == 3) {

                        String lineStr = elements[0].trim();
                        // A blank line-number field marks a continuation of the previous message's
                        // text.
                        if (lineStr.isEmpty()) {
                            if (currMessage != null) {
                                // continuation of the previous message
                                currMessage.append(elements[2]);
                            }

                            continue;
                        }

                        try {
                            // A new numbered line completes the previous message, so each message
                            // is passed on only after its continuation lines are collected.
                            if (currMessage != null) {
                                appender.addAnnotation(currMessage);
                            }

                            int lineNum = Integer.parseInt(lineStr);
                            currMessage = new MySnifferMessage(lineNum, elements[1].trim(), elements[2].trim());
                        } catch (NumberFormatException nfe) {
                            // do nothing
                        }
                    }
                }
            }

            // The last message has no following numbered line to complete it, so it is flushed
            // here.
            if (currMessage != null) {
                appender.addAnnotation(currMessage);
            }
        } catch (IOException e) {
            // do nothing
        }
        finally {
            try {
                reader.close();
            } catch (IOException e) {
                // do nothing
            }
        }
    }

    /**
     * One parsed phpcs message, whose text grows as continuation lines are appended; its text
     * getter adds the "phpcs: " prefix.
     */
    private static class MySnifferMessage {
        private int lineNum;
        private String severity;
        private String messageText;

        public MySnifferMessage(int lineNum, String severity, String messageText) {
            this.lineNum = lineNum;
            this.severity = severity;
            this.messageText = messageText;
        }

        public void append(String messageText) {
            // Continuation text is joined with one space and is not trimmed first.
            this.messageText = this.messageText + " " + messageText;
        }

        public int getLineNum() {
            return lineNum;
        }

        public String getMessageText() {
            return "phpcs: " + messageText;
        }

        public String getSeverity() {
            return severity;
        }
    }

    /**
     * Created once per apply call, so its per-line message counts cover just one result.
     */
    private static class AnnotationAppender {
        private static final int INITIAL_MESSAGE_COUNTERS_CAPACITY = 100;

        private final PsiFile myFile;
        private final AnnotationHolder myHolder;
        /**
         * The keys are zero-based document line numbers, and the values are how many messages have
         * arrived for that line.
         */
        private HashMap<Integer, Integer> myMessageCounts = new HashMap<Integer, Integer>(INITIAL_MESSAGE_COUNTERS_CAPACITY);

        private AnnotationAppender(PsiFile file, AnnotationHolder holder) {
            myFile = file;
            myHolder = holder;
        }

        public void addAnnotation(MySnifferMessage message) {
            // Without a document for the file there are no line offsets, so the message is
            // skipped.
            Document doc = PsiDocumentManager.getInstance(myFile.getProject()).getDocument(myFile);
            if (doc == null) {
                return;
            }

            InspectionProfile inspectionProfile = InspectionProjectProfileManager.getInstance(myFile.getProject()).getInspectionProfile();
            HighlightDisplayKey displayKey = HighlightDisplayKey.find(new PhpCSValidationInspection().getID());
            HighlightDisplayLevel errorLevel = inspectionProfile.getErrorLevel(displayKey, myFile);

            int lineNum = message.getLineNum() - 1;
            Integer messageCount = myMessageCounts.get(lineNum);
            if (messageCount == null) {
                messageCount = new Integer(0);
            }
            // The count goes up before the internal-error check, so internal errors also use up a
            // line's allowance.
            messageCount++;
            myMessageCounts.put(lineNum, messageCount);

            // The annotation covers the whole line, from its start offset to its end offset.
            int startOffset = doc.getLineStartOffset(lineNum);
            int endOffset = doc.getLineEndOffset(lineNum);
            TextRange range = new TextRange(startOffset, endOffset);

            if (INTERNAL_ERROR_STATUS.equals(message.getSeverity())) {
                // there were error starting php code sniffer
                Annotation internalErrorAnnotation = myHolder.createErrorAnnotation(range, message.getMessageText());
                internalErrorAnnotation.setNeedsUpdateOnTyping(true);

                return;
            }

            if (messageCount > MAX_MESSAGES_PER_LINE) {
                return;
            }

            // With a cap of 6, messages 1 to 5 on a line are shown as reported, the 6th becomes
            // this notice, and the 7th and later return early.
            String messageText = (messageCount < MAX_MESSAGES_PER_LINE) ? message.getMessageText() :
                    "phpcs: Too many PHP Code Sniffer messages per line...";
            Annotation annotation;

            // The profile's level for the inspection chooses the annotation kind; any level other
            // than these three gives an info annotation.
            if (errorLevel == HighlightDisplayLevel.ERROR) {
                annotation = myHolder.createErrorAnnotation(range, messageText);
            }
            else if (errorLevel == HighlightDisplayLevel.WARNING) {
                annotation = myHolder.createWarningAnnotation(range, messageText);
            }
            else if (errorLevel == HighlightDisplayLevel.WEAK_WARNING) {
                annotation = myHolder.createWeakWarningAnnotation(range, messageText);
            }
            else {
                annotation = myHolder.createInfoAnnotation(range, messageText);
            }

            // The annotation is marked to be updated when the user types.
            annotation.setNeedsUpdateOnTyping(true);
        }
    }
}
