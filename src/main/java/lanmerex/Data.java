package lanmerex;

public class Data {
	
	// a vector of type data is created for the instances of the experimental data
	
	private double Mass;
	private double intensity;
	/**
	 * Defaults to a single space until setFragment is called.
	 */
	private String fragment = " ";
	
	/**
	 * The intensity is passed as an int and stored as a double, so fractional intensities cannot
	 * be given.
	 */
	Data(double mass, int intens){
		this.Mass = mass;
		this.intensity = intens;
	}
	public double getMass() {
		return Mass;
	}
	public double getintensity() {
		return intensity;
	}
	public String getFragment() {
		return fragment;
	}
	public void setFragment(String Fragment) {
		this.fragment = Fragment;
	}
	
}
