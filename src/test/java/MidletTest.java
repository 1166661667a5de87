import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;

/**
 * Starts the MIDlet as the README's tests do (headless, record stores in memory); each test class
 * gets a JVM of its own. The key codes are the ones the canvases check.
 */
public abstract class MidletTest {

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	@BeforeClass
	public static void startMidlet() throws Exception {
		org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "Bimmer"});
		shown(MenuCanvas.class, null);
	}

	/**
	 * Waits until a screen of the given class, other than old, is shown, and returns it.
	 */
	static <T> T shown(Class<T> type, Object old) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			Displayable current = Display.getDisplay(Bimmer.getInstance()).getCurrent();
			if (type.isInstance(current) && current != old) { return type.cast(current); }
			Thread.sleep(10);
		}
		throw new AssertionError(type.getName() + " is not shown");
	}

	/**
	 * A new main menu, as the game goes back to it.
	 */
	static MenuCanvas newMenu() throws InterruptedException {
		Displayable old = Display.getDisplay(Bimmer.getInstance()).getCurrent();
		Bimmer.getInstance().returnToMenu();
		return shown(MenuCanvas.class, old);
	}

	static void keys(MenuCanvas menu, int... codes) {
		for (int i = 0; i < codes.length; i++) { menu.keyPressed(codes[i]); }
	}

	static Graphics screen() {
		return Image.createImage(176, 220).getGraphics();
	}

}
