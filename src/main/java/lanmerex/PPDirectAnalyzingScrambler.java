package lanmerex;

import java.util.ArrayList;
import java.util.List;

public class PPDirectAnalyzingScrambler {

	/**
	 * Generiere alle Peptide mit der length length und den angegebenen Aminosäuren 
	 * und speichere sie in den Array List
	 */
	private int length = 1;
	private List<String> AS = new ArrayList<String>();
	private ArrayList<PP> Poly = new ArrayList<PP>();
	private double PPmass;
	private double Error = 1;
	private boolean Sodium = false;
	
	PPDirectAnalyzingScrambler(int l, List<String> as, double PPmass, double E, boolean Sodium){
		this.length = l;
		this.AS = as;
		this.PPmass = PPmass;
		this.Error = E;
		this.Sodium = Sodium;
	}
	
	public ArrayList<PP> getPolyList() {
		return Poly;
	}
	
	public ArrayList<PP> getSequences(){
		//get the monomer-library
		MonomerLibrary.ReadLib();
		//goes over all items
		for (int i=0; i<Math.pow(AS.size(), this.length); i++) { 
				//the tmp-peptide is created and characteristics are added
		        PP tmp_Poly = new PP(this.length);
		        //goes over every element and add it to the peptide
		        for (int j=0; j<this.length; j++) { 
		        	//k is the j-th digit of i in base AS.size()
		            int k = i%(int)Math.pow(AS.size(), j+1)/(int)Math.pow(AS.size(), j); 
		            tmp_Poly.addMono(AS.get(k));
		        }
		        double mass = tmp_Poly.getMass();
		        //if the added polypeptide mass is near to the experimental mass (determined by the error)
		        //the polypeptide is added to the polypeptide array
		        if (this.Error>=Math.abs(this.PPmass - mass)) {
		        	Poly.add(tmp_Poly);
		        }
		        if(Sodium) {
		        	// getMass returns the cached mass computed without sodium, so the offset is
		        	// applied here.
		        	double massNa = tmp_Poly.getMass()-1.007825+22.98977;
		        	//if the added polypeptide mass is near to the experimental mass (determined by the error)
			        //the polypeptide is added to the polypeptide array
			        if (this.Error>=Math.abs(this.PPmass - massNa)) {
			        	// A PP of its own with the same monomers and mass, so a candidate that also
			        	// matched with a proton stays without sodium.
			        	PP tmp_Na = new PP(this.length);
			        	tmp_Na.Monos = tmp_Poly.getMonos();
			        	tmp_Na.getMass();
			        	tmp_Na.setSodium(true);
			        	Poly.add(tmp_Na);
			        }
		        }
	    }     
		return Poly;
		  
	}
	
}
