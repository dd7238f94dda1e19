/*
 * Empties the shared main-window state: the text area, the loaded-path label and the original
 * text.
 */
package Work;

public class init {
	
	init(){
		BackUpRestoreCheck.ResultArea.setText("");
		BackUpRestoreCheck.labelForText.setText("");
		BackUpRestoreCheck.OriginalJSON = "";

	}

}
