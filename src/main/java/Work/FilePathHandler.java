/*
 * Turns a chosen or dropped path into displayed JSON. A .zip path is extracted first, and the
 * first entry of the extracted directory is read; any other path is read directly. The result and
 * path are then written into the main window's static fields.
 */
package Work;

import java.io.File;

import javax.swing.JOptionPane;

public final class FilePathHandler {

	public static void SetResultArea(String filepath) {
		String decomfilepath = "";
    	if(filepath != "") {
    		// Only '/' counts as a separator, and a '.' before it means there is no extension: for
    		// a/b.c/d, start is 6 and the dot is at 3, so end becomes the length 7 and the
    		// extension is empty.
    		int fileNameStart = filepath.lastIndexOf("/")+1;
            int fileNameEnd = filepath.lastIndexOf(".");
 
            if(fileNameEnd == -1 || fileNameStart > fileNameEnd){
                fileNameEnd = filepath.length();
            }
            
            String fileExt = filepath.substring(fileNameEnd, filepath.length());
            // For data/x.zip the extraction target is data/x, a directory beside the archive.
            String DecomDestination = filepath.substring(0, fileNameEnd);
            
            if(fileExt.equals(".zip")) { //파일이 압축파일(.zip)일 경우
            									
        		try {
        			zip zip1 = new zip();
   				 	zip1.decompress(filepath, DecomDestination);
   				 	File Decom = new File(DecomDestination);
   				 	File [] listofFiles = Decom.listFiles();
   				 	// Takes whichever entry listFiles returns first, and the platform does not
   				 	// define that order.
   				 	decomfilepath = listofFiles[0].toString();
       				
       				}
        		catch (Throwable e1) {
   				 	e1.printStackTrace();
   				 	JOptionPane.showMessageDialog(null, e1.getMessage(), "압축 해제 실패", JOptionPane.PLAIN_MESSAGE);
   				 	return;
        		}       	
            	
            }else {
            	//케이스 2. 파일이 압축파일(.zip)이 아닐 경우
            	decomfilepath = filepath;
            }
            
            System.out.println("파일의 경로" + decomfilepath);
			String result = new FileToJson(decomfilepath).getPrettyJson();
			BackUpRestoreCheck.ResultArea.setText(result);
			BackUpRestoreCheck.OriginalJSON = result;
			BackUpRestoreCheck.labelForText.setText(decomfilepath);
    	}
	}
}
