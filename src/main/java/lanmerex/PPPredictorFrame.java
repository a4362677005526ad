package lanmerex;

import java.awt.GraphicsConfiguration;
import java.io.File;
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
	/**
	 * Unlike the other fields, the two list models are package-visible.
	 */
	DefaultListModel model;
	DefaultListModel model2;
	
	private ArrayList<String> Lines;
	private static String Directory;
	private static File Lib;
	private ArrayList<String> Mono;
	private JLabel lblMonomerBlocks;
	private JButton btnDelete;
	
	private JLabel lblPolymerName;
	private JButton btnPredict;
	private JButton btnCompareToSpectrum;
	
	private PP Poly;
	private ArrayList<Data> MSMSSpectrum;
	private ArrayList<Data> Peaks;
	private JFileChooser chooser;
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Always throws an Error, so this entry point never opens a window.
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Create the frame.
	 */
	public PPPredictorFrame() {
		// Only the superclass call completes; the constructor then always throws, so no usable
		// instance is ever returned.
		super((GraphicsConfiguration) null);
		throw new Error("Unresolved compilation problem: \n\tSyntax error on tokens, delete these tokens\n");
	}
}
