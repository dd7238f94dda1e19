/*
 * Dialog that shows the loaded JSON beside the edited JSON and lets the user confirm or cancel the
 * edit. The two text areas are static: BackUpRestoreCheck fills them before it shows the dialog,
 * and FileExplorer.FileSave reads the edited pane. Each new EditConfirm replaces both areas.
 */
package Work;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class EditConfirm extends JDialog {

	private static final long serialVersionUID = 4951390292183103850L;

	JScrollPane ScrollCompare;
	JPanel ForCompare = new JPanel();
	static JTextArea OriginalText;
	static JTextArea EditedText;
	JPanel ForButton;
	JButton EditOk;
	JButton EditCancel;
	
	
	EditConfirm(JFrame frame) {
		super(frame);
		
		// Zero rows with two columns puts the two panes side by side and adds rows as needed.
		ForCompare.setLayout(new GridLayout(0,2));
		OriginalText = new JTextArea();
		EditedText = new JTextArea();
		OriginalText.setBorder(new TitledBorder(new LineBorder(Color.black, 1), "원본 JSON"));
		EditedText.setBorder(new TitledBorder(new LineBorder(Color.black, 1), "수정 JSON"));
		
		ForCompare.add(OriginalText);
		ForCompare.add(EditedText);
		
		ScrollCompare = new JScrollPane(ForCompare);
		
		ForButton = new JPanel();
		EditOk = new JButton("수정");
		EditCancel = new JButton("취소");
		
		ForButton.add(EditOk);
		ForButton.add(EditCancel);
		
		getContentPane().setLayout(new BorderLayout(30, 20));
		
		getContentPane().setVisible(true);
		
		getContentPane().add(ScrollCompare, BorderLayout.CENTER);
		getContentPane().add(ForButton, BorderLayout.SOUTH);
		
		setSize(500,600);
		
		EditOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				FileExplorer exp = new FileExplorer();
				// The dialog is disposed only after FileSave returns, which happens whether the
				// save worked, failed with a caught error or was cancelled in the chooser.
				exp.FileSave();
				EditConfirm.this.dispose();
			}
		});
		
		EditCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.out.println("수정 다이얼로그 종료");
				EditConfirm.this.dispose();
			}
		});
	}

}
