// Stand-in for the host's ComponentWithBrowseButton: a component with a browse button beside it.
package com.intellij.openapi.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ComponentWithBrowseButton<Comp extends JComponent> extends JPanel {
  private final Comp myComponent;
  private final JButton myBrowseButton = new JButton("...");

  public ComponentWithBrowseButton(Comp component) {
    super(new BorderLayout());
    myComponent = component;
    add(component, BorderLayout.CENTER);
    add(myBrowseButton, BorderLayout.EAST);
  }

  public Comp getChildComponent() {
    return myComponent;
  }

  public void addBrowseFolderListener(Project project, BrowseFolderActionListener<Comp> listener) {
    myBrowseButton.addActionListener(listener);
  }

  /** Opens a file chooser for the component's path; the stand-in host has no chooser to open. */
  public static class BrowseFolderActionListener<T extends JComponent> implements ActionListener {
    /**
     * Every argument is ignored here, so nothing links the listener to the component.
     */
    public BrowseFolderActionListener(String title, String description, ComponentWithBrowseButton<T> textField, Project project,
                                      FileChooserDescriptor fileChooserDescriptor, TextComponentAccessor<? super T> accessor) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Always null here; the platform's version resolves the component's text to a file.
     */
    protected VirtualFile getInitialFile() {
      return null;
    }
  }
}
