/*
 * Computes b, a, y and x fragment masses for the chain in a PP as running sums: b and a add
 * monomers from the first on, y and x from the last back. Each series starts from its own offset
 * plus the ion mass, 22.98977 instead of 1.007825 when getSodium is true; a chain of 3 gives 12
 * fragments.
 */
package lanmerex;

import java.util.ArrayList;

public class PPPredictor {
	private PP tmp;
	/*
	 * Predicts all the possible b-, a-, y- and x-ions of a given polymer
	 */
	PPPredictor(PP tmp){
		this.tmp=tmp;
	}
	public ArrayList<Fragment> predict(){
		ArrayList<Monomer> AS=tmp.getMonos();
		ArrayList<Fragment> Fragments=new ArrayList<Fragment>();
		double ion=1.007825;
		if(tmp.getSodium()){
			ion=22.98977;
		}
		double mass=56.037448+ion;
		for(int j=0;j<tmp.size();j++){
			mass+=AS.get(j).getMass();
			Fragment tmpFr=new Fragment("b",j+1,mass);
			Fragments.add(tmpFr);
		}
		mass=56.037448+ion+15.994915+1.007825;
		for(int j=0;j<tmp.size();j++){
			mass+=AS.get(j).getMass();
			Fragment tmpFr=new Fragment("a",j+1,mass);
			Fragments.add(tmpFr);
		}
		mass=-25.979265+ion;
		// The number is size-j, so j = size-1 gives y1, holding only the last monomer.
		for(int j=tmp.size()-1;j>=0;j--){
			mass+=AS.get(j).getMass();
			Fragment tmpFr=new Fragment("y",tmp.size()-j,mass);
			Fragments.add(tmpFr);
		}
		mass=-25.979265+ion+27.994915;
		for(int j=tmp.size()-1;j>=0;j--){
			mass+=AS.get(j).getMass();
			Fragment tmpFr=new Fragment("x",tmp.size()-j,mass);
			Fragments.add(tmpFr);
		}
		return Fragments;
	}
}
