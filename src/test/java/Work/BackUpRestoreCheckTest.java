/*
 * Drives the backup restore window end to end through its real buttons, file choosers and message
 * dialogs, with Dialogs answering each modal window from the test thread. Each test gets a fresh
 * window built on the event thread and disposed after it, plus a temporary folder for its input
 * files and archives. The tests read results from static fields of the window class. They cover
 * loading plain, JSON and zip files, dropping files, comparing and restoring an edit, saving it as
 * a hashed zip, and the error messages.
 */
package Work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BackUpRestoreCheckTest {

	/**
	 * Expected pretty form of {"k":"v"}: two-space indent and \n inside the JSON, while the window
	 * joins the JSON to surrounding text with \r\n.
	 */
	static final String PRETTY = "{\n  \"k\": \"v\"\n}";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	BackUpRestoreCheck window;

	@Before
	public void open() throws Exception {
		// Building and disposing through invokeAndWait makes sure the window is shown before a
		// test clicks and gone before the next test starts.
		SwingUtilities.invokeAndWait(() -> window = new BackUpRestoreCheck());
	}

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(window::dispose);
	}

	File file(String name, String text) throws Exception {
		File file = tmp.newFile(name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/**
	 * Archive with one entry, data.json, holding compact JSON; loading it must unpack the entry
	 * into a backup folder beside the archive.
	 */
	File backupZip() throws Exception {
		File archive = tmp.newFile("backup.zip");
		try(ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
			out.putNextEntry(new ZipEntry("data.json"));
			out.write("{\"k\":\"v\"}".getBytes(StandardCharsets.UTF_8));
		}
		return archive;
	}

	/**
	 * Clicks the load button and answers its file chooser with file, cancelling when file is null;
	 * only the first extra answer runs, for a message that follows the chooser.
	 */
	void load(File file, Dialogs.Answer... then) throws Exception {
		Dialogs.click(window, "파일 확인", Dialogs.choose(file), then.length > 0 ? then[0] : () -> {});
	}

	String text() {
		return BackUpRestoreCheck.ResultArea.getText();
	}

	String label() {
		return BackUpRestoreCheck.labelForText.getText();
	}

	@Test
	public void startsWithItsButtons() {
		assertEquals("Back Up Restore Check", window.getTitle());
		assertTrue(window.isShowing());
		for(String text : new String[] {"파일 확인", "파일 수정", "원래대로 되돌리기"}) {
			assertTrue(Dialogs.button(window, text).isShowing());
		}
	}

	@Test
	public void loadsPlainFileWithJsonPrettyPrinted() throws Exception {
		File file = file("backup.txt", "head\n{\"k\":\"v\"}\ntail\n");
		load(file);
		// Head, the pretty JSON and tail are joined by \r\n, and the newline after tail is
		// dropped.
		assertEquals("head\r\n" + PRETTY + "\r\ntail", text());
		assertEquals(file.getPath(), label());
	}

	@Test
	public void cancelledOpenChangesNothing() throws Exception {
		File file = file("backup.json", "{\"k\":\"v\"}");
		load(file);
		load(null);
		assertEquals(PRETTY, text());
		assertEquals(file.getPath(), label());
	}

	@Test
	public void dropLoadsFirstFile() throws Exception {
		List<File> files = Arrays.asList(file("first.json", "{\"k\":\"v\"}"), file("second.json", "[2]"));
		// Offers only the file-list flavor with two files, so the check shows the drop handler
		// takes the first file of the list.
		Transferable dropped = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] {DataFlavor.javaFileListFlavor};
			}

			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.javaFileListFlavor.equals(flavor);
			}

			public Object getTransferData(DataFlavor flavor) {
				return files;
			}
		};
		DropTarget target = BackUpRestoreCheck.ResultArea.getDropTarget();
		// Overriding getTransferable feeds the fake list straight to the text area's drop handler,
		// run on the event thread.
		SwingUtilities.invokeAndWait(() -> target.drop(new DropTargetDropEvent(target.getDropTargetContext(), new Point(),
				DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
			private static final long serialVersionUID = 1L;

			public Transferable getTransferable() {
				return dropped;
			}
		}));
		assertEquals(PRETTY, text());
		assertEquals(files.get(0).getPath(), label());
	}

	@Test
	public void compareDialogShowsOriginalAndEditAndCancelKeepsEdit() throws Exception {
		load(file("backup.json", "{\"k\":\"v\"}"));
		SwingUtilities.invokeAndWait(() -> BackUpRestoreCheck.ResultArea.setText("edited"));
		Dialogs.click(window, "파일 수정");
		EditConfirm dialog = Dialogs.await(EditConfirm.class);
		assertEquals("원본 JSON", ((TitledBorder) EditConfirm.OriginalText.getBorder()).getTitle());
		assertEquals("수정 JSON", ((TitledBorder) EditConfirm.EditedText.getBorder()).getTitle());
		assertTrue(EditConfirm.OriginalText.getX() < EditConfirm.EditedText.getX());
		assertEquals(PRETTY, EditConfirm.OriginalText.getText());
		assertEquals("edited", EditConfirm.EditedText.getText());
		// Cancel closes the dialog and leaves the edited text in the main window as it was.
		Dialogs.click(dialog, "취소");
		assertFalse(dialog.isShowing());
		assertEquals("edited", text());
	}

	@Test
	public void restorePutsLoadedTextBack() throws Exception {
		load(file("backup.json", "{\"k\":\"v\"}"));
		SwingUtilities.invokeAndWait(() -> BackUpRestoreCheck.ResultArea.setText("edited"));
		Dialogs.click(window, "원래대로 되돌리기");
		assertEquals(PRETTY, text());
	}

	@Test
	public void loadsZipUnpackedBesideIt() throws Exception {
		load(backupZip());
		// backup.zip unpacks into a folder named backup in the same directory, and the label shows
		// the unpacked file rather than the archive.
		File unpacked = new File(tmp.getRoot(), "backup/data.json");
		assertTrue(unpacked.isFile());
		assertEquals(PRETTY, text());
		assertEquals(unpacked.getPath(), label());
	}

	@Test
	public void confirmedEditIsZippedHashedAndWindowCleared() throws Exception {
		File saved = new File(tmp.getRoot(), "saved");
		List<String> message = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> BackUpRestoreCheck.ResultArea.setText("unsaved"));
		Dialogs.click(window, "파일 수정");
		// With nothing loaded, the chooser still opens, but the save ends in a failure message and
		// the edit stays.
		Dialogs.click(Dialogs.await(EditConfirm.class), "수정", Dialogs.choose(saved), Dialogs.message(message));
		assertEquals("저장 실패", message.get(0));
		assertEquals("unsaved", text());

		message.clear();
		load(backupZip());
		SwingUtilities.invokeAndWait(() -> BackUpRestoreCheck.ResultArea.setText("{\"k\":\"w\"}"));
		Dialogs.click(window, "파일 수정");
		// Saving after a zip load writes saved.zip, holding the edited text under the loaded
		// entry's name, data.json.
		Dialogs.click(Dialogs.await(EditConfirm.class), "수정", Dialogs.choose(saved), Dialogs.message(message));

		File archive = new File(saved.getPath() + ".zip");
		try(ZipFile zip = new ZipFile(archive)) {
			ZipEntry entry = Collections.list(zip.entries()).get(0);
			assertEquals(1, zip.size());
			assertEquals("data.json", entry.getName());
			byte[] content = new byte[(int) entry.getSize()];
			new DataInputStream(zip.getInputStream(entry)).readFully(content);
			assertEquals("{\"k\":\"w\"}", new String(content, StandardCharsets.UTF_8));
		}
		byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(archive.toPath()));
		// %040x on the unsigned digest gives the same 40 lowercase hex digits as DigestSha1,
		// leading zeros kept; length is the archive size in bytes.
		assertEquals(Arrays.asList("SHA1 암호화 및 파일 길이",
				"sha1=" + String.format("%040x", new BigInteger(1, sha1)) + "\r\nlength=" + archive.length()), message);
		// A confirmed save clears both the text area and the path label.
		assertEquals("", text());
		assertEquals("", label());
	}

	@Test
	public void unreadableFilesAreReported() throws Exception {
		List<String> message = new ArrayList<>();
		// Text without JSON is still shown as it was read, after a notice.
		load(file("notes.txt", "no json here"), Dialogs.message(message));
		assertEquals(Arrays.asList("알림", "불러온 파일에 JSON 형식이 없습니다."), message);
		assertEquals("no json here", text());

		message.clear();
		// A file that does not exist is reported under its own title.
		load(new File(tmp.getRoot(), "missing.json"), Dialogs.message(message));
		assertEquals("두번째 예외", message.get(0));
	}

	@Test
	public void outermostValidJsonIsSelected() throws Exception {
		FileToJson reader = new FileToJson("");
		// The outermost valid JSON is pretty printed, and text after it follows a \r\n; in the
		// second case the leading x comes first, then \r\n.
		assertEquals("{\n  \"a\": [\n    1\n  ]\n}\r\ntail", reader.getJSON("{\"a\":[1]}tail"));
		assertEquals("x\r\n[\n  {\n    \"a\": 1\n  },\n  {}\n]", reader.getJSON("x[{\"a\":1},{}]"));
		// When the given span is not valid JSON, the input string comes back unchanged.
		assertEquals("x{bad]y", JSONUtils.getJSONResult(1, 6, "x{bad]y", 7));
	}
}
