/*
 * Drives the level select from the main menu into the main screen and back, and checks which
 * entries start a level against the finished-level bytes in SaveData.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class GameFlowTest extends MidletTest {

	static MainMenuCanvas levelSelect() throws Exception {
		MenuCanvas menu = newMenu();
		keys(menu, SELECT);
		// Bimmer.startGame clears startRequested while it opens the level select, so the flag
		// reads false here.
		assertFalse(Bimmer.getInstance().startRequested);
		return shown(MainMenuCanvas.class, null);
	}

	@Test
	public void newGameOpensTheLevelSelectAndBackLeavesIt() throws Exception {
		MainMenuCanvas levels = levelSelect();
		// Up from entry 0 wraps to entry 5, the last of six.
		levels.keyPressed(UP);
		assertEquals(5, levels.selected);
		levels.keyPressed(DOWN);
		assertEquals(0, levels.selected);
		levels.paint(screen());
		levels.keyPressed(LEFT_SOFT);
		shown(MenuCanvas.class, null);
	}

	/**
	 * Picks an entry and tells whether it started the main screen.
	 */
	static boolean start(int entry) throws Exception {
		MainMenuCanvas levels = levelSelect();
		// Reset to 0 so that a value still 0 after Select means the entry did not start.
		Bimmer.getInstance().selectedLevel = 0;
		for (int i = 0; i < entry; i++) { levels.keyPressed(DOWN); }
		levels.paint(screen());
		levels.keyPressed(SELECT);
		if (Bimmer.getInstance().selectedLevel == 0) { return false; }
		MainScreen game = shown(MainScreen.class, null);
		// Any key on the main screen opens a new main menu, so each call to levelSelect starts
		// fresh.
		game.keyPressed(SELECT);
		shown(MenuCanvas.class, null);
		return true;
	}

	@Test
	public void anEntryStartsItsLevelOnceTheLevelsBeforeAreDone() throws Exception {
		assertTrue(start(0));
		assertEquals(3, Bimmer.getInstance().selectedLevel);
		assertFalse(Bimmer.getInstance().secondSeries);
		assertFalse(start(1));
		assertTrue(Display.getDisplay(Bimmer.getInstance()).getCurrent() instanceof MainMenuCanvas);
		// Marking byte 2 unlocks entry 1, which then starts level 2.
		SaveData.getInstance().data[2] = 1;
		assertTrue(start(1));
		assertEquals(2, Bimmer.getInstance().selectedLevel);
		assertFalse(start(4));
		// Entry 4, series 2 level 2, fails until byte 5 is set; after that it starts level 2 with
		// secondSeries on.
		SaveData.getInstance().data[5] = 3;
		assertTrue(start(4));
		assertEquals(2, Bimmer.getInstance().selectedLevel);
		assertTrue(Bimmer.getInstance().secondSeries);
	}

}
