/*
 * Checks the level-code editor reached from the Levels row: opening it rewrites the saved
 * progress, an edited code is saved and read back by the next menu, and cancelling leaves the code
 * store as it was.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SaveDataTest extends MidletTest {

	/**
	 * Main menu, Levels, enter code: the editor.
	 */
	static MenuCanvas editor() throws Exception {
		MenuCanvas menu = newMenu();
		// Down to Levels, Select opens the dialog, Select again picks Enter code.
		keys(menu, DOWN, SELECT, SELECT);
		assertTrue(menu.editing);
		return menu;
	}

	/**
	 * Counts the records in the store named "name"; the cancel test compares this count before and
	 * after.
	 */
	static int codes() throws Exception {
		RecordStore store = RecordStore.openRecordStore("name", true);
		int count = store.getNumRecords();
		store.closeRecordStore();
		return count;
	}

	@Test
	public void enterCodeResetsTheLevelsAndKeepsTheTheme() throws Exception {
		// With every byte at 1 first, the expected array shows that opening the editor sets bytes
		// 0 and 2 to 7 to 0 and byte 1 to 35, while bytes 8 and 9 keep 1.
		Arrays.fill(SaveData.getInstance().data, (byte)1);
		SaveData.getInstance().save();
		MenuCanvas menu = editor();
		byte[] expected = {0, 35, 0, 0, 0, 0, 0, 0, 1, 1};
		assertTrue(Arrays.equals(expected, SaveData.getInstance().data));
		// the next start reads what was saved
		Field instance = SaveData.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		assertTrue(Arrays.equals(expected, SaveData.getInstance().data));
		assertTrue(Arrays.equals(menu.theme.defaultLevelCode, menu.theme.levelCode));
		assertEquals(menu.theme.levelCode[0], menu.cursor);
	}

	@Test
	public void anEditedCodeIsSavedAndReadByTheNextMenu() throws Exception {
		MenuCanvas menu = editor();
		// C, then Z by wrapping down past it and back up, then B in the third slot
		keys(menu, DOWN, DOWN, RIGHT, UP, UP, DOWN, UP, RIGHT);
		menu.paint(screen());
		keys(menu, LEFT, RIGHT);
		assertEquals(0, menu.theme.levelCode[2]);
		menu.paint(screen());
		keys(menu, SELECT);
		// Select saves the code and a new menu replaces this one, not in edit mode.
		MenuCanvas next = shown(MenuCanvas.class, menu);
		assertFalse(next.editing);
		int[] expected = {2, 25, 1, 0, 0, 0, 0, 0, 0, 0};
		// Filling the live code with 7s shows that the values after newMenu come from the saved
		// record.
		Arrays.fill(Bimmer.theme.levelCode, 7);
		newMenu();
		assertTrue(Arrays.toString(Bimmer.theme.levelCode), Arrays.equals(expected, Bimmer.theme.levelCode));
	}

	@Test
	public void cancelAndTheLeftSoftKeyLeaveTheCodesAsTheyWereAndTheEditorStartsOver() throws Exception {
		int before = codes();
		MenuCanvas menu = newMenu();
		// Down to Levels, Select, Down to Cancel, Select: a new menu appears and no code is
		// written.
		keys(menu, DOWN, SELECT, DOWN, SELECT);
		shown(MenuCanvas.class, menu);
		menu = editor();
		// The left soft key leaves edit mode after a change, and the record count shows nothing
		// was added.
		keys(menu, DOWN, RIGHT, LEFT_SOFT);
		assertFalse(menu.editing);
		assertEquals(before, codes());
		// enter code again: editing is back on the first slot
		keys(menu, DOWN, SELECT, SELECT, DOWN);
		menu.paint(screen());
		assertEquals(1, menu.theme.levelCode[0]);
	}

}
