import javax.microedition.lcdui.Font;

/**
 * Theme variant 2: cyan text in the bold system font.
 */
public final class AltThemeTwo extends Theme {

	AltThemeTwo() {
		super(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0x00FFFF);
	}

}
