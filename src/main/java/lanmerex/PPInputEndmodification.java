/*
 * Keeps a tab-separated library of end modifications in the working directory, edited through one
 * window. The constructor reads every file line into Lines and shows each under a header row, so
 * list row k shows Lines index k-1. Adding checks the code and mass fields, then appends code,
 * mass and comment joined by tabs and rewrites the whole file from Lines. Removing deletes the
 * selected row from Lines and the model together and rewrites the file the same way.
 */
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

public class PPInputEndmodification extends JFrame {

	private JPanel contentPane;
	/**
	 * Built once from the working directory when the class loads; being static, it and Lib stay
	 * the same for every window opened in this run.
	 */
	private static String Directory = System.getProperty("user.dir")+File.separator+"EndModificationLibrary.txt";	
	private JTextField textField_oneLetter;
	private JTextField textField_Mass;
	private static File Lib= new File(Directory);
	private JButton btnRemoveMonomer;
	private JButton btnAddMonomer;
	private JList list;
	private JScrollPane scroll;
	/**
	 * Raw file lines with their tabs kept, so the add checks can split them; entry k is shown in
	 * list row k+1 because row 0 is the header.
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
					PPInputEndmodification frame = new PPInputEndmodification();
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
	public PPInputEndmodification() {
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 450, 453);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		MonomerLibrary.CreateLib();
		
		// If the file cannot be opened or read, the stack trace is printed and the window still
		// opens with whatever lines were read, possibly none.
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
		
		DefaultListModel model = new DefaultListModel();
		list = new JList(model);
		model.addElement("OLC   mass");
		for(String l:Lines){
			// Tabs become eight spaces only for display; Lines keeps the tab-separated form.
			l=l.replace("\t", "        ");
			model.addElement(l);
		}
		// A range can be selected, but getSelectedIndex gives its first row, so Remove deletes one
		// entry per click.
		list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		
		scroll = new JScrollPane(list,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroll.setBounds(10, 93, 399, 264);
        contentPane.add(scroll);
        contentPane.revalidate();
		
		
		textField_oneLetter = new JTextField();
		textField_oneLetter.setBounds(10, 36, 37, 20);
		contentPane.add(textField_oneLetter);
		textField_oneLetter.setColumns(10);
		
		JLabel lblOneLetterCode = new JLabel("One Letter Code");
		lblOneLetterCode.setBounds(10, 11, 110, 14);
		contentPane.add(lblOneLetterCode);
		
		textField_Mass = new JTextField();
		textField_Mass.setBounds(130, 36, 86, 20);
		contentPane.add(textField_Mass);
		textField_Mass.setColumns(10);
		
		JLabel lblMass = new JLabel("Mass");
		lblMass.setBounds(130, 11, 62, 14);
		contentPane.add(lblMass);
		
		btnAddMonomer = new JButton("Add Monomer");
		btnAddMonomer.setBounds(252, 35, 157, 23);
		btnAddMonomer.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				lblError.setText("");
				boolean Valid=true;
				String l=textField_oneLetter.getText();
				// Whitespace is removed everywhere, not only at the ends: " A " becomes "A" and
				// "12 .5" becomes "12.5".
				l=l.replaceAll("\\s+","");
				String m=textField_Mass.getText();
				m=m.replaceAll("\\s+","");
				String o=textField_comment.getText();
				// Parsed only as a test; an empty mass fails here too, but its message is then
				// replaced by the incomplete one below.
				try{Double.parseDouble(m);}
			    catch(NumberFormatException e){Valid=false;
			    lblError.setText("Error: No Valid Mass");
			    }
			    // Counts characters, so a single digit or symbol also passes as a code.
			    char[] ch = l.toCharArray();
			    if(ch.length>1){Valid=false;
			    lblError.setText("Error: OLC is more than one letter");
			    }
			    // Checks the fields without their whitespace; because each failure overwrites lblError, this message
			    // wins over the two before it.
			    if(l.isEmpty()||m.isEmpty()){
			    	Valid=false;
			    	lblError.setText("Error: Monomer is not complete");
			    }
			    // Compares the first tab field of each stored line exactly and case-sensitively,
			    // so "a" and "A" are different codes; this runs even after an earlier error, whose
			    // message it then replaces.
			    for(String n: Lines){
			    	String [] parts=n.split("\t");
			    	String name = parts[0];
			    	if(name.equals(l)){
			    		Valid=false;
			    		lblError.setText("Error: Letter is already taken");
			    		break;
			    	}
			    }
			    // Same mass is a warning only; it never blocks the add, and it is looked for only when
			    // no error was found. Every stored line needs a parsable second field.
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
			    
			    // Lines and the list change first; if writing fails, the entry is still shown and
			    // is written with the next add or remove, as each rewrites all of Lines.
			    if(Valid){
			    	Lines.add(l+"\t"+m+"\t"+o);
					model.addElement(l+"        "+m+"        "+o);
					try {
					    // FileWriter without append truncates the file, so every line of Lines is
					    // written back in order.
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
		lblDa.setBounds(221, 39, 46, 14);
		contentPane.add(lblDa);
		
		btnRemoveMonomer = new JButton("Remove Monomer");
		btnRemoveMonomer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				int i=list.getSelectedIndex();
				if(i<1){
					return; // nothing or only the header row selected
				}
				// List row i holds Lines entry i-1 because of the header row.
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
		// Starts as one space, and the comment is not stripped, so an untouched field stores " "
		// as the third tab field.
		textField_comment.setText(" ");
		textField_comment.setBounds(79, 67, 330, 20);
		contentPane.add(textField_comment);
		textField_comment.setColumns(10);
		
		lblComment = new JLabel("Comment");
		lblComment.setBounds(10, 68, 76, 14);
		contentPane.add(lblComment);
	}
}
