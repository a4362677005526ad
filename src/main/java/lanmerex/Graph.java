package lanmerex;

import java.awt.Color;
import java.util.ArrayList;

public class Graph {
	
	private String Name; //corresponds the name of the Graph
	private ArrayList<Data> Graph; //represents the coordinates of the Graph
	private Color GraphColor; // variable for the color of the Graph
	
	//generates a graph
	Graph (String name, ArrayList<Data> Graph1, Color GC) {
		this.Name = name;
		this.Graph = Graph1;
		GraphColor = GC;
	}
	
	public String getName() {
		return Name;
	}
	public ArrayList<Data> getData(){
		return Graph;
	}
	public ArrayList<Double> getMasses(){
		ArrayList<Double> Masses = new ArrayList<Double>();
		for (Data d: Graph) {
			Masses.add(d.getMass());
		}
		
		return Masses;
	}
	/**
	 * Intensities are truncated to int here.
	 */
	public ArrayList<Integer> getIntenseties(){
		ArrayList<Integer> Intenseties = new ArrayList<Integer>();
		for (Data d: Graph) {
			Intenseties.add( (int) d.getintensity());
		}
		
		return Intenseties;
	}
	//normalises the Peaks with the intenseties compared to the highest Peak
	public ArrayList<Double> getNormIntens(){
		ArrayList<Double> NormIntens = new ArrayList<Double>();
		int Max = 0;
		for (Data M:Graph) Max = Math.max(Max, (int) M.getintensity());

		for (Data M:Graph) {
			
			NormIntens.add(M.getintensity()*100/Max);
		}
		return NormIntens;
	}
	public Color getColor() {
		return GraphColor;
	}
	public void setColor(Color GC) {
		GraphColor = GC;
	}

}
