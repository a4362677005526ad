package lanmerex;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

public class PPInput extends JFrame {

	
	private JPanel contentPane;
	
	/**
	 * Static, so every frame of this class reads and rewrites the same file in the working
	 * directory.
	 */
	private static String Directory=System.getProperty("user.dir")+File.separator+"MonomerLibrary.txt";	
	private JTextField textField_oneLetter;
	private JTextField textField_Mass;
	private static File Lib= new File(Directory);
	private JButton btnRemoveMonomer;
	private JButton btnAddMonomer;
	private JList list;
	private JScrollPane scroll;
	/**
	 * Raw tab-separated lines of the file; index k here matches list row k+1, because list row 0
	 * is the header.
	 */
	private ArrayList<String> Lines = new ArrayList<String>();
	private JLabel lblError;
	private JTextField textField_comment;
	private JLabel lblComment;
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					PPInput frame = new PPInput();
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
	public PPInput() {
		/*
		 * Arrangement of the GUI
		 */
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 450, 441);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		
		MonomerLibrary.CreateLib();
		
		/*
		 * Adding the existing entries of the Library to an ArrayList
		 */
		try (BufferedReader br = new BufferedReader(new FileReader(Lib))) {
		    String line;
		    while ((line = br.readLine()) != null) {
		       Lines.add(line);
		    }
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		/*
		 * Filling the JList with the entries of the ArrayList
		 */
		DefaultListModel model = new DefaultListModel();
		list = new JList(model);
		model.addElement("Code  mass");
		for(String l:Lines){
			// Tabs become eight spaces for display only; Lines keeps the tab form that the add
			// handler splits on.
			l=l.replace("\t", "        ");
			model.addElement(l);
		}
		// Within a selected run, the remove button acts on the first row only.
		list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		
		scroll = new JScrollPane(list,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroll.setBounds(10, 93, 399, 264);
        contentPane.add(scroll);
        contentPane.revalidate();
		
		
		textField_oneLetter = new JTextField();
		textField_oneLetter.setBounds(10, 17, 37, 20);
		contentPane.add(textField_oneLetter);
		textField_oneLetter.setColumns(10);
		
		JLabel lblOneLetterCode = new JLabel("One Letter Code");
		lblOneLetterCode.setBounds(10, 0, 110, 14);
		contentPane.add(lblOneLetterCode);
		
		textField_Mass = new JTextField();
		textField_Mass.setBounds(116, 17, 86, 20);
		contentPane.add(textField_Mass);
		textField_Mass.setColumns(10);
		
		JLabel lblMass = new JLabel("Mass");
		lblMass.setBounds(116, 0, 62, 14);
		contentPane.add(lblMass);
		
		btnAddMonomer = new JButton("Add Monomer to Library");
		btnAddMonomer.setBounds(252, 16, 172, 23);
		
		
		/*
		 * What happens when you press Add Monomer
		 * this action listener makes sure all fields are filled in,
		 * that the added monomer isnt a double entry in Code
		 * and warns if the Mass is already used
		 */
		btnAddMonomer.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Cleared first so no message from an earlier click remains.
				lblError.setText("");
				boolean Valid=true;
				String l=textField_oneLetter.getText();
				// Removes all whitespace, inside too: " 1 2.5 " becomes "12.5".
				l=l.replaceAll("\\s+","");
				String m=textField_Mass.getText();
				m=m.replaceAll("\\s+","");
				String o=textField_comment.getText();
				try{Double.parseDouble(m);}
			    catch(NumberFormatException e){Valid=false;
			    lblError.setText("Error: No Valid Mass");
			    }
			    // An empty field passes this test and is caught by the completeness check below.
			    char[] ch = l.toCharArray(); //check if OLC is only one letter
			    if(ch.length>1){Valid=false;
			    lblError.setText("Error: OLC is more than one letter");
			    }
			    // Each failing check overwrites lblError, so the last failing one sets the message
			    // shown.
			    if(l.isEmpty()||m.isEmpty()){
			    	Valid=false;
			    	lblError.setText("Error: Monomer is not complete");
			    }
			    // Exact, case-sensitive match against the first tab field of each stored line.
			    for(String n: Lines){
			    	String [] parts=n.split("\t");
			    	String name = parts[0];
			    	if(name.equals(l)){
			    		Valid=false;
			    		lblError.setText("Error: Letter is already taken");
			    		break;
			    	}
			    }
			    // A matching mass only warns and leaves Valid as it is; it is looked for only when
			    // no error was found, so an error stays shown. Doubles are compared exactly, so 100
			    // equals 100.0 but not 100.0001. Every stored line needs a second field.
			    if(Valid){
				    for(String n: Lines){
				    	String [] parts=n.split("\t");
				    	double Mass=Double.parseDouble(parts[1]);
				    	double M=Double.parseDouble(m);
				    	if(Mass==M){
				    		lblError.setText("Warning: Same Mass as in "+parts[0]);
				    		break;
				    	}
				    }
			    }
			    
			    if(Valid){
			    	// Stored as code, mass and comment separated by tabs; the comment keeps its
			    	// own whitespace.
			    	Lines.add(l+"\t"+m+"\t"+o);
					model.addElement(l+"        "+m+"        "+o);
					try {
					    // Rewrites the whole file from Lines instead of appending.
					    BufferedWriter writer = new BufferedWriter(new FileWriter(Lib));
					    for(String line:Lines){
					    	writer.write(line);
							writer.newLine();
					    }
					    writer.close();
					} catch (IOException e) {
					    e.printStackTrace();
					}
			    }
			}
		});
		contentPane.add(btnAddMonomer);
		
		JLabel lblDa = new JLabel("Da");
		lblDa.setBounds(212, 20, 46, 14);
		contentPane.add(lblDa);
		
		btnRemoveMonomer = new JButton("Remove Monomer");
		btnRemoveMonomer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				/*
				 * Remove Button
				 * selects the right monomer and removes it from the List and the Library.txt
				 */
				int i=list.getSelectedIndex();
				if(i<1){
					return; // nothing or only the header row selected
				}
				// Header offset: list row 3 is Lines index 2.
				Lines.remove(i-1);
				model.remove(i);
				try {
				    BufferedWriter writer = new BufferedWriter(new FileWriter(Lib));
				    for(String line:Lines){
				    	writer.write(line);
						writer.newLine();
				    }
				    writer.close();
				} catch (IOException e) {
				    e.printStackTrace();
				}
			}
		});
		btnRemoveMonomer.setBounds(252, 368, 157, 23);
		contentPane.add(btnRemoveMonomer);
		
		lblError = new JLabel("");
		lblError.setBounds(10, 389, 232, 15);
		contentPane.add(lblError);
		lblError.setForeground(Color.red);
		
		textField_comment = new JTextField();
		// Preset to one space, so a saved line still has a non-empty third field when the user
		// types nothing.
		textField_comment.setText(" ");
		textField_comment.setBounds(10, 62, 330, 20);
		contentPane.add(textField_comment);
		textField_comment.setColumns(10);
		
		lblComment = new JLabel("Comment");
		lblComment.setBounds(10, 42, 76, 14);
		contentPane.add(lblComment);
		
		
		
		
	}
}
