import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The texts that both menus draw, with the font and colour of a theme. The texts are the same in
 * every theme; the four theme classes only choose the font and the colour.
 */
public class Theme {

	// main menu...
	String mainTitleText = "Bimmer";
	String newGameText = "New game";
	String levelsText = "Levels";
	String settingsText = "Settings";
	String quitText = "Quit";

	// footer: the left and the right soft key...
	String footerFirstText = "Back";
	String footerSecondText = "Select";

	// levels dialog and level-code editor...
	String enterCodeText = "Enter code";
	String cancelText = "Cancel";
	String levelCodeTitleText = "Level code";
	String levelCodePromptText = "Enter the code:";

	// settings...
	String soundText, vibrationText;
	String helpText = "Help";
	String infoText = "Info";
	String themeText = "< Theme >";

	// level select: entries 0 to 2 start levels 3, 2, 1 of the first series, 3 to 5 levels 1 to 3
	// of the second.
	String titleText = "Select level";
	String firstItemText = "Series 1, level 3";
	String secondItemText = "Series 1, level 2";
	String thirdItemText = "Series 1, level 1";
	String fourthItemText = "Series 2, level 1";
	String fifthItemText = "Series 2, level 2";
	String sixthItemText = "Series 2, level 3";
	String lockedText = "Locked";

	// help...
	String helpSubtitleText = "Keys";
	String helpLine1 = "2 or Up: move up";
	String helpLine2 = "8 or Down: move down";
	String helpLine3 = "4 or Left, 6 or Right:";
	String helpLine4 = "switch sound or";
	String helpLine5 = "vibration, change the";
	String helpLine6 = "theme or the code slot";
	String helpLine7 = "5 or Fire: select";
	String helpLine8 = "Right soft key: select";
	String helpLine9 = "Left soft key: back";
	String helpLine10 = "In the level code, up";
	String helpLine11 = "and down change the";
	String helpLine12 = "letter. Each finished";
	String helpLine13 = "level opens the next.";

	// info: variant 1 draws these in another order and leaves line 8 out, so each stands alone;
	// line 1 is blank, as the subtitle stands on it.
	String infoSubtitleText = "Bimmer";
	String infoLine1 = "";
	String infoLine2 = "A Java ME phone game.";
	String infoLine3 = "Two series of";
	String infoLine4 = "three levels each,";
	String infoLine5 = "opened one by one.";
	String infoLine6 = "Sound: on or off.";
	String infoLine7 = "Vibration: on or off.";
	String infoLine8 = "";
	String infoLine9 = "Four themes.";
	String infoLine10 = "Level codes: A to Z.";
	String infoLine11 = "Saved on the phone.";

	/**
	 * Ten slots, each 0..25 for the letters A to Z.
	 */
	int[] levelCode = new int[10];
	int[] defaultLevelCode = new int[10];

	boolean arrowMode;

	Font font, bodyFont;
	int color;

	Theme(int face, int style, int size, int color) {
		font = Font.getFont(face, style, size);
		bodyFont = Font.getFont(face, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		this.color = color;
		setSound(true);
		setVibration(true);
	}

	/**
	 * Third argument is y, fourth is x, anchored top left.
	 */
	void drawText(Graphics g, String text, int y, int x) {
		g.setColor(color);
		g.setFont(font);
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}

	void drawText(Graphics g, int[] code, int y, int x) {
		drawText(g, letters(code), y, x);
	}

	// help and info lines, in the smaller font...
	void drawBodyText(Graphics g, String text, int y, int x) {
		g.setColor(color);
		g.setFont(bodyFont);
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}

	int textWidth(String text) {
		return font.stringWidth(text);
	}

	int textWidth(int[] code) {
		return font.stringWidth(letters(code));
	}

	private static String letters(int[] code) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < code.length; i++) { text.append((char)('A' + code[i])); }
		return text.toString();
	}

	void setSound(boolean on) {
		soundText = on ? "Sound: on" : "Sound: off";
	}

	void setVibration(boolean on) {
		vibrationText = on ? "Vibration: on" : "Vibration: off";
	}

}
