/*
 * Checks the main menu shown at start: saved variant byte 0 gives DefaultTheme, the menu draws
 * with that same theme object, sound and vibration start on, and the cursor wraps over four rows.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class BimmerTest extends MidletTest {

	@Test
	public void startShowsTheMainMenuInTheSavedTheme() throws Exception {
		MenuCanvas menu = shown(MenuCanvas.class, null);
		assertEquals(0, SaveData.getInstance().data[9]);
		assertEquals(DefaultTheme.class, Bimmer.theme.getClass());
		assertSame(Bimmer.theme, menu.theme);
		assertTrue(Bimmer.getInstance().soundEnabled && Bimmer.getInstance().vibrationEnabled);
		menu.paint(screen());
	}

	@Test
	public void upAndDownWrapOverTheFourRows() throws Exception {
		MenuCanvas menu = newMenu();
		// Up from the first row wraps to row 3.
		keys(menu, UP);
		assertEquals(3, menu.cursor);
		keys(menu, DOWN);
		assertEquals(0, menu.cursor);
		keys(menu, DOWN, DOWN, DOWN);
		assertEquals(3, menu.cursor);
		keys(menu, UP, UP);
		assertEquals(1, menu.cursor);
	}

}
