import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;

import org.junit.Test;

/**
 * On its own, since nothing can use the MIDlet after it quits.
 */
public class QuitTest extends MidletTest {

	@Test
	public void quitEndsTheMidlet() throws Exception {
		MenuCanvas menu = newMenu();
		keys(menu, UP, SELECT);
		try {
			Display.getDisplay(Bimmer.getInstance());
			fail("the MIDlet still runs");
		} catch (NullPointerException destroyed) {
		}
	}

}
