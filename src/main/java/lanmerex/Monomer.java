/*
 * Holds a monomer's name and mass, plus an optional comment that no getter returns; the
 * two-argument constructor leaves it null.
 */
package lanmerex;

public class Monomer{
	//creates a monomer
	private String name;
	private double mass;
	private String comment;
	
	Monomer (String name, double mass){
		this.name=name;
		this.mass=mass;
		}
	
	Monomer (String name, double mass, String comment){
		this.name=name;
		this.mass=mass;
		this.comment=comment;
		}
	
	public String getName() {
		return name;
	}
	public double getMass() {
		return mass;
	}
	
}
