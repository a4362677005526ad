package lanmerex;

public class Main {

	/**
	 * The entry point opens the launcher window.
	 */
	public static void main(String[] args) {
		PP_GUI.main(args);
	}

}
