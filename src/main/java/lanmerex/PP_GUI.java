/*
 * Builds a launcher window with three buttons, each of which opens another part of the program by
 * calling that class's main method with null arguments. The constructor lays out the buttons at
 * fixed pixel positions, and main shows the frame.
 */
package lanmerex;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class PP_GUI extends JFrame {

	private JPanel contentPane;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Frame creation is queued onto the Swing event dispatch thread, where Swing components
		// are meant to be built.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					PP_GUI frame = new PP_GUI();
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
	public PP_GUI() {
		// Closing this window ends the whole JVM, so any windows opened from its buttons close
		// with it.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 226);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With no layout manager, each setBounds call below is an absolute pixel position: the
		// last button ends at y 174, inside the 226-pixel-tall frame.
		contentPane.setLayout(null);

		JButton DeNovo = new JButton("Precision Polymer DeNovo Sequencing");
		DeNovo.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e){
				// The launched window runs in this same JVM and receives null in place of
				// command-line arguments.
				PPFrame.main(null);
			}
		});
		DeNovo.setFont(new Font("Tahoma", Font.BOLD, 15));
		DeNovo.setBounds(25, 27, 366, 50);
		contentPane.add(DeNovo);

		JButton Library = new JButton("Monomer Block Library");
		Library.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e){
				PPInput.main(null);
			}
		});
		Library.setFont(new Font("Tahoma", Font.PLAIN, 13));
		Library.setBounds(25, 98, 217, 30);
		contentPane.add(Library);
		
		JButton predictorButton = new JButton("Fragment Predictor");
		predictorButton.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e){
				PPPredictorFrame.main(null);
			}
		});
		predictorButton.setFont(new Font("Tahoma", Font.PLAIN, 13));
		predictorButton.setBounds(25, 144, 217, 30);
		contentPane.add(predictorButton);
	}
}
