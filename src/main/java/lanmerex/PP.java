/*
 * Represents a chain of monomers with an optional sodium adduct, a score and a fragment text. The
 * mass is summed from the monomers once, cached and rounded. Name, PPSequence and Sequence read
 * only the first Length monomers, so Length must not exceed the list size. Instances order by
 * score.
 */
package lanmerex;

import java.util.ArrayList;

public class PP implements Comparable<PP>{
	private double mass;
	private int Length = 1;
	private int Score;
	private String Fragments;
	 ArrayList <Monomer> Monos = new ArrayList<Monomer>();
	private boolean Sodium = false;
	
	PP(int Length){
		this.Length = Length;
		
		
	}
	PP(ArrayList <Monomer> Monos){
		this.Monos = Monos;
	}
	public void setSodium(boolean Na) {
		this.Sodium = Na;
	}
	public double getMass() {
		//sums of the masses of the Monomers and adds the mass of the end groups
		if (mass == 0){
		// The sum is built only while mass is still 0, so monomers added after the first call are
		// not counted; the sodium step swaps a proton mass for a sodium mass before the end-group
		// mass is added.
		for (Monomer i:Monos) {
			this.mass += i.getMass();
		}
		if (Sodium) {
			mass = mass -1.007825+22.98977; 
		}
		this.mass= this.mass+75.055838;
		}
		mass = Math.round(mass*10000);
		mass = mass/10000;
		return mass;
	}

    @Override
    public int compareTo(PP argument) {
        // Ascending by score, so sorting puts the lowest score first.
        if (this.Score < argument.Score) {
			return -1;
		} else if (this.Score > argument.Score) {
			return 1;
		} else {
			return 0;
		}
    }
	public int getScore() {
		return Score;
	}
	public void setScore(int NewScore) {
		this.Score = NewScore;
	}
	
	public String getFragments() {
		return Fragments;
	}
	public void setFragments(String FragmentsList) {
		this.Fragments = FragmentsList;
	}
	
	public void addMono(String OneLt) {
		Monomer mono = MonomerLibrary.getMonomer(OneLt);

		if(mono != null) {
			Monos.add(mono);
		}else {
			System.out.println(OneLt+" Fehler! Monomer nicht vorhanden!" );
		}
	}
	public ArrayList<Monomer> getMonos(){
		return Monos;
	}
	public int size() {
		return Monos.size();
	}
	public String Name() {
		String Name = "";
		for (int i=0; i<this.Length;i++ ) {
			
			Name = Name + Monos.get(i).getName();
				}
		return Name;
	}
	public String Sequence() {
		String Peptide = "Sequence: Gly-";
		for (int i=0; i<this.Length;i++ ) {
			Peptide = Peptide+Monos.get(i).getName();
				}
		// Uses the cached mass, which stays 0 until getMass has been called.
		mass = Math.round(mass*10000);
		mass = mass/10000;
		if (Sodium) {
			Peptide = Peptide + " Sodium Ion ";
			Peptide = Peptide + "; Mass: " + Double.toString(mass -1.007825+22.98977)+"; Fragments found: "+ Integer.toString(Score);
		}
		
		if (!Sodium) {
			Peptide = Peptide + "; Mass: " + Double.toString(mass)+"; Fragments found: "+ Integer.toString(Score);
		}
		return Peptide;
	}
	public boolean getSodium() {
		return Sodium;
	}
	
	public String PPSequence() {
		String PP = "";
		for (int i=0; i<this.Length;i++ ) {
			PP= PP + Monos.get(i).getName();
				}
		return PP;
	}
	
}
