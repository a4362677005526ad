package lanmerex;

import java.util.ArrayList;

public class Analyze {
	
		private ArrayList<Data> Spectrum = new ArrayList<Data>();
		private ArrayList <Double> Peaks = new ArrayList <Double>();
		
		Analyze(ArrayList<Data>Spec){
			this.Spectrum = Spec;
		}
		public ArrayList <Double> Peakfinder() {
			
			return Peaks;
		}
		/**
		 * Returns the most intense point, but if a point 0.9 to 1.2 mass units lighter reaches
		 * more than 60% of that intensity, a new Data at the lighter mass is returned instead. The
		 * spectrum must not be empty.
		 */
		public Data MaxPeak() {
			Data Max = Spectrum.get(0);
			//get the highest Peak of the Spectrum to determine the intenisty of specific Peaks
			for (int i = 1; i < Spectrum.size(); i++) {
				if (Spectrum.get(i).getintensity() > Max.getintensity()) {
					Max = Spectrum.get(i);
				}
			}
			ArrayList <Data> tmpSpectrum = new ArrayList <Data>();
			for (Data d: Spectrum) {
				if (0.9 < Max.getMass()-d.getMass() &&Max.getMass()-d.getMass() < 1.2) {
					tmpSpectrum.add(d);
				}
			}
			// Max2 starts at intensity 1, so a neighbour must exceed 1 to be chosen. With no
			// neighbours the ratio is 1/max.
			Data Max2 = new Data(1, 1);
			for (int k = 0; k < tmpSpectrum.size(); k++) {
				if (tmpSpectrum.get(k).getintensity() > Max2.getintensity()) {
					Max2 = tmpSpectrum.get(k);
				}
			}
			// Example: neighbour 700 against max 1000 gives 0.7, which is above 0.6, so the
			// lighter point wins.
			double x= Max2.getintensity()/Max.getintensity();
			if (x>0.6){
				// The intensity is cast to int because Data only takes an int, so any fraction is
				// dropped.
				Max = new Data(Max2.getMass(), (int) Max2.getintensity());
			}
				
			
			return Max;
			
		}
		/**
		 * The threshold is the maximum intensity divided by TH, for example 1000 / 20 = 50. A TH
		 * of 0 gives an infinite quotient, which the cast clamps to Integer.MAX_VALUE.
		 */
		public ArrayList <Data> Fragmentpeaks (int TH) {
			ArrayList <Data> FP= new ArrayList <Data>();
			Data max = MaxPeak();
			int Threshold1 = (int) (max.getintensity() / TH);
			ArrayList <Data> FP0= new ArrayList <Data>();
			//search for everything which is above the Threshold
			
			for (int i = 0; i < Spectrum.size(); i++) {
				if (Spectrum.get(i).getintensity() >= Threshold1) {
					FP0.add(Spectrum.get(i));
				}
			}
			for (int i = 0; i < FP0.size(); i++) {
				
				boolean check = true;
				// A point survives only if no point within 3 mass units is more intense. Points of
				// equal height both survive.
				for (int j = 0; j < FP0.size(); j++) {
					//You can´t have a peak where another higher peak is three to each side
					if (Math.abs(FP0.get(j).getMass() - FP0.get(i).getMass()) < 3 && FP0.get(j).getintensity() > FP0.get(i).getintensity()) {
						check = false;
						break;
					}
				}
				if (check) {
					//get the top of the peak and if it is quite big it is added to the fragmentpeaks
					Data Max = FP0.get(i);
					ArrayList <Data> tmpSpectrum = new ArrayList <Data>();
					for (Data d: Spectrum) {
						if (0.7 < Max.getMass()-d.getMass() && Max.getMass()-d.getMass() < 1.3) {
							tmpSpectrum.add(d);
						}
					}
					if (tmpSpectrum.size() != 0 ) {
						Data Max2 = tmpSpectrum.get(0);
						
						for (int k = 1; k < tmpSpectrum.size(); k++) {
							if (tmpSpectrum.get(k).getintensity() > Max2.getintensity()) {
								Max2 = tmpSpectrum.get(k);
								
							}
						}
						
						// This is the same over-60% rule as MaxPeak, but with a 0.7 to 1.3 window
						// below the peak.
						double x= Max2.getintensity()/Max.getintensity();
						if (x>0.6){
							Max = Max2;	
						}
						FP.add(Max);
					} else {
						FP.add(Max);
				}
					// Once more than one peak is stored, a new peak within 2 mass units of the
					// previous one is dropped again.
					if (FP.size() > 1 && Math.abs(FP.get(FP.size()-1).getMass() - FP.get(FP.size()-2).getMass()) < 2){
					
						FP.remove(FP.size()-1);
					}
				}
				
			}
			
			
			return FP;
		}
		
		
		
	}
