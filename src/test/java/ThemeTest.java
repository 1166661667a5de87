/*
 * Walks the Settings submenu: the sound and vibration rows flip both the theme's label and
 * Bimmer's flag, the theme row cycles through the four variants and saves each pick to the record
 * store, and help and info open, scroll and close.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ThemeTest extends MidletTest {

	static MenuCanvas settings() throws Exception {
		MenuCanvas menu = newMenu();
		// Two downs reach Settings, and Select opens its submenu.
		keys(menu, DOWN, DOWN, SELECT);
		assertTrue(menu.inSubmenu);
		return menu;
	}

	@Test
	public void soundAndVibrationRowsFlipTheirLabelsAndFlags() throws Exception {
		Bimmer.getInstance().soundEnabled = Bimmer.getInstance().vibrationEnabled = true;
		MenuCanvas menu = settings();
		// Right and Left each toggle the row rather than set a fixed value.
		keys(menu, RIGHT);
		assertEquals("Sound: off", menu.theme.soundText);
		assertFalse(Bimmer.getInstance().soundEnabled);
		keys(menu, LEFT);
		assertEquals("Sound: on", menu.theme.soundText);
		assertTrue(Bimmer.getInstance().soundEnabled);
		keys(menu, DOWN, LEFT);
		assertEquals("Vibration: off", menu.theme.vibrationText);
		assertFalse(Bimmer.getInstance().vibrationEnabled);
		keys(menu, RIGHT);
		assertEquals("Vibration: on", menu.theme.vibrationText);
		assertTrue(Bimmer.getInstance().vibrationEnabled);
	}

	@Test
	public void themeRowCyclesBothWaysAndSavesTheChoice() throws Exception {
		MenuCanvas menu = settings();
		Bimmer.getInstance().soundEnabled = false;
		// Up from the sound row wraps to the theme row, and Left goes from variant 0 back to 3;
		// the new theme's sound label follows Bimmer.soundEnabled, not the constructor's default
		// of on.
		keys(menu, UP, LEFT);
		assertTheme(menu, AltThemeThree.class, 3);
		assertEquals("Sound: off", menu.theme.soundText);
		keys(menu, RIGHT);
		assertTheme(menu, DefaultTheme.class, 0);
		keys(menu, RIGHT);
		assertTheme(menu, AltThemeOne.class, 1);
		keys(menu, RIGHT);
		assertTheme(menu, AltThemeTwo.class, 2);
	}

	private static void assertTheme(MenuCanvas menu, Class<?> type, int variant) throws Exception {
		assertEquals(type, Bimmer.theme.getClass());
		assertSame(Bimmer.theme, menu.theme);
		assertEquals(variant, SaveData.getInstance().data[9]);
		// Reads the record itself, so the variant must reach the store and not only the array.
		RecordStore store = RecordStore.openRecordStore("save", false);
		assertEquals(variant, store.getRecord(1)[9]);
		store.closeRecordStore();
		// A switched theme starts with its level code equal to the default one.
		assertTrue(Arrays.equals(Bimmer.theme.defaultLevelCode, Bimmer.theme.levelCode));
		// every screen of the menu paints in this theme
		menu.paint(screen());
		// Three downs from the theme row (row 4 of five) wrap to help, so help and then info paint
		// in the new theme; the final Down lands on the theme row again for the next key.
		keys(menu, DOWN, DOWN, DOWN, SELECT);
		menu.paint(screen());
		keys(menu, SELECT, DOWN, SELECT);
		menu.paint(screen());
		keys(menu, SELECT, DOWN);
	}

	@Test
	public void helpScrollsWithinItsLines() throws Exception {
		MenuCanvas menu = settings();
		keys(menu, DOWN, DOWN, SELECT);
		assertTrue(menu.helpOpen);
		// Up at the top keeps the offset at 0.
		keys(menu, UP);
		assertEquals(0, menu.scrollOffset);
		// Twenty downs stop the offset at 13 and leave the row at 2, so scrolling moves the text
		// and not the cursor.
		for (int i = 0; i < 20; i++) { keys(menu, DOWN); }
		assertEquals(13, menu.scrollOffset);
		assertEquals(2, menu.menuIndex);
		keys(menu, UP);
		assertEquals(12, menu.scrollOffset);
	}

	@Test
	public void helpAndInfoCloseBySelectAndLeftSoftKey() throws Exception {
		MenuCanvas menu = settings();
		// Select opens help and Select closes it; the next two keys show the left soft key closes
		// it too.
		keys(menu, DOWN, DOWN, SELECT, SELECT);
		assertFalse(menu.helpOpen);
		keys(menu, SELECT, LEFT_SOFT);
		assertFalse(menu.helpOpen);
		keys(menu, DOWN, SELECT);
		assertTrue(menu.infoOpen);
		keys(menu, SELECT);
		assertFalse(menu.infoOpen);
		// The left soft key closes info but stays in the submenu; a second press leaves it.
		keys(menu, SELECT, LEFT_SOFT);
		assertFalse(menu.infoOpen);
		assertTrue(menu.inSubmenu);
		keys(menu, LEFT_SOFT);
		assertFalse(menu.inSubmenu);
	}

}
