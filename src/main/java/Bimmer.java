import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. It shows the main menu, the level select and the main screen, and repaints the
 * current screen every frame while it runs, since the canvases do not repaint after a key.
 */
public final class Bimmer extends MIDlet implements Runnable {

	private static Bimmer instance;

	/**
	 * The active theme, picked from SaveData data[9] at start and by MenuCanvas when it changes.
	 */
	static Theme theme;
	// built by StartupThread...
	static MainScreen mainScreen;

	volatile boolean mainScreenReady;
	boolean soundEnabled = true, vibrationEnabled = true, vibrating;
	boolean newGameSelected, startRequested, secondSeries;
	int selectedLevel;

	private Display display;
	private volatile boolean running;

	public Bimmer() {
		instance = this;
	}

	static Bimmer getInstance() {
		return instance;
	}

	protected void startApp() {

		// Only the first call starts the game; later ones resume it.
		if (display != null) { return; }
		display = Display.getDisplay(this);

		// The same 0 to 3 mapping as the theme row in MenuCanvas.
		if (SaveData.getInstance().data[9] == 0) { theme = new DefaultTheme(); }
		if (SaveData.getInstance().data[9] == 1) { theme = new AltThemeOne(); }
		if (SaveData.getInstance().data[9] == 2) { theme = new AltThemeTwo(); }
		if (SaveData.getInstance().data[9] == 3) { theme = new AltThemeThree(); }

		new StartupThread(System.currentTimeMillis()).start();
		returnToMenu();

		running = true;
		new Thread(this).start();
	}

	/**
	 * The frame loop: repaints the current screen until the MIDlet quits.
	 */
	public void run() {
		while (running) {
			Displayable current = display.getCurrent();
			if (current instanceof Canvas) { ((Canvas)current).repaint(); }
			try { Thread.sleep(40); } catch (InterruptedException e) { }
		}
	}

	protected void pauseApp() {}

	protected void destroyApp(boolean unconditional) {
		running = false;
	}

	static void quit() {
		instance.destroyApp(true);
		instance.notifyDestroyed();
	}

	/**
	 * A new MenuCanvas opens the level-code store again and starts on its first row.
	 */
	void returnToMenu() {
		display.setCurrent(new MenuCanvas());
	}

	// MainMenuCanvas's left soft key...
	void back() {
		returnToMenu();
	}

	/**
	 * New game sets startRequested and gets the level select; the level select leaves it clear and
	 * gets the main screen, once StartupThread has built it.
	 */
	void startGame() {
		if (startRequested) {
			startRequested = false;
			display.setCurrent(new MainMenuCanvas());
		} else if (mainScreenReady) {
			display.setCurrent(mainScreen);
		}
	}

	void enableVibration() {
		display.vibrate(200);
	}

	void disableVibration() {
		display.vibrate(0);
	}

}
