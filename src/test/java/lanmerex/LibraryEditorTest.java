/*
 * Runs the same add, refuse, warn and remove sequence against both library editors, and checks
 * each step line by line against the tab-separated file the editor keeps in the working directory.
 */
package lanmerex;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.Test;

/**
 * The monomer library editor and the end-modification editor share one behaviour on their own
 * files in the working directory.
 */
public class LibraryEditorTest extends GuiTest {

	@Test
	public void monomerLibraryEditorAddsRefusesWarnsAndRemoves() throws Exception {
		edits(() -> new PPInput(), "MonomerLibrary.txt");
	}

	@Test
	public void endModificationEditorAddsRefusesWarnsAndRemoves() throws Exception {
		edits(() -> new PPInputEndmodification(), "EndModificationLibrary.txt");
	}

	private void edits(Callable<JFrame> open, String name) throws Exception {
		File lib = new File(DIR, name);
		// Deleting the file first means the editor starts from whatever it writes on opening,
		// which read then captures as the baseline lines.
		lib.delete();
		JFrame editor = edt(open);
		List<String> lines = read(lib);

		assertEquals("", add(editor, "X", "100.5", "end group"));
		lines.add("X\t100.5\tend group");
		assertEquals(lines, read(lib));

		// Each of these four refused entries must leave the file unchanged, as the check after
		// them confirms.
		assertEquals("Error: Letter is already taken", add(editor, "X", "7", null));
		assertEquals("Error: OLC is more than one letter", add(editor, "YZ", "7", null));
		assertEquals("Error: No Valid Mass", add(editor, "Y", "abc", null));
		assertEquals("Error: Monomer is not complete", add(editor, "", "7", null));
		assertEquals(lines, read(lib));

		// The comment field is not set here, so the text left from the earlier add carries over
		// into the new line, and a warning still adds the monomer.
		assertEquals("Warning: Same Mass as in X", add(editor, "Y", "100.5", null));
		lines.add("Y\t100.5\tend group");
		assertEquals(lines, read(lib));

		JList list = get(editor, "list");
		// The list shows one row above the file's lines, so file index i is list row i + 1, as the
		// size check below also expects.
		int row = lines.indexOf("X\t100.5\tend group") + 1;
		edt(() -> list.setSelectedIndex(row));
		click(get(editor, "btnRemoveMonomer"));
		lines.remove(row - 1);
		assertEquals(lines, read(lib));
		ListModel shown = list.getModel();
		assertEquals(lines.size() + 1, shown.getSize());
		// The list separates the fields with spaces where the file holds tabs.
		assertEquals("Y        100.5        end group", shown.getElementAt(shown.getSize() - 1));
	}

	/** Fills the fields (the comment only when given), clicks Add and returns the message. */
	private static String add(JFrame editor, String letter, String mass, String comment) throws Exception {
		edt(() -> {
			((JTextField) get(editor, "textField_oneLetter")).setText(letter);
			((JTextField) get(editor, "textField_Mass")).setText(mass);
			if (comment != null) ((JTextField) get(editor, "textField_comment")).setText(comment);
			return null;
		});
		click(get(editor, "btnAddMonomer"));
		return ((JLabel) get(editor, "lblError")).getText();
	}

	/**
	 * A file that does not exist reads as an empty list.
	 */
	private static List<String> read(File lib) throws Exception {
		return lib.exists() ? Files.readAllLines(lib.toPath()) : new ArrayList<String>();
	}
}
