package Work;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: clicks the program's own buttons and answers its modal dialogs from the test thread.
 */
final class Dialogs {

	private Dialogs() {}

	/**
	 * Depth-first, root before children, so the first match is the outermost.
	 */
	static <T> List<T> all(Component root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if(type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if(root instanceof Container) {
			for(Component child : ((Container) root).getComponents()) {
				found.addAll(all(child, type));
			}
		}
		return found;
	}

	static JButton button(Container root, String text) {
		for(JButton button : all(root, JButton.class)) {
			if(text.equals(button.getText())) {
				return button;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/**
	 * Clicks later on the event thread, as a click may open a modal dialog, and waits for its
	 * handler to return after the given answers ran.
	 */
	static void click(Container root, String text, Answer... answers) throws Exception {
		JButton button = button(root, text);
		CountDownLatch done = new CountDownLatch(1);
		// invokeLater, not invokeAndWait, because a click that opens a modal dialog does not
		// return until the dialog closes; meanwhile the answers below run on the test thread.
		SwingUtilities.invokeLater(() -> {
			button.doClick();
			done.countDown();
		});
		for(Answer answer : answers) {
			answer.run();
		}
		// Bounded so a dialog nobody answers fails the test instead of hanging it.
		if(!done.await(20, TimeUnit.SECONDS)) {
			throw new AssertionError("click on " + text + " did not return");
		}
	}

	interface Answer {
		void run() throws Exception;
	}

	/** Waits for a showing dialog that is or holds a component of the type. */
	static <T> T await(Class<T> type) throws InterruptedException {
		// Polls for up to 400 × 50 ms = 20 s.
		for(int i = 0; i < 400; i++) {
			for(Window window : Window.getWindows()) {
				// Only showing dialogs count, so the main frame and disposed dialogs are skipped.
				List<T> found = window instanceof JDialog && window.isShowing() ? all(window, type) : new ArrayList<>();
				if(!found.isEmpty()) {
					return found.get(0);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog with " + type.getSimpleName());
	}

	/** Answers a file chooser: selects and approves the file, or cancels when it is null. */
	static Answer choose(File file) {
		return () -> {
			JFileChooser chooser = await(JFileChooser.class);
			// Chooser state is changed on the event thread; approving or cancelling closes it and
			// lets the opening handler go on.
			SwingUtilities.invokeAndWait(() -> {
				if(file == null) {
					chooser.cancelSelection();
				} else {
					chooser.setSelectedFile(file);
					chooser.approveSelection();
				}
			});
		};
	}

	/** Reads a message dialog's title and message into read, then closes it. */
	static Answer message(List<String> read) {
		return () -> {
			JOptionPane pane = await(JOptionPane.class);
			JDialog dialog = (JDialog) SwingUtilities.getWindowAncestor(pane);
			read.add(dialog.getTitle());
			read.add(String.valueOf(pane.getMessage()));
			// Disposing ends the modal wait so the click handler can return.
			SwingUtilities.invokeAndWait(dialog::dispose);
		};
	}
}
