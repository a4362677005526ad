package lanmerex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MonomerLibrary {

	/**
	 * The file is looked up in the working directory, joined with the system separator.
	 */
	private static String Directory = System.getProperty("user.dir")+File.separator+"MonomerLibrary.txt";
	private static File Lib = new File(Directory);
	private static ArrayList<Monomer> MonoLib = new ArrayList<Monomer>();

	/**
	 * Returns the first monomer whose name matches exactly, or null if there is none. The list
	 * stays empty until ReadLib has run.
	 */
	public static Monomer getMonomer(String OneLt) {
		for(Monomer Mono:MonoLib){
			if(Mono.getName().equals(OneLt)) {
				return Mono;
			}
		}
		return null;
	}

	/**
	 * Creates the Library file for Monomers if it does not exist yet
	 */
	public static void CreateLib() {
		if(!Lib.exists()) {
			try{
				BufferedWriter writer = new BufferedWriter(new FileWriter(Lib));
				writer.write("A\t290.093645\tMethyl Ester");
				writer.newLine();
				writer.write("B\t332.140595\tIsobutyl/tert-Butyl Ester");
				writer.newLine();
				writer.write("C\t396.135510\tPhenyl oxo Ester");
				writer.newLine();
				writer.write("D\t360.135510\tTHF Ester");
				writer.newLine();
				writer.write("E\t334.119860\tPEO Ester");
				writer.newLine();
				writer.write("G\t304.109295\tEthyl Ester");
				writer.newLine();
				writer.write("H\t366.124945\tPhenyl Ester");
				writer.newLine();
				writer.close();
			}catch(IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Saves content of Monomer Library in Monomer ArrayList
	 * Overwrites content that may have been there before
	 */
	public static void ReadLib() {
		MonoLib.clear();	
		if (!Lib.exists()) {
			CreateLib();
		}
		try {
			try (BufferedReader br = new BufferedReader(new FileReader(Lib))) {
				String line;
				while ((line = br.readLine()) != null) {
					// process the line.
					String[] parts = line.split("\t");
					String name = parts[0]; 
					double Mass = Double.parseDouble(parts[1]);
					String Comment = parts[2];
					Monomer Mono = new Monomer(name, Mass, Comment);
					MonoLib.add(Mono);
				}
			}
		}catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 
	}


	public static List<String> Output(String Input) {
		//returns a List of Monomer names where Monomer Names were found in input
		List<String> Monos = new ArrayList<String>();
		for(Monomer Mono:MonoLib) {
			// This is substring matching, so a name also matches inside longer text. Results
			// follow library order.
			if(Input.contains(Mono.getName())) {
				Monos.add(Mono.getName());
			}
		}
		return Monos;

	}
	
	/**
	 * Later matches overwrite earlier ones. Returns null when nothing matches.
	 */
	public static String getMono(String Input) {
		//returns the last Monomer name of the library that was found in input
		String Monos = null;
		for(Monomer Mono:MonoLib) {
			if(Input.contains(Mono.getName())) {
				Monos = Mono.getName();
			}
		}
		return Monos;
	}
}
