import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the game screen: the play itself is not part of this source. It shows the level
 * and series chosen in the level select and goes back to the main menu on any key. No gameplay,
 * and the saved progress is left as it is.
 */
public final class MainScreen extends Canvas {

	MainScreen() {
		setFullScreenMode(true);
	}

	protected void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0xFFFFFF);
		g.drawString("Game screen stand-in", 4, 20, Graphics.TOP | Graphics.LEFT);
		g.drawString("Series " + (Bimmer.getInstance().secondSeries ? 2 : 1), 4, 50, Graphics.TOP | Graphics.LEFT);
		g.drawString("Level " + Bimmer.getInstance().selectedLevel, 4, 70, Graphics.TOP | Graphics.LEFT);
		g.drawString("Any key: back", 4, 100, Graphics.TOP | Graphics.LEFT);
	}

	protected void keyPressed(int keyCode) {
		Bimmer.getInstance().returnToMenu();
	}

}
