package lanmerex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Scores each candidate polymer by how many fragment peaks its b and y ladder masses hit within
 * Error.
 */
public class PPFragmentMassAnalyzer {
	
private double Error; 						// Tolerance of Massdifference next to fragment mass
private List<Double> Peaks = new ArrayList<Double>();						// List of fragment mass differences of polymer
private ArrayList<PP> PolyLib = new ArrayList<PP>(); 			// Library containing all polymers of length n in a list


PPFragmentMassAnalyzer(ArrayList<PP> PolyLib, double Error, List<Double> Peaks) {   // Constructor...
	
	this.PolyLib = PolyLib;
	this.Peaks = Peaks;
	this.Error = Error;
						
}


/**
 * Returns a new list holding the same PP objects, each given its score and fragment text in place.
 * An empty library gives an empty list.
 */
public ArrayList<PP> analyzePP(){										// Starts the search for possible aminoacid sequences 
																	// and the posibility for the main peaks to be found
																	// by fragmentation 
	
	ArrayList<PP> PolyLibr = new ArrayList<PP>();		// arry list used returned at the end of the method
	
	PP[] array = new PP[PolyLib.size()];					// entries of fragment library will be written in here						
	
	int i = 0;
	for(PP tmp : PolyLib){								// tmp contains one single polymer at the time
		
		ArrayList<Monomer> Monos = tmp.getMonos();
		int Score = 0;
		// A fresh copy per polymer, so removals here never shrink this.Peaks or affect the next
		// candidate.
		List<Double> FM = new ArrayList<Double>();			// ArrayList to be filled with main peaks for comparison to main peaks
		for(Double d : this.Peaks){
				FM.add(d); 
		}
		
		ArrayList<String>  Fragments = new ArrayList<String>();
		
		double ion = 1.007825;
		if(tmp.getSodium()) ion = 22.98977;
		// With a proton the b ladder starts at 57.045273 before the first monomer is added.
		double mass = 56.037448 + ion;
		
		for (int j = 0; j < tmp.size(); j++) {								// first: b-fragmentation
				
			mass = mass + Monos.get(j).getMass();			// gets the aminoacid sequene of poly by taking each
																		//		position and adds up the mass
				for(int l = 0; l<FM.size(); l++){
					
					if(this.Error >= Math.abs(mass-FM.get(l))){	// if the main peak and mass of couple of amino acids differ less than Error 
																// the poly is identified for further analyses
							Score++;
							Fragments.add("b " +(j+1)+"; ");
							// Each peak is consumed on its first match, so one peak counts for at
							// most one fragment.
							FM.remove(l);
							l--;										// the next peak has moved into place l
					}
			}
		}
		// With sodium the y ladder starts at -2.989495 before the last monomer is added.
		mass = -25.979265  + ion;													// Correction of mass by superficial module (final ::OH) 
		for (int j = tmp.size()-1; j >=0; j--) {								// second: y-fragmentation
				
			mass = mass + Monos.get(j).getMass();					// gets the aminoacid sequene of poly by taking each
																		//		position and adds up the mass
				for(int l = 0; l<FM.size(); l++){
					
					if(this.Error >= Math.abs(mass-FM.get(l))){	// if the main peak and mass of couple of amino acids differ less than Error 
																// the poly is identified for further analyses
							Score++;
							// Labels count from the end, so for size 5 and j = 3 this gives "y 2".
							Fragments.add("y " +(tmp.size()-j)+"; ");
							FM.remove(l);											// Removes fragment mass from list of fragment masses
							l--;
					}
			}
		}
		
		array[i] = tmp;														
		array[i].setScore(Score);
		
		// For example: "; Fragments found: b 1; y 2; ".
		String FragmentList = "; Fragments found: ";
		for(String f : Fragments){
			FragmentList = FragmentList + f;
		}
		
		array[i].setFragments(FragmentList);
		i++;
		
	}
	
	// The order comes from PP's own natural ordering.
	Arrays.sort(array);													// sorting of all polymers referring to their score
	
	PolyLibr.addAll(Arrays.asList(array));									// adding of all polymers into the arraylist that is returned to Frame
	return PolyLibr;
	
	
}


}
