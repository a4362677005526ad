/*
 * Stores a fragment's series label, number and mass, and formats them into one name string.
 */
package lanmerex;

public class Fragment {
	
	private int number;
	private double mass;
	private String Series = " ";
	//Generates a fragment
	Fragment(String Series, int number, double mass){
		this.Series = Series;
		this.number = number;
		this.mass = mass;
	}
	
	
	public String getSeries() {
		return Series;
	}
	public int getnumber() {
		return number;
	}
	public void setSeries(String Series) {
		this.Series = Series;
		
	}
	public double getMass() {
		// Rounds to four decimals, so 123.456789 becomes 1234568 after rounding and then 123.4568.
		double mass = Math.round(this.mass*10000);
		mass = mass/10000;
		return mass;
	}
	public String Fragmentname() {
		return Series +" "+Integer.toString(number)+" "+ "Masse: " + Double.toString(getMass());
		}
	
}
