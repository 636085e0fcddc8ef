/*
 * Shows the details of a failed framework parse in a dialog: the parsing problem, the command that
 * was run and its output, each under a bold heading in a read-only text pane. A Copy button puts
 * the same three sections on the clipboard as plain text. The constructor builds the components
 * first, fills the pane, then calls init() and pack(). The copy action reads myTextToCopy only
 * when the button is pressed, so assigning that field at the end of the constructor is enough.
 */
package com.jetbrains.php.framework;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.ide.CopyPasteManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.jetbrains.php.FrameworkBundle;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class FailedToParseDialog extends DialogWrapper {
    private static final Logger LOG = Logger.getInstance('#' + FailedToParseDialog.class.getName());

    private JPanel myMainPanel;
    private JTextPane myOutputPane;
    /**
     * Unstyled version of the pane text with the same headings and order, built once in the
     * constructor and read by the copy action at click time.
     */
    private final String myTextToCopy;

    public FailedToParseDialog(final FrameworkDescriptionProvider.FrameworkParseException e, Project project) {
        super(project, false);
        // Must run before the pane is used below, because it is what assigns myOutputPane and
        // myMainPanel.
        $$$setupUI$$$();

        setTitle(FrameworkBundle.message("framework.failed.to.parse.dialog.title.failed.to.add.framework"));

        StyledDocument document = (StyledDocument)myOutputPane.getDocument();
        // The style is registered in the pane's own document and used only for the three headings;
        // text inserted with a null style gets the default attributes.
        Style boldStyle = document.addStyle("boldFailedToParseDialogStyle", null);
        StyleConstants.setBold(boldStyle, true);

        // Each insert appends at the current document length, so the sections appear in the order
        // written. A BadLocationException is logged rather than thrown, and the dialog still opens
        // with whatever text was inserted before it.
        try {
            document.insertString(document.getLength(), FrameworkBundle.message("framework.failed.to.parse.dialog.problem"), boldStyle);
            document.insertString(document.getLength(), "\n", null);

            document.insertString(document.getLength(), e.getParsingProblem(), null);
            document.insertString(document.getLength(), "\n", null);

            document.insertString(document.getLength(), FrameworkBundle.message("framework.failed.to.parse.dialog.command"), boldStyle);
            document.insertString(document.getLength(), "\n", null);

            document.insertString(document.getLength(), e.getCommand(), null);
            document.insertString(document.getLength(), "\n", null);

            document.insertString(document.getLength(), FrameworkBundle.message("framework.failed.to.parse.dialog.output"), boldStyle);
            document.insertString(document.getLength(), "\n", null);

            // No newline follows the output, so the pane ends exactly where the tool's output
            // ends.
            document.insertString(document.getLength(), e.getOutput(), null);

        } catch (BadLocationException e1) {
            LOG.error(e1);
        }

        // init() creates the center panel and buttons from createCenterPanel and createActions;
        // pack() then sizes the window to the filled pane.
        init();
        pack();

        // Relabels the OK button as the close button. This works because createActions returns
        // this same action object.
        getOKAction().putValue(Action.NAME, FrameworkBundle.message("framework.failed.to.parse.dialog.close"));

        StringBuilder txt = new StringBuilder();
        txt.append(FrameworkBundle.message("framework.failed.to.parse.dialog.problem")).append("\n").append(e.getParsingProblem()).append("\n");
        txt.append(FrameworkBundle.message("framework.failed.to.parse.dialog.command")).append("\n").append(e.getCommand()).append("\n");
        txt.append(FrameworkBundle.message("framework.failed.to.parse.dialog.output")).append("\n").append(e.getOutput());
        myTextToCopy = txt.toString();
    }


    protected JComponent createCenterPanel() {
        return myMainPanel;
    }


    /**
     * DialogWrapper stores the dialog's size and position under this key, so it is remembered per
     * dialog class.
     */
    protected String getDimensionServiceKey() {
        return "#" + getClass().getName();
    }

    @Override
    protected Action[] createActions() {
        Action copyAction = new DialogWrapperAction(FrameworkBundle.message("framework.failed.to.parse.dialog.copy.description")) {
            protected void doAction(final ActionEvent e) {
                CopyPasteManager.getInstance().setContents(new StringSelection(myTextToCopy));
            }
        };
        // The Copy button comes first, then the relabeled OK button.
        return new Action[]{
                copyAction,
                getOKAction(),
        };
    }

    // Builds the UI: a read-only text pane inside a scroll pane without horizontal scrolling
    private void $$$setupUI$$$() {
        JPanel mainPanel = new JPanel();
        myMainPanel = mainPanel;
        // One-cell grid with no insets, so the scroll pane fills the whole dialog body.
        mainPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        JScrollPane scrollPane = new JScrollPane();
        // A horizontal bar appears when an output line is wider than the view.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Anchor 0 is center, fill 3 is both directions, and size policy 7 lets the cell shrink,
        // grow and take extra space.
        mainPanel.add(scrollPane, new GridConstraints(0, 0, 1, 1, 0, 3, 7, 7, null, null, null));
        // With a plain panel in the viewport instead of the text pane itself, the pane keeps its
        // preferred width, so long lines are not wrapped to the view width.
        Container contentPanel = new JPanel();
        contentPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        scrollPane.setViewportView(contentPanel);
        JTextPane outputPane = new JTextPane();
        myOutputPane = outputPane;
        outputPane.setEditable(false);
        outputPane.setContentType("text/plain");
        // The Dimension is the preferred size, 150 by 50, used as a starting size before pack()
        // grows the dialog to the text.
        contentPanel.add(outputPane, new GridConstraints(0, 0, 1, 1, 0, 3, 7, 7, null, new Dimension(150, 50), null));
    }

    /**
     * Returns the same panel that createCenterPanel hands to the dialog.
     */
    public JComponent $$$getRootComponent$$$() {
        return myMainPanel;
    }

}
