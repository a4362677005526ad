package lanmerex;

public class Main {

	/**
	 * The entry point performs no work.
	 */
	public static void main(String[] args) {
	}

}
