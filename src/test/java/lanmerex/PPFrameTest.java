/*
 * Opens the sequencing window with a generated A-B-A spectrum and checks how the spectrum is read,
 * how peaks are picked and plotted, the Calculate search and its error messages, the result file
 * and the plot of a chosen result. Before each test, open builds the window and loads the spectrum
 * through the file chooser.
 */
package lanmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class PPFrameTest extends GuiTest {
	private PPFrame window;
	private JFrame frame;
	private File spectrum;

	@Before
	public void open() throws Exception {
		// The chain gives a parent mass of 75.055838 + 2 × 290.093645 + 332.140595 = 987.3837, b
		// ions at 347.1389, 679.2795 and 969.3732, and y ions at 265.1222, 597.2628 and 887.3564.
		spectrum = spectrum(A, B, A);
		window = edt(() -> new PPFrame());
		frame = get(window, "frame");
		edt(() -> frame.setVisible(true));
		// clickLater is needed because the click handler blocks in the file chooser, so choose
		// answers it from this thread.
		clickLater(button(frame, "Select MS/MS-Spectrum"));
		choose(spectrum);
	}

	/** Double-clicks A and B in the library (choosing them, or dropping them again) and sets length 3. */
	private void chooseBlocks() throws Exception {
		JList library = get(window, "list");
		doubleClick(library, 1);
		doubleClick(library, 2);
		text("textField_Length", "3");
	}

	private void text(String field, String text) throws Exception {
		JTextField f = get(window, field);
		edt(() -> f.setText(text));
	}

	private String error() throws Exception {
		return ((JLabel) get(window, "lblError")).getText();
	}

	/** Paints the plot at 800 x 650, moved by d as its frame moves it. */
	private static BufferedImage paint(DrawGraph plot, int d) throws Exception {
		// The image is 50 pixels larger each way than the plot, so a paint shifted by 50 still
		// fits inside it.
		BufferedImage image = new BufferedImage(850, 700, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.translate(d, d);
		edt(() -> {
			plot.setSize(800, 650);
			plot.paint(g);
		});
		return image;
	}

	@Test
	public void selectSpectrumReadsItsPointsAndTheParentMassFromItsName() throws Exception {
		// The seven points are the 100.0 point and the six ladder masses; the ten header lines are
		// not counted.
		assertEquals(7, ((List<?>) get(window, "MSMSSpectrum")).size());
		assertEquals("987.3837", ((JTextField) get(window, "textField_MainIonMass")).getText());

		PPFrame fresh = edt(() -> new PPFrame());
		JFrame other = get(fresh, "frame");
		edt(() -> other.setVisible(true));
		clickLater(button(other, "Select MS/MS-Spectrum"));
		// Cancelling the chooser must leave the parent mass field empty.
		choose(null);
		assertEquals("", ((JTextField) get(fresh, "textField_MainIonMass")).getText());
	}

	@Test
	public void showPeaksPicksTheFragmentPeaksAndPlotsThem() throws Exception {
		click(button(frame, "Show Peaks"));
		List<Double> found = new ArrayList<Double>();
		for (Data d : this.<List<Data>>get(window, "Peaks")) found.add(d.getMass());
		assertEquals(Arrays.asList(100.0, 265.1222, 347.1389, 597.2628, 679.2795, 887.3564, 969.3732), found);
		DrawGraph plot = waitFor(() -> showing(DrawGraph.class, g -> true));
		// Each pixel painted with a 50 pixel shift must equal the one painted without it, so the
		// plot draws only relative to its own origin.
		BufferedImage at0 = paint(plot, 0), moved = paint(plot, 50);
		for (int x = 0; x < 800; x++) {
			for (int y = 0; y < 650; y++) assertEquals(at0.getRGB(x, y), moved.getRGB(x + 50, y + 50));
		}
	}

	/** A lighter neighbour over 60% of the highest point is its isotope top; the plot scales to the highest point. */
	@Test
	public void peaksTakeTheIsotopeTopAndThePlotScalesToTheHighestPoint() throws Exception {
		ArrayList<Data> isotopes = new ArrayList<Data>(Arrays.asList(new Data(100, 10), new Data(200, 700), new Data(201, 1000), new Data(300, 10)));
		// 700 is above 600, which is 60% of the highest point 1000, so the peak at 200 is taken
		// rather than the one at 201.
		assertEquals(200, new Analyze(isotopes).MaxPeak().getMass(), 0);
		DrawGraph plot = new DrawGraph(isotopes);
		// The highest point, 1000, is scaled to 100.
		assertEquals(100, Collections.max(this.<List<Double>>get(plot, "Intensety")), 0);
		paint(plot, 0); // a plot without peaks paints too
	}

	@Test
	public void calculatePutsTheChainOnTopAndReportsWhatIsMissing() throws Exception {
		chooseBlocks();
		click(button(frame, "Calculate"));
		DefaultListModel results = get(window, "model2");
		assertEquals(3, results.size());
		assertEquals("Sequence: Gly-ABA; Mass: 987.3837; Fragments found: 6", results.get(0));

		// No chain of three chosen blocks reaches 500, so the results become the single no match
		// line.
		text("textField_MainIonMass", "500");
		click(button(frame, "Calculate"));
		assertEquals(Arrays.asList("no match"), Arrays.asList(results.toArray()));

		text("textField_Length", "");
		click(button(frame, "Calculate"));
		assertEquals("Length is empty! Define the length of your Polymer", error());

		// The second double-click on each block drops it again, so the length is set but no
		// monomer is chosen.
		chooseBlocks();
		click(button(frame, "Calculate"));
		assertEquals("No Monomer is selected. Select Monomers by double clicking on them", error());
	}

	@Test
	public void saveResultsWritesTheResultFileIntoTheChosenFolder() throws Exception {
		File out = new File(DIR, "results");
		out.mkdirs();
		File result = new File(out, "Result_" + spectrum.getName());
		result.delete();
		JCheckBox save = get(window, "chckbxSaveResults");
		edt(() -> save.setSelected(true));
		chooseBlocks();
		clickLater(button(frame, "Calculate"));
		// Cancelling the folder chooser still leaves the three results listed.
		choose(null);
		assertEquals(3, ((DefaultListModel) get(window, "model2")).size());
		clickLater(button(frame, "Calculate"));
		choose(out);
		// The file is named Result_ plus the spectrum's name, here Result_chain_987.3837.txt.
		List<String> lines = Files.readAllLines(result.toPath());
		assertEquals(6, lines.size());
		assertEquals("Amino acids:  Length: 3", lines.get(0));
		assertEquals("Parent mass (Tol. 0.25) 987.3837", lines.get(1));
		assertTrue(lines.get(2).startsWith("Fragment mass (Tol. 1) :100.0, 265.1222, "));
		assertEquals("Sequence: Gly-ABA; Mass: 987.3837; Fragments found: 6; Fragments found: b 1; b 2; b 3; y 1; y 2; y 3; ", lines.get(5));
	}

	@Test
	public void doubleClickingAResultPlotsItsPeaksNamedByFragment() throws Exception {
		chooseBlocks();
		click(button(frame, "Calculate"));
		// Row 0 is the chain put on top, Gly-ABA, and its six matched fragments name the plotted
		// peaks.
		doubleClick(get(window, "list_Results"), 0);
		DrawGraph plot = waitFor(() -> showing(DrawGraph.class, g -> true));
		assertEquals(new HashSet<String>(Arrays.asList(" b 1", " b 2", " b 3", " y 1", " y 2", " y 3")),
				new HashSet<String>(get(plot, "PeakName")));
	}
}
