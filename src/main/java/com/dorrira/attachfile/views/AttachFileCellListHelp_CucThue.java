/*
 * Fills an attachment preview with up to two file slots (type icon, name, and an id holding the
 * stored file name and the url) plus a "+N" label counting the files not shown. Slots that are not
 * used are hidden and unmanaged, so they take no layout space. It then installs release handlers:
 * each slot calls the inherited checkFileViewOrDownload with its file, and the "+N" label opens
 * the dialog that lists every file. Each slot's id has the form "crc.type#%%#url", and the
 * download code splits it on that separator.
 */
package com.dorrira.attachfile.views;

import com.dorrira.file.model.AttachFile;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ImageUtil;

import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

public class AttachFileCellListHelp_CucThue extends AttachFileCellListHelp {
  
  /**
   * A null list hides every slot as an empty one does, but the click handlers are still
   * attached.
   */
  public static void viewFiles(List<AttachFile> attachFiles, HBox file1HBox, HBox file2HBox,
      Label fileMoreLabel, ImageView file1Image, Label file1Label, ImageView file2Image, Label file2Label) {
      {
        // A null list counts as zero files, so it takes the same path as an empty list.
        int sizeOfFile = attachFiles == null ? 0 : attachFiles.size();
        // setManaged(false) is paired with setVisible(false) so the parent layout skips these
        // nodes instead of keeping blank space for them.
        if(sizeOfFile == 0) {
          file1HBox.setVisible(false);
          file2HBox.setVisible(false);
          fileMoreLabel.setVisible(false);
          
          file1HBox.setManaged(false);
          file2HBox.setManaged(false);
          fileMoreLabel.setManaged(false);
        } else if(sizeOfFile == 1) {
          file1HBox.setManaged(true);
          file1HBox.setVisible(true);
          AttachFile file1 = attachFiles.get(0);
          // For example, crc 123, type "pdf" and url "u" give the id "123.pdf#%%#u".
          file1HBox.setId(String.valueOf(file1.getCrcValue() + "." + file1.getType()
            + "#%%#" + file1.getUrl()));
          file1Image.setImage(ImageUtil.setFileTypeIcon(file1.getName(), file1.getType()));
          file1Label.setText(attachFiles.get(0).getName());
          
          file2HBox.setManaged(false);
          file2HBox.setVisible(false);
          fileMoreLabel.setManaged(false);
          fileMoreLabel.setVisible(false);
          
        } else if(sizeOfFile == 2) {
          file1HBox.setManaged(true);
          file1HBox.setVisible(true);
          AttachFile file1 = attachFiles.get(0);
          file1HBox.setId(String.valueOf(file1.getCrcValue() + "." + file1.getType()
            + "#%%#" + file1.getUrl()));
          file1Image.setImage(ImageUtil.setFileTypeIcon(file1.getName(), file1.getType()));
          file1Label.setText(file1.getName());
          
          file2HBox.setManaged(true);
          file2HBox.setVisible(true);
          AttachFile file2 = attachFiles.get(1);
          file2HBox.setId(String.valueOf(file2.getCrcValue() + "." + file2.getType()
            +  "#%%#" + file2.getUrl()));
          file2Image.setImage(ImageUtil.setFileTypeIcon(file2.getName(), file2.getType()));
          file2Label.setText(file2.getName());
          
          fileMoreLabel.setManaged(false);
          fileMoreLabel.setVisible(false); 
        } else {
          file1HBox.setManaged(true);
          file1HBox.setVisible(true);
          AttachFile file1 = attachFiles.get(0);
          file1HBox.setId(String.valueOf(file1.getCrcValue() + "." + file1.getType()
            + "#%%#" + file1.getUrl()));
          file1Image.setImage(ImageUtil.setFileTypeIcon(file1.getName(), file1.getType()));
          file1Label.setText(file1.getName());
          
          file2HBox.setManaged(true);
          file2HBox.setVisible(true);
          AttachFile file2 = attachFiles.get(1);
          file2HBox.setId(String.valueOf(file2.getCrcValue() + "." + file2.getType()
            + "#%%#" + file2.getUrl()));
          file2Image.setImage(ImageUtil.setFileTypeIcon(file2.getName(), file2.getType()));
          file2Label.setText(file2.getName());
          
          fileMoreLabel.setManaged(true);
          fileMoreLabel.setVisible(true); 
          fileMoreLabel.setText("+" +  String.valueOf(sizeOfFile - 2));
        }
      }
      
    // Handlers are set again on every call, which replaces the previous ones, and they read from
    // the list passed in this call.
    file1HBox.setOnMouseReleased(event -> {
      // Consuming the event keeps the release from bubbling up to handlers on the enclosing nodes.
      event.consume();
      checkFileViewOrDownload(attachFiles.get(0), file1HBox);
    });
    
    file2HBox.setOnMouseReleased(event -> {
      event.consume();
      checkFileViewOrDownload(attachFiles.get(1), file2HBox);
    });
    
    fileMoreLabel.setOnMouseReleased(event -> {
      event.consume();
      createDialogShowAttachFiles(attachFiles);
    });
    ComponentUtils.statusDowloadFile(); 
  }
}
