package lanmerex;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

/**
 * Window that takes the search parameters, loads a spectrum and the monomer library, runs the
 * candidate search, and lists, saves and plots the results.
 */
public class PPFrame {

	private JFrame frame;
	private JTextField textField_Length;
	private JTextField textField_MainIonMass;
	private JTextField textField_MainError;
	private JCheckBox chckbxSaveResults;
	private JTextField textField_ErrorFM;
	private JList list;
	private JScrollPane scroll;
	private JScrollPane scroll2;
	private JLabel MonomerBlocks;
	private JButton btnUpdate;
	private JList list_Results;
	private JLabel lblError;
	
	
	private final DefaultListModel model2 = new DefaultListModel();
	
	private final DefaultListModel model = new DefaultListModel();
	
	
	
	
	/**
	 * The library is expected in the working directory, joined with the system separator.
	 */
	private static String Directory = System.getProperty("user.dir") + File.separator+"MonomerLibrary.txt";
	private static File Lib =  new File(Directory);
	
	private List<Double> FM = new ArrayList<Double>();
	private JFileChooser chooser = new JFileChooser();
	private ArrayList<Data> MSMSSpectrum = new ArrayList<Data>();
	private ArrayList<Data> Peaks = new ArrayList<Data>();
	private ArrayList<PP> PolyLibr;
	private ArrayList<String> Mono = new ArrayList<String>();
	/**
	 * The threshold left by the last peak search. It is passed on when a result is plotted.
	 */
	private int TH = 0;
	private String Inputname;
	private JCheckBox chckbxIncludeSodiumIons;
	private ArrayList<String> Lines = new ArrayList<String>();
	

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
										// Opens input dialog for polymer
					PPFrame window = new PPFrame();							// input parameters
					window.frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public PPFrame() {
		initialize();
	}
	
	/**
	 * Adds the given peak masses to FM without clearing it first. Runs on the event thread.
	 */
	public void FromPeakFinder(ArrayList<Data> FMPP, double mainMassPP) {

		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					frame.setVisible(true);
					for(Data d : FMPP){ 
						FM.add(d.getMass());
					}
				
					textField_MainIonMass.setText(Double.toString(mainMassPP));
					
					
					
					

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Reads a spectrum file into MSMSSpectrum, replacing what it held; the sequencing window and the
	 * fragment predictor read their spectra here.
	 */
	static void ReadSpectrum(File file2, ArrayList<Data> MSMSSpectrum) {
		MSMSSpectrum.clear();
		try (BufferedReader br = new BufferedReader(new FileReader(file2))) {// Importing Spectrum Textfile to read and to save it into an arraylist 
			// Data lines must hold the mass first and the intensity second. The intensity
			// is truncated to an int.
			for (int i = 0; i < 10; i++){							// skips the 10 header lines
				br.readLine();
			}
			
			for (String line; (line = br.readLine()) != null;) {
				line = line.replace("\t", " ");
				
				
				String[] parts = line.split(" ");						// Splits the read line at the delimiter to get separate parts 
				double Mass =  Double.parseDouble(parts[0]);	// of the line
				double Intens = Double.parseDouble(parts[1]);
				Data peak = new Data(Mass, (int) Intens);
				MSMSSpectrum.add(peak);
			
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame();
		frame.getContentPane().setLayout(null);
		frame.setBounds(100, 100, 573, 813);
		// Closing disposes only this frame and leaves the program running.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		// Runs before the library file is read further down. If that file is missing, the read
		// only prints the trace and the list stays empty.
		MonomerLibrary.CreateLib();									// to create the monomer library at the directory
		
		
		
		JButton btnSelectMsmsspectrum = new JButton("Select MS/MS-Spectrum");		// Button which opens a file explorer window to select a file containing the peaks
		btnSelectMsmsspectrum.setFont(new Font("Tahoma", Font.BOLD, 14));
		btnSelectMsmsspectrum.setBounds(19, 11, 234, 34);
		btnSelectMsmsspectrum.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				// Opens new dialog to select the spectrum file; cancelling it leaves everything as it was.
				if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) return;
				File file2 = chooser.getSelectedFile();
			
				ReadSpectrum(file2, MSMSSpectrum);
				
				// Takes the parent mass from the file name. Each number found overwrites the
				// field, so the last one wins: "sample_2_845.4.txt" gives 845.4.
				Inputname = file2.getName();
				final Pattern flpat = Pattern.compile("[-+]?\\d*\\.?\\d+([eE][-+]?\\d+)?");
				Matcher m = flpat.matcher(Inputname);
				while (m.find()) {
				  double d = Double.parseDouble(m.group());
				  
				  textField_MainIonMass.setText(d+"");
				}

			}
		});
		
		JButton btnFindFragmentPeaks = new JButton("Show Peaks");  // Starts the peak finding method and shows the found peaks
		
		btnFindFragmentPeaks.setBounds(276, 19, 210, 23);
		btnFindFragmentPeaks.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
				FM.clear();
				
				
				
				// Start of spectra analyzing module
				
					
					Analyze Ana = new Analyze(MSMSSpectrum);
					
					Peaks.clear();
					
					 int Length;
					// An empty length falls back to 10, so the search then wants more than 40
					// peaks.
					if(!textField_Length.getText().isEmpty()){
						String LengthString = textField_Length.getText();		// chain length input by user
						Length = Integer.parseInt(LengthString);
					}
					else Length = 10;
					
					int PN = Length*4;
					int i = 1;
					
					// Raises the threshold from 1 until more than PN peaks come back. It stops
					// after threshold 1001 has been tried, so TH is at most 1001.
					while(Peaks.size()<=PN){								// Push the threshold forward until the reference peak
						Peaks.clear();										// list contains more than four times the
						Peaks = Ana.Fragmentpeaks(i);						// polymer length
						TH = i;
						if(i>1000)	break;
						i++;
					}
					
					
					
					new DrawGraph(MSMSSpectrum, Peaks).showGraph();
					
					for(Data d : Peaks){ 
						FM.add(d.getMass());
					}
				
				
			}
		});
		
		JButton btnCalculate = new JButton("Calculate");
		btnCalculate.setBounds(458, 379, 89, 23);
		btnCalculate.setFont(new Font("Tahoma", Font.BOLD, 11));
		btnCalculate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				model2.clear();
				lblError.setText(" ");
				
				// Each failed check overwrites the label, so only the last message shows and the
				// spectrum message takes precedence. An empty length or spectrum stops the
				// calculation; no monomer gives "no match".
				if( textField_Length.getText().isEmpty()){
					lblError.setText("Length is empty! Define the length of your Polymer");					//checking for empty text fields
				}
				
				
				if( Mono.isEmpty()){
					lblError.setText("No Monomer is selected. Select Monomers by double clicking on them");		// checking for empty text fields
				
				}
				
				if(MSMSSpectrum.isEmpty()){
					lblError.setText("No Spectrum is selected! Select the MS/MS-Spectrumm of your Polymer");		// checking for empty text fields
				
				}
				if(textField_Length.getText().isEmpty() || MSMSSpectrum.isEmpty()) return;
				// read all parameter inputs from the user by the text fields and buttons
				
				
				String LengthString = textField_Length.getText();		// chain length input by user
				int Length = Integer.parseInt(LengthString);
				
				String mainMassString = textField_MainIonMass.getText();
				double mainMass = Double.parseDouble(mainMassString);	// main peak mass of MSMS
				
				String ErrorString = textField_MainError.getText();		// Mass tolerance of the parent mass
				double Error = Double.parseDouble(ErrorString);
				
				String ErrorFMString = textField_ErrorFM.getText();			// Max Mass Tolerance of comparison with fragment peaks in search for possible polymers
				double ErrorFM = Double.parseDouble(ErrorFMString);
				
				int PN = Length*4;
				
				
				// Begin of the spectra analysis program
				
				FM.clear();
				
				
				
				// Start of spectra analyzing module
				
					
					Analyze Ana = new Analyze(MSMSSpectrum);
					
					Peaks.clear();
					
					int i = 1;
					
					while(Peaks.size()<=PN){								// Push the threshold forward until the reference peak
						Peaks.clear();										// list contains more than four times the
						Peaks = Ana.Fragmentpeaks(i);						// polymer length
						TH = i;
						if(i>1000)	break;
						i++;
					}
					
				for(Data d : Peaks){ 
					FM.add(d.getMass());									// filling of main peak arraylist with module peak of final integrated peak finder
				}
				
				
				// Second part does the main peak analysis
				
				PPDirectAnalyzingScrambler DAS = new PPDirectAnalyzingScrambler(Length, Mono, mainMass, Error, chckbxIncludeSodiumIons.isSelected());		// Creates String of 1 letter code amino acid blocks in given length
					
				
				// The parent mass tolerance goes to the sequence generator and the fragment
				// tolerance to the scoring.
				PPFragmentMassAnalyzer Result  = new PPFragmentMassAnalyzer(DAS.getSequences(), ErrorFM, FM);								// Does the spectra analysis of new polymer library and comparing its fragment mass with main peaks
				ArrayList<PP> PolyLib = Result.analyzePP();
				 PolyLibr = PolyLib;
				  if(chckbxSaveResults.isSelected()) {										// saving possible polymers to txt file when required
					  JFileChooser chooser = new JFileChooser();
					  
					  chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					  
					  
				      // Cancelling the dialog saves nothing; the results are listed all the same.
				      if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
					      // The output file is "Result_" plus the spectrum file name, placed in the
					      // chosen directory.
					      String outputName = chooser.getSelectedFile().toString()+File.separator+"Result_"+Inputname;
					  
					      File output = new File(outputName);
					  
					  
						  try {
							
							  BufferedWriter writer = new BufferedWriter(new FileWriter(output));
							  writer.write("Amino acids: "+" Length: "+textField_Length.getText());
							  writer.newLine();
							  writer.write("Parent mass (Tol. "+textField_MainError.getText()+") "+textField_MainIonMass.getText());
							  writer.newLine();
							  writer.write("Fragment mass (Tol. "+textField_ErrorFM.getText()+") :"); 	// (fragment to main error)
							  // Every mass is followed by ", ", including the last.
							  for(double mass : FM) writer.write(Double.toString(mass)+", ");
							  writer.newLine();
						  
							  for(PP Pol : PolyLib){
								  writer.write(Pol.Sequence());
								  writer.write(Pol.getFragments());
								  writer.newLine();
							  }
						  
						      writer.close();
						  } catch (IOException e1) {
							  e1.printStackTrace();
						  }
					  
				      }
				  }

				
				
				// third and final part arranges the possible polymers in a sorted list
				
				if(PolyLib.size()!=0){
					
					
					
					System.out.println("Match");
					
					// Fills the display from the end of the sorted list, so display row i is
					// PolyLibr entry size-i-1.
					for(int j = PolyLib.size()-1; j >=0; j--){ 
						model2.addElement(PolyLib.get(j).Sequence());						// all possible polymer sequences are displayed for selection
					}
					
					
				}
				else{
					model2.addElement("no match"); 
					
				}
			}
		});
		frame.getContentPane().add(btnCalculate);
		
		JLabel lblAminoAcidsone = new JLabel("Select Monmomer Blocks: \r\n");
		
		lblAminoAcidsone.setBounds(20, 47, 169, 23);
		lblAminoAcidsone.setToolTipText("One Letter Code");
		frame.getContentPane().add(lblAminoAcidsone);
		
		
		try (BufferedReader br = new BufferedReader(new FileReader(Lib))) {// Importing the monomer library file to read and to save it into an arraylist 
			
			for (String line; (line = br.readLine()) != null;) {
				Lines.add(line);
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		list = new JList(model);
		// A header row sits at index 0, so list index i maps to Lines entry i-1.
		model.addElement("Code  mass");
		for(String l : Lines){
			l = l.replace("\t", "        ");
			model.addElement(l);
		}
		
		list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				MonomerLibrary.ReadLib();
				frame.revalidate();
				// The header row at index 0 holds no code.
				if (me.getClickCount() == 2 && list.getSelectedIndex() > 0) { 
					int i = list.getSelectedIndex();
					// The first character of a library line is the monomer code. A double click
					// toggles that code in Mono.
					char c = Lines.get(i-1).charAt(0);
					String MB = " ";
					if(Mono.contains(Character.toString(c))){
						Mono.remove(Character.toString(c));
						for(String l : Mono){
							MB = MB + l + " ";
						}
						MonomerBlocks.setText(MB);
					}
					else{
						
						Mono.add(Character.toString(c));
						for(String l : Mono){
							MB = MB + l + " ";
						}
						MonomerBlocks.setText(MB);
						frame.revalidate();
					}
				
				}
			}
		});
		scroll = new JScrollPane(list, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroll.setBounds(20, 74, 511, 135);
		frame.getContentPane().add(scroll);
		frame.revalidate();
		list_Results = new JList(model2);
		list_Results.setBounds(20, 443, 511, 303);
		frame.getContentPane().add(list_Results);
		scroll2 = new JScrollPane(list_Results, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroll2.setBounds(20, 420, 511, 303);
		frame.getContentPane().add(scroll2);
		frame.revalidate();
		
		list_Results.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		list_Results.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me2) {
				// An empty list or its "no match" row holds no polymer.
				if (me2.getClickCount() == 2 && list_Results.getSelectedIndex() >= 0 && !PolyLibr.isEmpty()) { 
					int i = list_Results.getSelectedIndex();
					
					String ErrorFMString = textField_ErrorFM.getText();			// Max Mass Tolerance of comparison with fragment peaks in search for possible polymers
					double ErrorFM = Double.parseDouble(ErrorFMString);
					
					// Undoes the reversed display order to find the clicked polymer.
					PPSpectraAnalysis SA = new PPSpectraAnalysis(MSMSSpectrum, PolyLibr.get(PolyLibr.size()-i-1), ErrorFM, TH);	
					// Reuses the peaks and threshold from the last search rather than searching
					// again.
					SA.setPeaks(Peaks);
					SA.Fragments();	
					
					new DrawGraph(MSMSSpectrum, SA.getPeaks()).showGraph();
				}
			}
		});
		
		
		
		textField_Length = new JTextField();
		textField_Length.setBounds(205, 285, 48, 20);
		frame.getContentPane().add(textField_Length);
		textField_Length.setColumns(10);
		
		JLabel lblLengthOfPeptide = new JLabel("Number of Monomer Blocks");
		lblLengthOfPeptide.setBounds(20, 288, 177, 14);
		frame.getContentPane().add(lblLengthOfPeptide);
		
		textField_MainIonMass = new JTextField();
		textField_MainIonMass.setBounds(205, 310, 88, 20);
		frame.getContentPane().add(textField_MainIonMass);
		textField_MainIonMass.setColumns(10);
		
		JLabel lblMainIonMass = new JLabel("Parent Mass");
		lblMainIonMass.setBounds(20, 313, 144, 14);
		frame.getContentPane().add(lblMainIonMass);
		
		textField_MainError = new JTextField();
		textField_MainError.setBounds(205, 335, 48, 20);
		// The default parent tolerance is 0.25 Da.
		textField_MainError.setText("0.25");
		frame.getContentPane().add(textField_MainError);
		textField_MainError.setColumns(10);
		
		JLabel lblErrorOfMain = new JLabel("Parent Mass Tolerance");
		lblErrorOfMain.setBounds(20, 338, 192, 14);
		frame.getContentPane().add(lblErrorOfMain);
		
		JLabel lblDa = new JLabel("Da");
		lblDa.setBounds(303, 313, 46, 14);
		frame.getContentPane().add(lblDa);
		
		JLabel lblDa_1 = new JLabel("Da");
		lblDa_1.setBounds(263, 338, 46, 14);
		frame.getContentPane().add(lblDa_1);
		
		JLabel lblResults = new JLabel("Results");
		lblResults.setBounds(20, 388, 46, 14);
		lblResults.setFont(new Font("Tahoma", Font.BOLD, 11));
		frame.getContentPane().add(lblResults);
		
		chckbxSaveResults = new JCheckBox("Save Results", false);
		chckbxSaveResults.setBounds(339, 379, 109, 23);
		frame.getContentPane().add(chckbxSaveResults);
		
		// Sodium is on by default. The setting goes to the sequence generator.
		chckbxIncludeSodiumIons = new JCheckBox("Include Sodium Ions", true);
		chckbxIncludeSodiumIons.setBounds(339, 349, 195, 23);
		frame.getContentPane().add(chckbxIncludeSodiumIons);
		
		textField_ErrorFM = new JTextField();
		textField_ErrorFM.setBounds(207, 360, 46, 20);
		// The default fragment tolerance is 1 Da.
		textField_ErrorFM.setText("1");
		frame.getContentPane().add(textField_ErrorFM);
		textField_ErrorFM.setColumns(10);
		
		JLabel lblMassTolMsms = new JLabel("Fragment Mass Tolerence");
		lblMassTolMsms.setBounds(20, 363, 192, 14);
		frame.getContentPane().add(lblMassTolMsms);
		
		JLabel label = new JLabel("Da");
		label.setBounds(263, 363, 46, 14);
		frame.getContentPane().add(label);
		
		JLabel lblMadeBy = new JLabel("made by Alex Example");
		lblMadeBy.setBounds(403, 750, 144, 14);
		frame.getContentPane().add(lblMadeBy);
		
		frame.getContentPane().add(btnSelectMsmsspectrum);
		frame.getContentPane().add(btnFindFragmentPeaks);
		
		JButton btnNewButton_Lib = new JButton("Edit Monomer Library");
		btnNewButton_Lib.setBounds(20, 228, 175, 23);
		btnNewButton_Lib.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				
				PPInput.main(null);
				
			}
		});
		frame.getContentPane().add(btnNewButton_Lib);
		
		MonomerBlocks = new JLabel(" ");
		
		MonomerBlocks.setBounds(258, 45, 175, 23);
		frame.getContentPane().add(MonomerBlocks);
		
		btnUpdate = new JButton("Update Monomer List");
		btnUpdate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Rebuilds the list from the file, header included. Mono is not cleared, so chosen
				// codes stay selected even if the file no longer has them.
				Lines.clear();
				try (BufferedReader br = new BufferedReader(new FileReader(Lib))) {// Importing the monomer library file to read and to save it into an arraylist 
					
					for (String line; (line = br.readLine()) != null;) {
						Lines.add(line);
					}
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				
				model.clear();
				
				model.addElement("Code  mass");
				for(String l:Lines){
					l = l.replace("\t", "        ");
					model.addElement(l);
					
				}
			}
		});
		btnUpdate.setBounds(339, 228, 192, 23);
		frame.getContentPane().add(btnUpdate);
		
		lblError = new JLabel("");
		lblError.setBounds(12, 725, 520, 23);
		frame.getContentPane().add(lblError);
		lblError.setForeground(Color.red);

		
	}
}
