/*
 * Starts the program through Main, then clicks each launcher button in turn and waits until the
 * window that button opens is showing.
 */
package lanmerex;

import org.junit.Test;

import javax.swing.JButton;

public class LauncherTest extends GuiTest {

	@Test
	public void mainShowsTheLauncherWhoseButtonsOpenTheTools() throws Exception {
		Main.main(null);
		PP_GUI gui = waitFor(() -> showing(PP_GUI.class, g -> true));
		click(button(gui, "Precision Polymer DeNovo Sequencing"));
		// The sequencing window is recognised by its Calculate button.
		waitFor(() -> showing(JButton.class, b -> "Calculate".equals(b.getText())));
		click(button(gui, "Monomer Block Library"));
		waitFor(() -> showing(PPInput.class, f -> true));
		click(button(gui, "Fragment Predictor"));
		waitFor(() -> showing(PPPredictorFrame.class, f -> true));
	}
}
