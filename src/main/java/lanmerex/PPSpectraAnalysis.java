package lanmerex;

import java.util.ArrayList;

public class PPSpectraAnalysis {
	private ArrayList<Data>Spectrum=new ArrayList<Data>();
	private ArrayList<Data>Peaks=new ArrayList<Data>();
	private ArrayList<Data>Peaksfound=new ArrayList<Data>();
	private double Error;
	private int length=1;
	private PP pep=new PP(length);
	private int TH;
	
	/*
	 * Analysis class for the spectrum of data
	 * put in are: spectrum(ArrayList of Peaks), polymer to analyze(PP object) and the Error allowed range (+-); TH divides the maximum intensity into the peak thresholds
	 * sorts the peaks out and finds the predicted fragments, then returns them
	 */
	PPSpectraAnalysis(ArrayList<Data> Spec ,PP pep, double Error, int TH){
		this.Spectrum=Spec;
		this.pep=pep;
		this.Error=Error;
		this.TH=TH;
	}
	
	/**
	 * Throws on an empty spectrum; on equal intensities the earliest peak wins.
	 */
	public Data MaxPeak(){
		Data Max=Spectrum.get(0);
		for(int i=1;i<Spectrum.size();i++){
			if(Spectrum.get(i).getintensity()>Max.getintensity()){Max=Spectrum.get(i);}
		}
		
		return Max;
	}
	
	
	
	public ArrayList<Data> Peaks() {
		ArrayList<Data> FP = new ArrayList<Data>();
		
		Data max = MaxPeak();
		
		// Example: maximum 1000 and TH 10 give 100 for the first half of the entries and 50 for
		// the second half.
		int Threshold1=(int) (max.getintensity()/TH);
		int Threshold2=(int) (max.getintensity()/(TH*2));
		
		ArrayList<Data> FP0 = new ArrayList<Data>();
		
		// The split is by index, not mass.
		for(int i=0;i<Spectrum.size()/2;i++){
			if(Spectrum.get(i).getintensity()>=Threshold1){
				FP0.add(Spectrum.get(i));
			}
		}
		
		for(int i=Spectrum.size()/2;i<Spectrum.size();i++){
			if(Spectrum.get(i).getintensity()>=Threshold2){
				FP0.add(Spectrum.get(i));
			}
		}
		
		// A peak stays only if no peak within 1 of its mass is more intense. Equal ones both stay.
		// From the second kept peak on, one closer than 1 to the previous kept peak is dropped.
		for(int i=0;i<FP0.size();i++){
			boolean check=true;
			for(int j=0;j<FP0.size();j++){
				if(Math.abs(FP0.get(j).getMass()-FP0.get(i).getMass())<1 && FP0.get(j).getintensity()>FP0.get(i).getintensity()){
					check=false; break;
				}
			}
			if(check){
				FP.add(FP0.get(i));
				if(FP.size()>1){
					if(Math.abs(FP.get(FP.size()-1).getMass()-FP.get(FP.size()-2).getMass())<1) FP.remove(FP.size()-1);
				}
			}
		}
		
		return FP;
	}
	
	public void setPeaks(ArrayList<Data> peaks){
		Peaks=peaks;
	}
	
	/**
	 * Call setPeaks first, or nothing matches. Matched peaks leave a working copy, so each peak
	 * labels at most one fragment.
	 */
	public ArrayList<Fragment> Fragments(){
		ArrayList<Fragment> FF = new ArrayList<Fragment>();
		ArrayList<Data> Peaksfound = new ArrayList<Data>();
		
		PPPredictor Prediction = new PPPredictor(pep);
		ArrayList<Data> peaks=new ArrayList<Data>();
		for(Data p:Peaks){
			peaks.add(p);
		}
		
		for(Fragment t: Prediction.predict()){
			for(int i=0;i<peaks.size();i++){
				double tmass=t.getMass();
				double fmass=peaks.get(i).getMass();
				if(Error>=Math.abs(tmass-fmass)){ 					// Here happens the comparison of data with prediction +- the error Threshold
					FF.add(t);										// If the result is within error threshold the fragment is stored
					Data tempPeak = new Data(peaks.get(i).getMass(), (int) peaks.get(i).getintensity());
					String Fragment1 = t.getSeries()+" "+Integer.toString(t.getnumber());
					tempPeak.setFragment(Fragment1);
					Peaksfound.add(tempPeak);
					peaks.remove(i);
					i--;											// the next peak has moved into place i
					
				}
			}
			this.Peaksfound=Peaksfound;
		}
		
		return FF;
	}
	
	/**
	 * Empty until Fragments has run.
	 */
	public ArrayList<Data> getPeaks(){
		return this.Peaksfound;
	}
	
	
}
