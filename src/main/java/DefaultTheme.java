import javax.microedition.lcdui.Font;

/**
 * The default theme: white text in the plain system font.
 */
public final class DefaultTheme extends Theme {

	DefaultTheme() {
		super(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 0xFFFFFF);
	}

}
