import javax.microedition.lcdui.Font;

/**
 * Theme variant 3: light green text in the monospace font.
 */
public final class AltThemeThree extends Theme {

	AltThemeThree() {
		super(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 0x80FF80);
	}

}
