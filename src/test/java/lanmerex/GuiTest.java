package lanmerex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.After;

/**
 * Drives the real windows on the event thread, answers their file choosers and makes spectra.
 * The tests run in target/run (see pom.xml), the folder the library files are written to.
 */
abstract class GuiTest {
	static final double A = 290.093645, B = 332.140595;
	static final File DIR = new File(System.getProperty("user.dir"));
	/** What a handler run later on the event thread threw; it fails the test. */
	static Throwable thrown;

	static {
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown = e);
	}

	@After
	public void closeWindows() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
		Throwable t = thrown;
		thrown = null;
		if (t != null) throw new AssertionError("a handler threw", t);
	}

	/** Runs c on the event thread; an exception thrown there fails the test. */
	static <T> T edt(Callable<T> c) throws Exception {
		FutureTask<T> task = new FutureTask<T>(c);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	static void edt(Runnable r) throws Exception {
		edt(() -> {
			r.run();
			return null;
		});
	}

	static void click(AbstractButton b) throws Exception {
		edt(() -> b.doClick());
	}

	/** Clicks b without waiting: its handler opens a file chooser that choose answers. */
	static void clickLater(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Answers the open file chooser with f, or cancels it for null, then waits until the handler has finished. */
	static void choose(File f) throws Exception {
		JFileChooser fc = waitFor(() -> showing(JFileChooser.class, c -> true));
		edt(() -> {
			if (f == null) {
				fc.cancelSelection();
			} else {
				fc.setSelectedFile(f);
				fc.approveSelection();
			}
		});
		edt(() -> {});
	}

	static void doubleClick(JList list, int row) throws Exception {
		edt(() -> {
			list.setSelectedIndex(row);
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		});
	}

	static <T> T waitFor(Callable<T> c) throws Exception {
		for (int i = 0; i < 200; i++) {
			T t = edt(c);
			if (t != null) return t;
			Thread.sleep(50);
		}
		throw new AssertionError("nothing showed up");
	}

	static <T> T showing(Class<T> c, Predicate<T> ok) {
		for (Window w : Window.getWindows()) {
			T t = w.isShowing() ? find(w, c, ok) : null;
			if (t != null) return t;
		}
		return null;
	}

	static <T> T find(Component p, Class<T> c, Predicate<T> ok) {
		if (c.isInstance(p) && ok.test(c.cast(p))) return c.cast(p);
		if (p instanceof Container) {
			for (Component k : ((Container) p).getComponents()) {
				T t = find(k, c, ok);
				if (t != null) return t;
			}
		}
		return null;
	}

	static JButton button(Component p, String text) {
		return find(p, JButton.class, b -> text.equals(b.getText()));
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String field) throws Exception {
		Field f = o.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	/**
	 * Writes a spectrum of the chain's b and y ladders (with a proton) after ten header lines and
	 * a small first point, its parent mass at the end of the file name.
	 */
	static File spectrum(double... chain) throws Exception {
		List<Double> masses = new ArrayList<Double>();
		double b = 56.037448 + 1.007825, y = -25.979265 + 1.007825, parent = 75.055838;
		for (int i = 0; i < chain.length; i++) {
			b += chain[i];
			y += chain[chain.length - 1 - i];
			parent += chain[i];
			masses.add(b);
			masses.add(y);
		}
		Collections.sort(masses);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < 10; i++) s.append("header line\n");
		s.append("100.0 1\n");
		for (int i = 0; i < masses.size(); i++) {
			s.append(String.format(Locale.ROOT, "%.4f\t%d%n", masses.get(i), 1000 - 50 * i));
		}
		File f = new File(DIR, String.format(Locale.ROOT, "chain_%.4f.txt", parent));
		Files.write(f.toPath(), s.toString().getBytes());
		return f;
	}
}
