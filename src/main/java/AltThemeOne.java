import javax.microedition.lcdui.Font;

/**
 * Theme variant 1: yellow text in a large font, so the menus lift its titles by 3 px and lay
 * out its help and info apart.
 */
public final class AltThemeOne extends Theme {

	AltThemeOne() {
		super(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE, 0xFFFF00);
	}

}
