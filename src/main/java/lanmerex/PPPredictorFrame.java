/*
 * Lets the user build a chain of monomer codes from the library file, predict its fragment masses
 * and match them against a spectrum. A double click appends a code from the shown library rows to
 * Mono, and Delete Last Block removes from its end. Predict builds a new PP from Mono, keeps it in
 * Poly and lists each predicted Fragment in model2. Compare to Spectrum needs that Poly: it hands
 * the chosen file and MSMSSpectrum to PPFrame.ReadSpectrum, picks and matches peaks with
 * PPSpectraAnalysis and passes the result to DrawGraph.
 */
package lanmerex;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

/*
 * This is the frame with which calculations and comparisons take place
 */
public class PPPredictorFrame extends JFrame {


	private JPanel contentPane;
	private JList list;
	private JScrollPane scroll;
	private JScrollPane scroll2;
	private JLabel MonomerBlocks;
	private JButton btnUpdate;
	private JCheckBox chckbxIncludeSodiumIons;
	private JList list_Results;
	private JLabel lblError;
	private JList list_result;
	DefaultListModel model = new DefaultListModel();
	/**
	 * Predicted fragment names; cleared and refilled on each Predict.
	 */
	DefaultListModel model2 = new DefaultListModel();
	
	private ArrayList<String> Lines = new ArrayList<String>();
	private static String Directory = System.getProperty("user.dir")+File.separator+"MonomerLibrary.txt";
	private static File Lib = new File(Directory);
	/**
	 * Codes of the chain in the order chosen; a code may appear more than once.
	 */
	private ArrayList<String> Mono = new ArrayList<String>();
	private JLabel lblMonomerBlocks;
	private JButton btnDelete;
	
	private JLabel lblPolymerName;
	private JButton btnPredict;
	private JButton btnCompareToSpectrum;
	
	/**
	 * Null until the first Predict; Compare to Spectrum refuses to run without it.
	 */
	private PP Poly;
	/**
	 * The same list object is handed to PPFrame.ReadSpectrum on every comparison.
	 */
	private ArrayList<Data> MSMSSpectrum = new ArrayList<Data>();
	private ArrayList<Data> Peaks;
	private JFileChooser chooser = new JFileChooser();
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					PPPredictorFrame frame = new PPPredictorFrame();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public PPPredictorFrame() {
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 573, 640);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		MonomerLibrary.CreateLib();
		
		lblMonomerBlocks = new JLabel("Monomer Blocks:");
		lblMonomerBlocks.setBounds(20, 11, 120, 23);
		contentPane.add(lblMonomerBlocks);
		
		MonomerBlocks = new JLabel(" ");
		MonomerBlocks.setBounds(140, 11, 390, 23);
		contentPane.add(MonomerBlocks);
		
		/*
		 * The library rows, under the header row "Code  mass"; list row k shows Lines index k-1
		 */
		list = new JList(model);
		LoadLib();
		list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				// Single clicks only select; i > 0 keeps the header row from being added.
				int i = list.getSelectedIndex();
				if (me.getClickCount() == 2 && i > 0) {
					// The chain keeps its order and may repeat a block, so each double click
					// appends the code.
					Mono.add(Character.toString(Lines.get(i-1).charAt(0)));
					ShowMono();
				}
			}
		});
		scroll = new JScrollPane(list, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroll.setBounds(20, 40, 511, 135);
		contentPane.add(scroll);
		
		btnDelete = new JButton("Delete Last Block");
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (!Mono.isEmpty()) {
					Mono.remove(Mono.size()-1);
					ShowMono();
				}
			}
		});
		btnDelete.setBounds(20, 185, 175, 23);
		contentPane.add(btnDelete);
		
		btnUpdate = new JButton("Update Monomer List");
		btnUpdate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Re-reads the file so codes written to it since the window opened show up; Mono
				// and Poly are left as they are.
				LoadLib();
			}
		});
		btnUpdate.setBounds(339, 185, 192, 23);
		contentPane.add(btnUpdate);
		
		chckbxIncludeSodiumIons = new JCheckBox("Include Sodium Ions", false);
		chckbxIncludeSodiumIons.setBounds(20, 215, 195, 23);
		contentPane.add(chckbxIncludeSodiumIons);
		
		btnPredict = new JButton("Predict");
		btnPredict.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (Mono.isEmpty()) {
					lblError.setText("No Monomer is selected. Select Monomers by double clicking on them");
					return;
				}
				lblError.setText(" ");
				MonomerLibrary.ReadLib();
				// A fresh PP is built on every click, so blocks added or deleted since the last
				// Predict take effect only now.
				Poly = new PP(Mono.size());
				for (String m : Mono) {
					Poly.addMono(m);
				}
				// The checkbox is read only here; ticking it later changes nothing until the next
				// Predict, and Compare uses the flag Poly got then.
				Poly.setSodium(chckbxIncludeSodiumIons.isSelected());
				lblPolymerName.setText(Poly.Name());
				model2.clear();
				for (Fragment f : new PPPredictor(Poly).predict()) {
					model2.addElement(f.Fragmentname());
				}
			}
		});
		btnPredict.setBounds(221, 215, 100, 23);
		contentPane.add(btnPredict);
		
		btnCompareToSpectrum = new JButton("Compare to Spectrum");
		btnCompareToSpectrum.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (Poly == null) {
					lblError.setText("Nothing is predicted yet! Predict the fragments of a polymer first");
					return;
				}
				// Cancelling the dialog leaves the spectrum, Poly and the results untouched.
				if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
					return;
				}
				PPFrame.ReadSpectrum(chooser.getSelectedFile(), MSMSSpectrum);
				// 1 Da is the default fragment tolerance of the sequencing window; the maximum
				// intensity divided by 10 is the peak threshold.
				PPSpectraAnalysis SA = new PPSpectraAnalysis(MSMSSpectrum, Poly, 1, 10);
				// Peaks() keeps points in the first half by index at or above max/10 and in the
				// second half at or above max/20, e.g. 500 and 250 for a maximum of 5000, then
				// thins them; setPeaks must come before Fragments, which fills the list that
				// getPeaks returns.
				Peaks = SA.Peaks();
				SA.setPeaks(Peaks);
				SA.Fragments();
				// Only the matched peaks, each labelled like "b 3" by Fragments, are passed with
				// the full spectrum to DrawGraph.
				new DrawGraph(MSMSSpectrum, SA.getPeaks()).showGraph();
			}
		});
		btnCompareToSpectrum.setBounds(339, 215, 192, 23);
		contentPane.add(btnCompareToSpectrum);
		
		lblPolymerName = new JLabel(" ");
		lblPolymerName.setBounds(20, 245, 511, 23);
		contentPane.add(lblPolymerName);
		
		list_result = new JList(model2);
		scroll2 = new JScrollPane(list_result, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroll2.setBounds(20, 275, 511, 280);
		contentPane.add(scroll2);
		
		lblError = new JLabel("");
		lblError.setBounds(20, 565, 511, 23);
		contentPane.add(lblError);
		lblError.setForeground(Color.red);
	}
	
	/**
	 * Reads the library file into Lines, in the system charset as the other windows read and write
	 * it, and shows it, with tabs as spaces, under the header row.
	 */
	private void LoadLib() {
		// Cleared first so an update does not append the file's lines a second time.
		Lines.clear();
		try {
			// Throws IOException when the file is missing or unreadable; Lines then stays empty
			// and the list shows only the header.
			Lines.addAll(Files.readAllLines(Lib.toPath(), Charset.defaultCharset()));
		} catch (IOException e) {
			e.printStackTrace();
		}
		model.clear();
		model.addElement("Code  mass");
		for (String l : Lines) {
			model.addElement(l.replace("\t", "        "));
		}
	}
	
	/**
	 * Shows the chain so far, one code after the other.
	 */
	private void ShowMono() {
		// Starts with a space and follows each code with one, so A, B, A shows as " A B A ".
		String MB = " ";
		for (String l : Mono) {
			MB = MB + l + " ";
		}
		MonomerBlocks.setText(MB);
	}
}
