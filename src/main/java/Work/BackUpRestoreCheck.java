/*
 * Builds the main window: a text area that shows a loaded file's JSON, a label that holds the
 * loaded file's path, and three buttons. A file can be loaded through a file chooser or by
 * dropping it on the text area. Both routes pass the path to FilePathHandler.SetResultArea, which
 * fills the static fields declared here. EditConfirm, FileExplorer, FilePathHandler and init all
 * read or write those fields, so this constructor must run before any of them touches the fields.
 */
package Work;

import java.awt.BorderLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class BackUpRestoreCheck extends JFrame {

	private static final long serialVersionUID = 5600745820068787075L;
	/**
	 * Holds the path of the file whose text is shown, and FileExplorer.FileSave writes the edited
	 * text back to that path.
	 */
	static JLabel labelForText;
	static JTextArea ResultArea;
	/**
	 * Text as first formatted at load time; the revert button and the left pane of the edit dialog
	 * read it back.
	 */
	static String OriginalJSON;
	
	BackUpRestoreCheck(){
		setTitle("Back Up Restore Check");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); 
		JPanel panelForButton = new JPanel();
		JButton FileCheck = new JButton("파일 확인");
		JButton FileEdit = new JButton("파일 수정");
		JButton FileEditCancel = new JButton("원래대로 되돌리기");
		
		panelForButton.add(FileCheck);
		panelForButton.add(FileEdit);
		panelForButton.add(FileEditCancel);
		
		ResultArea = new JTextArea();
		
		ResultArea.setDropTarget(new DropTarget() {
			private static final long serialVersionUID = -3164839919996689884L;

			@SuppressWarnings("unchecked")
			public synchronized void drop(DropTargetDropEvent DropEvent) {
				try {
					DropEvent.acceptDrop(DnDConstants.ACTION_COPY);
					// Only the first dropped file is used, and any further files in the same drop
					// are ignored.
					List<File> droppedFile = (List<File>) DropEvent.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
					System.out.println("드래그앤 드롭으로 불러온 파일의 경로는 " + droppedFile.get(0).getPath());
					FilePathHandler.SetResultArea(droppedFile.get(0).getPath());
				
				}catch (Exception e){}
			}
		});

		JScrollPane scrollPanel = new JScrollPane(ResultArea);
		JPanel panelForText = new JPanel();
		labelForText = new JLabel();
		panelForText.add(labelForText);
		// The dialog is built once here and reused on every edit click, so the static text areas
		// in EditConfirm stay bound to this one dialog.
		EditConfirm edit = new EditConfirm(BackUpRestoreCheck.this);
		
		FileCheck.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				FileExplorer explorer = new FileExplorer();
				String filepath = explorer.FileOpen();
				FilePathHandler.SetResultArea(filepath);
			}
		});
		
		FileEdit.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				synchronized(edit) {
					System.out.println("Before Action");
					// Copies the loaded text and the current area text into the dialog's two panes
					// before showing it.
					EditConfirm.OriginalText.setText(OriginalJSON);
					EditConfirm.EditedText.setText(ResultArea.getText());
					edit.setVisible(true);
					
				}
				
			}
		});
		
		FileEditCancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Puts back the text captured at load and discards edits made in the area; the
				// file on disk is not touched.
				ResultArea.setText(OriginalJSON);
			}
		});

		setLayout(new BorderLayout(40, 30));
		add(panelForButton, BorderLayout.SOUTH);
		add(scrollPanel, BorderLayout.CENTER);
		add(panelForText, BorderLayout.NORTH);
		
		setSize(600,400);
		setVisible(true);
	}
	
	public static void main(String[] args) {
		new BackUpRestoreCheck();
		
	}

}
