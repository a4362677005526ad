package lanmerex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Panel that plots a spectrum with intensities scaled to percent of its highest point, and
 * optionally labels peaks.
 */
public class DrawGraph extends JPanel {
	private static final int PREF_W = 800;
	private static final int PREF_H = 650;
	private static final int BORDER_GAP = 50;
	private static final Color GRAPH_COLOR1 = Color.black;
	private static final Color GRAPH_COLOR2 = Color.red;
	private static final Color GRAPH_POINT_COLOR = Color.black;
	private static final Stroke GRAPH_STROKE = new BasicStroke();
	private static final int GRAPH_POINT_WIDTH = 1;
	private static final int Y_HATCH_CNT = 11;
	private static final int X_HATCH_CNT = 11;
	private ArrayList<Double> Masses;
	private ArrayList<Double> Intensety;
	/**
	 * Graph and Peaks are static, so the most recently constructed panel sets them for
	 * createAndShowGui; painting uses the fields of its own panel.
	 */
	private static ArrayList<Data> Graph;
	private static ArrayList<Data> Peaks;
	/**
	 * Stays empty for a panel built without peaks, so it paints no labels.
	 */
	private ArrayList<Double> PeakMasses = new ArrayList<Double>();
	private ArrayList<Double> PeakIntensety;
	private ArrayList<String> PeakName;

	public DrawGraph(ArrayList<Data> Graph) {
		ArrayList<Double> Masses = new ArrayList<Double>();
		ArrayList<Double> Intensety = new ArrayList<Double>();
		
		// The highest point is truncated to int before it is used as the divisor for normalising.
		int Max = 0;
		for (Data M:Graph) Max = Math.max(Max, (int) M.getintensity());

		for (Data M:Graph) {
			Masses.add(M.getMass());
			// Percent of maximum: intensity 500 with maximum 1000 gives 50.0.
			Intensety.add(M.getintensity()*100/Max);
		}

		this.Intensety = Intensety;
		this.Masses = Masses;
		DrawGraph.Graph = Graph;
		// With a null layout, child components are placed only through setBounds.
		setLayout(null);
	}
	public DrawGraph(ArrayList<Data> Graph, ArrayList<Data> Peaks) {
		ArrayList<Double> Masses = new ArrayList<Double>();
		ArrayList<Double> Intensety = new ArrayList<Double>();
		ArrayList<Double> PeakMasses= new ArrayList<Double>();
		ArrayList<Double> PeakIntensety = new ArrayList<Double>();
		ArrayList<String> PeakName = new ArrayList<String>();
		
		int Max = 0;
		for (Data M:Graph) Max = Math.max(Max, (int) M.getintensity());

		for (Data M:Graph) {
			Masses.add(M.getMass());
			Intensety.add(M.getintensity()*100/Max);
		}
		for (Data P:Peaks) {
			PeakMasses.add(P.getMass());
			// Dividing first gives the same percent in double arithmetic: 500 / 1000 * 100 = 50.
			PeakIntensety.add(P.getintensity()/Max*100);
			// The leading space separates the fragment name from the mass in the label.
			PeakName.add(" "+P.getFragment());
		}

		this.Intensety = Intensety;
		this.Masses = Masses;
		this.PeakIntensety = PeakIntensety;
		this.PeakMasses = PeakMasses;
		this.PeakName=PeakName;
		DrawGraph.Graph = Graph;
		DrawGraph.Peaks = Peaks;
		JLabel lblGraph_1 = new JLabel("Graph");
		lblGraph_1.setBounds(10, 11, 46, 14);
		add(lblGraph_1);
	} 

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// Maps the span from the first mass to the last mass onto the plot width, so masses
		// must be ascending. Example: width 800, masses 100 to 600 gives 700 / 500 = 1.4 px per
		// unit.
		double xScale = ((double) getWidth() - 2 * BORDER_GAP)/(Masses.get(Masses.size()-1)-Masses.get(0));
		// The axis runs to 110% to leave room above the 100% peak. Example: height 650 gives 550 /
		// 110 = 5 px per percent.
		int IntensMax = 110;
		double yScale = ((double)getHeight() - 2 * BORDER_GAP) / IntensMax;

		//graphPoints represents the peaks in the spectrum
		List<Point> graphPoints = new ArrayList<Point>();
		for (int i = 0; i <  Masses.size(); i++) {
			int x1 = (int) ((Masses.get(i) - Masses.get(0)) *  xScale + BORDER_GAP);
			// Screen y grows downward, so intensity is subtracted from the top value.
			int y1 = (int) ((IntensMax - Intensety.get(i))  * yScale+ BORDER_GAP);
			graphPoints.add(new Point(x1,y1));
		}
		// create x and y axes 
		g2.drawLine(BORDER_GAP,getHeight() - BORDER_GAP,  BORDER_GAP, BORDER_GAP);
		g2.drawLine(BORDER_GAP,getHeight() - BORDER_GAP, getWidth() - BORDER_GAP,getHeight() - BORDER_GAP);
		// create hatch marks for y axis and number it 
		for (int i = 0; i < Y_HATCH_CNT - 1; i++) {
			int x0 = BORDER_GAP;
			int x1 = BORDER_GAP-5 ;
			// Ten marks placed at (i+1)/11 of the plot height above the x axis.
			int y0 = getHeight() - (((i + 1)  * (getHeight() - BORDER_GAP * 2)) / (Y_HATCH_CNT)+ BORDER_GAP);
			int y1 = y0;
			g2.drawLine(x0, y0, x1, y1);
			// Converts the pixel position back to an intensity value.
			g2.drawString(Integer.toString((int)(IntensMax-(y1-BORDER_GAP) /yScale)), x1 -36, y1);
		}
		// create hatch marks for x axis and number it 
		for (int i = 0; i < X_HATCH_CNT - 1; i++) {
			int x0 = (i + 1) * (getWidth() - BORDER_GAP * 2) / (X_HATCH_CNT) + BORDER_GAP;
			int x1 = x0;
			int y0 = getHeight() - BORDER_GAP;
			int y1 = y0 + 7;
			g2.drawLine(x0, y0, x1, y1);
			// Converts the pixel position back to a mass, the inverse of the x mapping.
			g2.drawString(Integer.toString((int)(Masses.get(0)+(x1-BORDER_GAP) /xScale)), x1,y1+16);
		}
		
		//draw the graph
		Stroke oldStroke = g2.getStroke();
		g2.setColor(GRAPH_COLOR1);
		g2.setStroke(GRAPH_STROKE);
		for (int i = 0; i < graphPoints.size() - 1; i++) {
			int x1 = graphPoints.get(i).x;
			int y1 = graphPoints.get(i).y;
			int x2 = graphPoints.get(i + 1).x;
			int y2 = graphPoints.get(i + 1).y;
			g2.drawLine(x1, y1, x2, y2);
			
		}
		g2.setStroke(oldStroke);
				
		g2.setColor(GRAPH_POINT_COLOR);
		for (int i = 0; i < graphPoints.size(); i++) {
			int x = graphPoints.get(i).x - GRAPH_POINT_WIDTH / 2;
			int y = graphPoints.get(i).y - GRAPH_POINT_WIDTH / 2;
			int ovalW = GRAPH_POINT_WIDTH;
			int ovalH = GRAPH_POINT_WIDTH;
			g2.fillOval(x, y, ovalW, ovalH);
		}
		//Labels the Peaks with their masses and fragmentnames
		AffineTransform old = g2.getTransform();
		for (int i = 0; i < PeakMasses.size(); i++) {
			int x = (int) ((PeakMasses.get(i) - Masses.get(0)) *  xScale + BORDER_GAP);
			int y = (int) ((IntensMax - PeakIntensety.get(i))* yScale + BORDER_GAP);
			String Lable = Double.toString(PeakMasses.get(i))+" "+PeakName.get(i);
			
			// Three quarter turns make the text run upward. Under this rotation the point (-y, x)
			// lands at (x, y), the peak itself; the panel's own transform is kept and restored.
			AffineTransform at = AffineTransform.getQuadrantRotateInstance(3);
		    g2.transform(at);
		    g2.drawString(Lable, -y, x);
		    g2.setTransform(old);
			
		}
		
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(PREF_W, PREF_H);
	}

	/**
	 * Builds a fresh panel from the static Graph and Peaks.
	 */
	private static void createAndShowGui() throws IOException {
		DrawGraph mainPanel = new DrawGraph(Graph, Peaks);
		JFrame frame = new JFrame("DrawGraph");
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.getContentPane().add(mainPanel);
		frame.pack();
		frame.setLocationByPlatform(true);
		frame.setVisible(true);

	}

	/**
	 * Queues the window creation on the Swing event thread.
	 */
	public void showGraph() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					createAndShowGui();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
