/*
 * Builds chains in the fragment predictor by double-clicking library rows, then checks the
 * predicted b and y list and its sodium variant, the messages for missing input, and how peaks are
 * named when the prediction is compared with a generated spectrum.
 */
package lanmerex;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Before;
import org.junit.Test;

public class PPPredictorFrameTest extends GuiTest {
	private PPPredictorFrame frame;

	@Before
	public void open() throws Exception {
		frame = edt(() -> new PPPredictorFrame());
		edt(() -> frame.setVisible(true));
	}

	/** Double-clicks the library rows of A, B and A, in that order. */
	private void chooseABA() throws Exception {
		JList library = get(frame, "list");
		// Double-clicking row 1 a second time appends A again, which gives the label A B A.
		for (int row : new int[] { 1, 2, 1 }) doubleClick(library, row);
	}

	@Test
	public void predictListsTheLadderOfTheChosenChain() throws Exception {
		chooseABA();
		assertEquals(" A B A ", ((JLabel) get(frame, "MonomerBlocks")).getText());
		click(button(frame, "Predict"));
		// The same model is read again after the second Predict, so the test expects it to be
		// refilled in place.
		DefaultListModel fragments = frame.model2;
		assertEquals("ABA", ((JLabel) get(frame, "lblPolymerName")).getText());
		assertEquals(12, fragments.size());
		// b 1 is 57.045273 + 290.093645; y 2 is -24.97144 + 290.093645 + 332.140595.
		assertEquals("b 1 Masse: 347.1389", fragments.get(0));
		assertEquals("y 2 Masse: 597.2628", fragments.get(7));

		JCheckBox sodium = get(frame, "chckbxIncludeSodiumIons");
		edt(() -> sodium.setSelected(true));
		click(button(frame, "Delete Last Block"));
		click(button(frame, "Predict"));
		// Sodium for a proton adds 21.981945.
		assertEquals(8, fragments.size());
		assertEquals("b 1 Masse: 369.1209", fragments.get(0));
	}

	@Test
	public void predictAndCompareNeedTheirInputFirst() throws Exception {
		click(button(frame, "Compare to Spectrum"));
		assertEquals("Nothing is predicted yet! Predict the fragments of a polymer first",
				((JLabel) get(frame, "lblError")).getText());
		click(button(frame, "Predict"));
		assertEquals("No Monomer is selected. Select Monomers by double clicking on them",
				((JLabel) get(frame, "lblError")).getText());
		// A Predict that fails leaves the fragment list empty.
		assertEquals(0, frame.model2.size());
	}

	@Test
	public void compareNamesThePeaksOfTheChainInItsSpectrum() throws Exception {
		chooseABA();
		click(button(frame, "Predict"));
		clickLater(button(frame, "Compare to Spectrum"));
		// The spectrum is built from the same A, B, A chain, so all six ladder peaks are expected
		// to be named.
		choose(spectrum(A, B, A));
		DrawGraph plot = waitFor(() -> showing(DrawGraph.class, g -> true));
		assertEquals(new HashSet<String>(Arrays.asList(" b 1", " b 2", " b 3", " y 1", " y 2", " y 3")),
				new HashSet<String>(get(plot, "PeakName")));
	}
}
