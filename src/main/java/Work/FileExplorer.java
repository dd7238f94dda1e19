/*
 * Wraps the Swing file chooser for loading and saving. FileOpen returns a chosen path for
 * FilePathHandler. FileSave writes the edited pane's text over the loaded file named in the main
 * window's label and passes that file and the chosen path to zip.compress. It then reports the
 * SHA-1 and byte length of the file at the chosen path with ".zip" added.
 */
package Work;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class FileExplorer {
	
	/**
	 * Keeps the last path chosen through FileOpen on this instance.
	 */
	String filepath;
	
	public String FileOpen() {
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle("파일 불러오기");
		int returnVal = chooser.showOpenDialog(null);
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			
		    filepath = chooser.getSelectedFile().toString();

		}
		

		else if(returnVal == JFileChooser.CANCEL_OPTION) {
			System.out.println("cancel");
			// A cancelled choice returns the empty literal, and SetResultArea compares against
			// that literal to skip loading.
			filepath = "";
		}
		System.out.println(filepath);
		return filepath;
	}
	
	public void FileSave() {
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle("파일 저장");
		int returnval = chooser.showSaveDialog(null);
    	if(returnval == JFileChooser.APPROVE_OPTION) {
    		String filepath = chooser.getSelectedFile().toString();
    		
    		// The label text is the path that was loaded, so a file must have been loaded before
    		// this save.
    		String OriginFile = BackUpRestoreCheck.labelForText.getText();
    		
    		try{
				// the edited text overwrites the file that was loaded, which is then zipped to the chosen path
				try(FileOutputStream fw = new FileOutputStream(OriginFile)) {
					BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fw, "utf-8"));
					bw.write(EditConfirm.EditedText.getText());
					bw.flush();
					bw.close();
				}
				zip zip1 = new zip();
				File file = new File(OriginFile);
				zip1.compress(file, filepath);
				// The report reads the chosen path with ".zip" appended; for example, choosing
				// out/backup reports on out/backup.zip.
				String CompressedFile = filepath + ".zip";
				File Compressed = new File(CompressedFile);
				System.out.println("filepath는 " + CompressedFile);
				DigestSha1 sha1 = new DigestSha1();
				JOptionPane.showMessageDialog(null, "sha1=" + sha1.getSha1File(CompressedFile) + "\r\nlength=" + Compressed.length(), "SHA1 암호화 및 파일 길이", JOptionPane.PLAIN_MESSAGE);

			}catch(Throwable e)
			{e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getMessage(), "저장 실패", JOptionPane.PLAIN_MESSAGE);
			return;}
    		
    		// Clears the main window after a save that worked. A failed save shows its error and
    		// keeps the text.
    		new init();
		}
	}
}
