/*
 * Draws and drives the game's front menu on a full-screen canvas: a main list, a levels dialog, a
 * ten-slot level-code editor, a settings submenu, and scrolling help and info pages. Boolean flags
 * choose which screen paint draws and which branch keyPressed takes; keyPressed only changes that
 * state and does not call repaint itself. Level codes live in theme.levelCode and are stored as
 * ten-byte records in a record store opened during construction. Sound, vibration and the theme
 * variant (SaveData slot 9) are copied into the shared Bimmer instance and the saved data whenever
 * they change.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class MenuCanvas extends Canvas {

	/**
	 * arrowLeft, arrowRight and arrowCenter are 12x40 crops of imageArrows, so they stay null if
	 * the arrows image fails to load.
	 */
	Image imageMenuUp, imageMenuDown, imageArrows, arrowLeft, arrowRight, arrowCenter, imageMenuPic;

	// for the submenu...
	int menuIndex;
	// for the levels dialog...
	int subIndex, arrowShift;
	// for the help screen...
	int scrollOffset;
	// for levels...
	int cursor, slot;

	/**
	 * helpOpen and infoOpen are only set from inside the settings submenu, so inSubmenu stays true
	 * while either page is shown; paint and keyPressed test them before the settings list.
	 */
	boolean editing, inSubmenu, soundOn, vibrationOn, helpOpen, infoOpen, dialogOpen;


	/**
	 * Theme index cycled 0..3 by left and right on the theme row, with wrap-around; mirrored into
	 * SaveData slot 9 on each change.
	 */
	int variant;

	public MenuCanvas() {
		
		setFullScreenMode(true);

		// loadResources assigns theme, which the sound and vibration setup just below
		// dereferences, so it must run first; any exception it raises is printed and dropped,
		// leaving unloaded images null.
		try { loadResources(); } catch (Exception e) { e.printStackTrace(); }

		System.currentTimeMillis();

		// Starts the toggles from the app-wide flags so this canvas agrees with whatever Bimmer
		// already holds.
		vibrationOn = Bimmer.getInstance().vibrationEnabled;		
		soundOn = Bimmer.getInstance().soundEnabled;
	
		theme.setSound(soundOn);
		theme.setVibration(vibrationOn);

		// Seeding variant from the saved slot lets theme cycling continue from the persisted theme
		// instead of from 0.
		variant = SaveData.getInstance().data[9];
		
	}

	/**
	 * The active theme, the same object as Bimmer.theme; it is replaced whenever the variant
	 * changes.
	 */
	Theme theme;	
	/**
	 * Always a DefaultTheme, even when another variant is active; several help and info lines are
	 * drawn from it instead of the active theme.
	 */
	Theme textTheme;

	/**
	 * Stays null if opening fails, and every later use checks for null first.
	 */
	RecordStore recordStore = null;
	/**
	 * Outgoing level code, one byte per slot.
	 */
	byte[] recordBuffer = new byte[10];
	/**
	 * If the read below fails, this buffer keeps its earlier contents, and levelCode is filled
	 * from it anyway.
	 */
	byte[] recordReadBuffer = new byte[10];

	/**
	 * Loads the newest stored level code into theme.levelCode, then the menu images; the record
	 * store is opened with create=true, so a first run gets an empty store.
	 */
	private void loadResources() throws Exception {	

		theme = Bimmer.theme;

		try { 
			recordStore = RecordStore.openRecordStore("name",true);
		} catch(RecordStoreNotFoundException rsnfe) { 
			
			for(int i = 0; i < 10; i++){recordBuffer[i] = (byte)theme.defaultLevelCode[i];}
			recordStore.addRecord(recordBuffer, 0, recordBuffer.length);
			recordStore.getRecord(recordStore.getNumRecords(), recordReadBuffer, 0);
		
		} catch(RecordStoreException rse) { }

		// Record ids start at 1 and grow with each add, so getNumRecords() is used as the id of
		// the newest record; on an empty store getRecord(0) throws InvalidRecordIDException, and a
		// record longer than ten bytes throws ArrayIndexOutOfBoundsException, both ignored.
		try {	if (recordStore != null) recordStore.getRecord(recordStore.getNumRecords(), recordReadBuffer, 0);
		} catch(ArrayIndexOutOfBoundsException e){
		} catch(InvalidRecordIDException irie){
		} catch(RecordStoreNotOpenException rsnoe){
		} catch(RecordStoreException rse){
		}
		
		// Runs whether or not the read succeeded.
		for(int i = 0; i < 10; i++){theme.levelCode[i] = recordReadBuffer[i];}
	
		InputStream resourceStream;
		byte resourceBytes[];

		// the image data starts 100 bytes into each resource
		try {
			
			resourceStream = getClass().getResourceAsStream("/res/menu_up.png");				
			// The buffer is sized from available(), taken as the whole resource length; readFully
			// then fills exactly that many bytes.
			resourceBytes = new byte[resourceStream.available()];    
			new DataInputStream(resourceStream).readFully(resourceBytes);
			resourceStream.close();
			// The length argument subtracts the same 100 bytes as the offset, so the decoded slice
			// ends at the end of the array.
			imageMenuUp = Image.createImage(resourceBytes, 100, resourceBytes.length-100);
			
			resourceStream = getClass().getResourceAsStream("/res/menu_down.png");
			resourceBytes = new byte[resourceStream.available()];
       		new DataInputStream(resourceStream).readFully(resourceBytes);
       		resourceStream.close();
        	imageMenuDown = Image.createImage(resourceBytes, 100, resourceBytes.length-100);
			
			resourceStream = getClass().getResourceAsStream("/res/arrows.png");
			resourceBytes = new byte[resourceStream.available()];
			new DataInputStream(resourceStream).readFully(resourceBytes);
			resourceStream.close();
			imageArrows = Image.createImage(resourceBytes, 100, resourceBytes.length-100);	

			// Left and right arrows come from x 2 and x 51 of the strip, each 12 wide and 40 high.
			arrowLeft = Image.createImage(imageArrows, 2, 0, 12, 40, Sprite.TRANS_NONE);
			arrowRight = Image.createImage(imageArrows, 51, 0, 12, 40, Sprite.TRANS_NONE);
			Image.createImage(imageArrows, 51, 0, 12, 40, Sprite.TRANS_ROT90);
			arrowCenter = Image.createImage(imageArrows, 2, 0, 12, 40, Sprite.TRANS_ROT90); // rotated arrow marking the slot
			
			resourceStream = getClass().getResourceAsStream("/res/menu_pic.png");
			resourceBytes = new byte[resourceStream.available()];
       		new DataInputStream(resourceStream).readFully(resourceBytes);
       		resourceStream.close();
        	imageMenuPic = Image.createImage(resourceBytes, 100, resourceBytes.length-100);

			// Created last, so an image failure above leaves textTheme null and the help and info
			// pages fail when drawing.
			textTheme = new DefaultTheme();

		} catch (Exception e) {
			e.printStackTrace();
		}
			
	}

	/**
	 * Counts zero entries; paint widens its centering offset by 3 px per zero, e.g. four zeros add
	 * 12 to the numerator and shift the code 6 px right.
	 */
	private static int countZeros(int[] a) {
		int count = 0;
		for (int i = 0; i < a.length; i++) {
			if (a[i] == 0)
				count++;
		}
		return count;
	}

	/**
	 * Third argument of drawText and drawBodyText is y, fourth is x.
	 */
	protected final void paint(Graphics g) {
		
		// Clears the whole canvas with the current color before layering the picture and the upper
		// menu image.
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(imageMenuPic, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(imageMenuUp, 0, 0, Graphics.TOP | Graphics.LEFT);	

		// The lower menu image and footer are left off on help and info pages, so their body text
		// can use the lower screen.
		if (!helpOpen && !infoOpen) {
		// menu down...
		g.drawImage(imageMenuDown, 0, 113, Graphics.TOP | Graphics.LEFT);	

		// footer...
		theme.drawText(g, theme.footerFirstText, 112, 5);
		theme.drawText(g, theme.footerSecondText, 112, 42);
		}
		
		// main menu...
		if (inSubmenu == false) {

			// Level-code editor: paint itself writes cursor into the current slot on every frame,
			// so the shown code always includes the letter under edit.
			if (editing == true) {				
			
				// Variant 1 draws every screen title 3 px higher (y -3 instead of 0).
				if (SaveData.getInstance().data[9] != 1) {
					theme.drawText(g, theme.levelCodeTitleText, 0, 20);
				} else {
					theme.drawText(g, theme.levelCodeTitleText,-3, 20);	
				}
			
				theme.drawText(g, theme.levelCodePromptText, 55, (getWidth() - theme.textWidth(theme.levelCodePromptText)) / 2);

				// slot placement
				theme.levelCode[slot] = cursor;			
			
				// Start x = (width - textWidth + 3*zeros) / 2; e.g. width 128, textWidth 100, two
				// zeros gives (128 - 100 + 6) / 2 = 17. The arrows below reuse the same start.
				theme.drawText(g, theme.levelCode, 80, (getWidth() - theme.textWidth(theme.levelCode) + (countZeros(theme.levelCode) * 3)) / 2);
		
				// The left arrow sits 20 px before the code start; the right arrow mirrors that
				// start from the right edge, plus 7.
				g.drawImage(arrowLeft, (getWidth() - theme.textWidth(theme.levelCode) + (countZeros(theme.levelCode) * 3)) / 2 - 20, 65, Graphics.TOP | Graphics.LEFT);
				g.drawImage(arrowRight, getWidth() - (getWidth() - theme.textWidth(theme.levelCode) + (countZeros(theme.levelCode) * 3)) / 2 + 7, 65, Graphics.TOP | Graphics.LEFT);	

				// the center arrow indicating which slot we're on...
				arrowShift = theme.textWidth(theme.levelCode) * slot / 10;
				theme.arrowMode = true;
				// arrowShift assumes ten equal-width slots: textWidth 100 at slot 3 gives 30, so
				// the marker lands at start + 30 - 13.
				g.drawImage(arrowCenter, (getWidth() - theme.textWidth(theme.levelCode) + (countZeros(theme.levelCode) * 3)) / 2 + arrowShift - 13, 95, Graphics.TOP | Graphics.LEFT);
				theme.arrowMode = false;

			} else {				
				
				// Two options: subIndex 0 is enter code, 1 is cancel, matching the select
				// handling.
				if (dialogOpen) {

					if (SaveData.getInstance().data[9] != 1) {
						theme.drawText(g, theme.levelsText, 0, 20);
					} else {
						theme.drawText(g, theme.levelsText,-3, 20);
					}
			
					// Arrows step 20 px per option, at y 42 or 62.
					g.drawImage(arrowLeft, 108, 42 + 20 * subIndex, Graphics.TOP | Graphics.LEFT);
					g.drawImage(arrowRight, 8, 42 + 20 * subIndex, Graphics.TOP | Graphics.LEFT);

					theme.drawText(g, theme.enterCodeText, 55, (getWidth() - theme.textWidth(theme.enterCodeText)) / 2);
					theme.drawText(g, theme.cancelText, 75, (getWidth() - theme.textWidth(theme.cancelText)) / 2);

				} else {

				// cursor 0..3 puts the arrows at y 17, 37, 57 or 77, one row per item below.
				g.drawImage(arrowLeft, 111, 17 + 20 * cursor, Graphics.TOP | Graphics.LEFT);
				g.drawImage(arrowRight, 4, 17 + 20 * cursor, Graphics.TOP | Graphics.LEFT);

				if (SaveData.getInstance().data[9] != 1) {
					theme.drawText(g, theme.mainTitleText, 0, 20);
				} else {
					theme.drawText(g, theme.mainTitleText,-3, 20);
				}

				// Items are drawn in cursor order: 0 new game, 1 levels, 2 settings, 3 quit, as
				// the select handler expects.
				theme.drawText(g, theme.newGameText, 30, (getWidth() - theme.textWidth(theme.newGameText)) / 2); // new game
				theme.drawText(g, theme.levelsText, 50, (getWidth() - theme.textWidth(theme.levelsText)) / 2); // levels
				theme.drawText(g, theme.settingsText, 70, (getWidth() - theme.textWidth(theme.settingsText)) / 2); // settings
				theme.drawText(g, theme.quitText, 90, (getWidth() - theme.textWidth(theme.quitText)) / 2); // quit
				}
			} // else

		} else if (!helpOpen && !infoOpen) { // settings submenu...

			// menuIndex 0..4 steps the arrows 20 px from y 4; rows are in menuIndex order: sound,
			// vibration, help, info, theme.
			g.drawImage(arrowLeft, 114, 4 + 20 * menuIndex, Graphics.TOP | Graphics.LEFT);
			g.drawImage(arrowRight, 2, 4 + 20 * menuIndex, Graphics.TOP | Graphics.LEFT);

			if (SaveData.getInstance().data[9] != 1) {
				theme.drawText(g, theme.settingsText, 0, 15); // settings...
			} else {
				theme.drawText(g, theme.settingsText,-3, 15); // settings...			
			}

			theme.drawText(g, theme.soundText, 17, (getWidth() - theme.textWidth(theme.soundText)) / 2);
			theme.drawText(g, theme.vibrationText, 37, (getWidth() - theme.textWidth(theme.vibrationText)) / 2);
			theme.drawText(g, theme.helpText, 57, (getWidth() - theme.textWidth(theme.helpText)) / 2);
			theme.drawText(g, theme.infoText, 77, (getWidth() - theme.textWidth(theme.infoText)) / 2);
			theme.drawText(g, theme.themeText, 97, (getWidth() - theme.textWidth(theme.themeText)) / 2);

		} else {

			// Help page, shown when helpOpen is set and infoOpen is not.
			if (!infoOpen) {
			
			if (SaveData.getInstance().data[9] != 1) {
				theme.drawText(g, theme.helpText, 0, 15); // help...
			} else {
				theme.drawText(g, theme.helpText,-3, 15); // help...
			}

			theme.drawText(g, theme.helpSubtitleText, 15, (getWidth() - theme.textWidth(theme.helpSubtitleText)) / 2);

				// help lines, scrolled and clipped below the title
				if (97-(10*(scrollOffset)) > 20) { textTheme.drawBodyText(g, textTheme.helpLine8, 97-(10*(scrollOffset)), 30); }
				if (107-(10*(scrollOffset)) > 20) { textTheme.drawBodyText(g, textTheme.helpLine9, 107-(10*(scrollOffset)), 30); }
				if (117-(10*(scrollOffset)) > 20) { textTheme.drawBodyText(g, textTheme.helpLine10, 117-(10*(scrollOffset)), 30); }
				if (127-(10*(scrollOffset)) > 20) { textTheme.drawBodyText(g, textTheme.helpLine11, 127-(10*(scrollOffset)), 30); }
				if (137-(10*(scrollOffset)) > 20) { textTheme.drawBodyText(g, textTheme.helpLine12, 137-(10*(scrollOffset)), 30); }
				if (147-(10*(scrollOffset)) > 20) { textTheme.drawBodyText(g, textTheme.helpLine13, 147-(10*(scrollOffset)), 30); }


				if(SaveData.getInstance().data[9] == 1) {
				if (25-(10*(scrollOffset)) > 20) { theme.drawBodyText(g, theme.helpLine1, 25-(10*(scrollOffset)), 2); }
				if (35-(10*(scrollOffset)) > 20) { theme.drawBodyText(g, theme.helpLine2, 35-(10*(scrollOffset)), 2); }
				if (45-(10*(scrollOffset)) > 20) { theme.drawBodyText(g, theme.helpLine3, 45-(10*(scrollOffset)), 2); }
				if (55-(10*(scrollOffset)) > 20) { theme.drawBodyText(g, theme.helpLine4, 55-(10*(scrollOffset)), 2); }
				if (65-(10*(scrollOffset)) > 20) { theme.drawBodyText(g, theme.helpLine5, 65-(10*(scrollOffset)), 2); }
				if (75-(10*(scrollOffset)) > 20) { theme.drawBodyText(g, theme.helpLine6, 75-(10*(scrollOffset)), 2); }
				if (85-(10*(scrollOffset)) > 20) { theme.drawBodyText(g, theme.helpLine7, 85-(10*(scrollOffset)), 2); }
				} else {
				if (25-(10*(scrollOffset)) > 20) { textTheme.drawBodyText(g, textTheme.helpLine1, 25-(10*(scrollOffset)), -1); }
				if (35-(10*(scrollOffset)) > 20) { textTheme.drawBodyText(g, textTheme.helpLine2, 35-(10*(scrollOffset)), -1); }
				if (45-(10*(scrollOffset)) > 20) { textTheme.drawBodyText(g, textTheme.helpLine3, 45-(10*(scrollOffset)), -1); }
				if (55-(10*(scrollOffset)) > 20) { textTheme.drawBodyText(g, textTheme.helpLine4, 55-(10*(scrollOffset)), -1); }
				if (65-(10*(scrollOffset)) > 20) { textTheme.drawBodyText(g, textTheme.helpLine5, 65-(10*(scrollOffset)), -1); }
				if (75-(10*(scrollOffset)) > 20) { textTheme.drawBodyText(g, textTheme.helpLine6, 75-(10*(scrollOffset)), -1); }
				if (85-(10*(scrollOffset)) > 20) { textTheme.drawBodyText(g, textTheme.helpLine7, 85-(10*(scrollOffset)), -1); }
				}


		} else { // info screen...

		// Info page: variant 1 uses a different layout that mixes lines from the active theme and
		// textTheme.
		if (SaveData.getInstance().data[9] != 1) {
			theme.drawText(g, theme.infoText, 0, 15); // info...

		theme.drawText(g, theme.infoSubtitleText, 15, 2);

		theme.drawBodyText(g, theme.infoLine1, 25, 0);
		theme.drawBodyText(g, theme.infoLine2, 35, 0);
			
		theme.drawBodyText(g, theme.infoLine3, 55, 2);
		theme.drawBodyText(g, theme.infoLine4, 65, 2);
		theme.drawBodyText(g, theme.infoLine5, 75, 0);
		theme.drawBodyText(g, theme.infoLine6, 95, 2);
		theme.drawBodyText(g, theme.infoLine7, 105, 2);
		theme.drawBodyText(g, theme.infoLine8, 115, 2);
		theme.drawBodyText(g, theme.infoLine9, 125, 2);
		theme.drawBodyText(g, theme.infoLine10, 135, 2);
		theme.drawBodyText(g, theme.infoLine11, 145, 2);

			} else {

			theme.drawBodyText(g, theme.infoText, 0, 15); // info...

		theme.drawText(g, theme.infoSubtitleText, 15, 2);

		theme.drawBodyText(g, theme.infoLine4, 60, 2);
		theme.drawBodyText(g, theme.infoLine9, 94, 2);
		theme.drawBodyText(g, theme.infoLine10, 104, 2);
		theme.drawBodyText(g, theme.infoLine6, 114, 2);
		theme.drawBodyText(g, theme.infoLine11, 124, 2);
		theme.drawBodyText(g, theme.infoLine7, 134, 2);

		textTheme.drawBodyText(g, textTheme.infoLine1, 20, 0);
		textTheme.drawBodyText(g, textTheme.infoLine2, 30, 0);					
		textTheme.drawBodyText(g, textTheme.infoLine3, 50, 2);
		textTheme.drawBodyText(g, textTheme.infoLine5, 74, 0);
		
			}
		

		}

		}

		g.setColor(255, 0, 0);
		
		g.setColor(0, 0, 0);

		System.currentTimeMillis();

	}


	/**
	 * Releases are ignored; all input is handled on press.
	 */
	public final void keyReleased(int keyCode) {}

	/**
	 * Each block matches its own set of key codes, raw negative codes plus keypad digits, and the
	 * sets do not overlap, so one press runs at most one block. Inside a block several flag checks
	 * can apply at once; the method changes state only and leaves redrawing to the caller.
	 */
	public final void keyPressed(int keyCode) {

		// right...
		if (keyCode == -62 || keyCode == Canvas.KEY_NUM6 || keyCode == -4) {

			// Stores the current letter, moves to the next of the ten slots (0..9) and starts it
			// at 1; at slot 9 right does nothing in the editor.
			if (slot < 9 && editing == true) { 
				theme.levelCode[slot] = cursor;
				slot++;
				cursor=1; }

			// Right and left toggle sound and vibration the same way; only the theme row depends
			// on direction.
			if (inSubmenu == true && helpOpen == false && infoOpen == false) {
								
				// sound settings...
				if (menuIndex == 0) {
					
					if (soundOn == false) {
						soundOn = true;

						theme.setSound(soundOn);
						Bimmer.getInstance().soundEnabled = soundOn;

					} else {
						soundOn = false;
	
						theme.setSound(soundOn);
						Bimmer.getInstance().soundEnabled = soundOn;

					}

				// vibration settings...
				} else if (menuIndex == 1) {
					
					if (vibrationOn == false) {
						vibrationOn = true;						

						theme.setVibration(vibrationOn);
						Bimmer.getInstance().vibrationEnabled = vibrationOn;
						// vibrating is cleared before enable or disable, in both directions.
						Bimmer.getInstance().vibrating = false; // stop...
						Bimmer.getInstance().enableVibration(); // enable...

					} else {
						vibrationOn = false;
	
						theme.setVibration(vibrationOn);
						Bimmer.getInstance().vibrationEnabled = vibrationOn;
						Bimmer.getInstance().vibrating = false; // stop...
						Bimmer.getInstance().disableVibration(); // disable...

					}

				 // theme settings...
				  } else if (menuIndex == 4) {

					// Cycles forward with wrap: 3 goes to 0.
					if (variant < 3) {
						variant = variant + 1;
					} else {
						variant = 0;
					}

					// Saved before the theme is rebuilt; the following checks pick the class from
					// the stored byte, and values 0..3 fit a byte unchanged.
					SaveData.getInstance().data[9] = (byte)variant;
					SaveData.getInstance().save();

					if (SaveData.getInstance().data[9] == 0) { Bimmer.theme = new DefaultTheme(); }
					if (SaveData.getInstance().data[9] == 1) { Bimmer.theme = new AltThemeOne(); }
					if (SaveData.getInstance().data[9] == 2) { Bimmer.theme = new AltThemeTwo(); }
					if (SaveData.getInstance().data[9] == 3) { Bimmer.theme = new AltThemeThree(); }
							
					// Only the active theme is replaced; textTheme keeps the DefaultTheme.
					theme = Bimmer.theme;					
	
					vibrationOn = Bimmer.getInstance().vibrationEnabled;		
		        	soundOn = Bimmer.getInstance().soundEnabled;
	
		        	// The new theme object gets the current sound and vibration flags.
		        	theme.setSound(soundOn);
		        	theme.setVibration(vibrationOn);

					// Fills the new theme's levelCode from its defaults, so the code loaded from
					// the record store is not applied to it.
					for(int i = 0; i < 10; i++){theme.levelCode[i] = theme.defaultLevelCode[i];}

				}
				
			}

		}

		// down...
		if (keyCode == -60 || keyCode == Canvas.KEY_NUM8 || keyCode == -2) {

			// dialog option toggle...
			if (dialogOpen == true) {

				// With two options, down and up both just flip subIndex.
				if (subIndex == 1) {
					subIndex = 0;
				} else {
					subIndex = 1;
				}
			}

			// help scrolling...
			if (helpOpen == true) {
				// Scrolling stops at 13.
				if (scrollOffset < 13) { scrollOffset++; } 
			}

			// level code editing...
			if (editing == true) {

				// Letters cycle over 26 values, 0..25, with 25 wrapping to 0.
				if (cursor < 25) { 
					cursor++; 
				} else { cursor=0; }
			
			} else {
				
				// menu scrolling...
				if (inSubmenu == true && helpOpen == false && infoOpen == false) { 
					// Five settings rows, 4 wrapping to 0.
					if (menuIndex < 4) { 
						menuIndex = menuIndex + 1; 
					} else { menuIndex = 0; }
				}

				// Runs outside the editor even while the submenu, dialog or help page is shown, so
				// cursor moves there too; leaving the submenu sets it back to 0.
				if (cursor < 3) {
					cursor++; 
				} else { cursor=0; }
			
			}

		}

		// up...
		if (keyCode == -59 || keyCode == Canvas.KEY_NUM2 || keyCode == -1) {

			// help scrolling...
			if (helpOpen == true) {
				if (scrollOffset > 0) { scrollOffset--; } 
			}

			// dialog option toggle...
			if (dialogOpen == true) {

				if (subIndex == 1) {
					subIndex = 0;
				} else {
					subIndex = 1;
				}
			}

			// level code editing...
			if (editing == true) {

				// Wraps from 0 to 25.
				if (cursor > 0) { 
					cursor--;
				} else { cursor=25; }
			
		} else {
				
			// menu scrolling...
			if (inSubmenu == true && helpOpen == false && infoOpen == false) { 
				// Wraps from 0 to 4.
				if (menuIndex > 0) { 
					menuIndex = menuIndex - 1; 
				} else { menuIndex = 4; }
					}

					// Wraps from 0 to 3.
					if (cursor > 0) {
						cursor--;
					} else { cursor=3; }

					}

				}

				// left...
		if (keyCode == -61 || keyCode == Canvas.KEY_NUM4 || keyCode == -3) {
			

			// level code editing...

			if (slot > 0 && editing == true) { 
					// Clears the current slot, steps back one, and restores cursor from that slot;
					// e.g. at slot 3 slot 3 becomes 0 and cursor takes levelCode[2].
					theme.levelCode[slot] = 0;
					slot--;
					cursor = theme.levelCode[slot]; }

			// settings...

			if (inSubmenu == true && helpOpen == false && infoOpen == false) {
								
				// sound settings...
				if (menuIndex == 0) {
					
					if (soundOn == false) {
						soundOn = true;

						theme.setSound(soundOn);
						Bimmer.getInstance().soundEnabled = soundOn;

					} else {
						soundOn = false;
	
						theme.setSound(soundOn);
						Bimmer.getInstance().soundEnabled = soundOn;

					}

				// vibration settings...
				} else if (menuIndex == 1) {
					
					if (vibrationOn == false) {
						vibrationOn = true;						

						theme.setVibration(vibrationOn);
						Bimmer.getInstance().vibrationEnabled = vibrationOn;
						Bimmer.getInstance().vibrating = false; // stop...
						Bimmer.getInstance().enableVibration(); // enable...

					} else {
						vibrationOn = false;
	
						theme.setVibration(vibrationOn);
						Bimmer.getInstance().vibrationEnabled = vibrationOn;
						Bimmer.getInstance().vibrating = false; // stop...
						Bimmer.getInstance().disableVibration(); // disable...

					}

				 // theme settings...
				  } else if (menuIndex == 4) {

					// Cycles backward with wrap: 0 goes to 3.
					if (variant > 0) {
						variant = variant - 1;
					} else {
						variant = 3;
					}

					SaveData.getInstance().data[9] = (byte)variant;
					SaveData.getInstance().save();

					if (SaveData.getInstance().data[9] == 0) { Bimmer.theme = new DefaultTheme(); }
					if (SaveData.getInstance().data[9] == 1) { Bimmer.theme = new AltThemeOne(); }
					if (SaveData.getInstance().data[9] == 2) { Bimmer.theme = new AltThemeTwo(); }
					if (SaveData.getInstance().data[9] == 3) { Bimmer.theme = new AltThemeThree(); }
					
					theme = Bimmer.theme;				

					vibrationOn = Bimmer.getInstance().vibrationEnabled;		
		        	soundOn = Bimmer.getInstance().soundEnabled;
	
		        	theme.setSound(soundOn);
		        	theme.setVibration(vibrationOn);

					for(int i = 0; i < 10; i++){theme.levelCode[i] = theme.defaultLevelCode[i];}

				}
				
			}
		
		}

		// select and enter...
		if (keyCode == -26 || keyCode == Canvas.KEY_NUM5 || keyCode == -5) {

			// levels dialog...
			if (dialogOpen == true) {
				// Closing the dialog first means both choices leave dialogOpen false.
				dialogOpen = false;

				// subIndex 1 is cancel.
				if (subIndex == 1) {
					Bimmer.getInstance().returnToMenu();
				} else {
	
					// Enter code first overwrites save slots 0 to 7 (slot 1 becomes 35, the rest
					// 0) and saves, then resets the code to the theme defaults and opens the
					// editor on slot 0.
					SaveData.getInstance().data[0] = 0;
					SaveData.getInstance().data[1] = 35;
					SaveData.getInstance().data[2] = 0;
					SaveData.getInstance().data[3] = 0;
					SaveData.getInstance().data[4] = 0;
					SaveData.getInstance().data[5] = 0;
					SaveData.getInstance().data[6] = 0;
					SaveData.getInstance().data[7] = 0;

					SaveData.getInstance().save();
					
					for(int i = 0; i < 10; i++){theme.levelCode[i] = theme.defaultLevelCode[i];}

					editing=true;
					slot = 0;
					cursor = 0;
					cursor = theme.levelCode[0];
					subIndex = 0;
					// Returns at once.
					return;

				}

			} else if (inSubmenu == false) {

				if (editing == true) {
					
					// Each confirmation appends a new record instead of replacing one, which is
					// why loadResources reads the newest id.
					for(int i = 0; i < 10; i++){recordBuffer[i] = (byte)theme.levelCode[i];}

					try { if (recordStore != null) recordStore.addRecord(recordBuffer, 0, recordBuffer.length);	
					} catch(RecordStoreFullException e){
					} catch(RecordStoreNotOpenException e){
					} catch(RecordStoreException e){
					}

					// The store is closed after saving.
					try { if (recordStore != null) recordStore.closeRecordStore();
					} catch(RecordStoreNotOpenException rsnoe){
					} catch(RecordStoreException rse){
					}

					Bimmer.getInstance().returnToMenu();

				} else {

				// new game
				if (cursor == 0) { 
					
					// Both flags are set before startGame.
					Bimmer.getInstance().newGameSelected = true;
					Bimmer.getInstance().startRequested = true;
					
					Bimmer.getInstance().startGame(); 	

				}

				// levels
				if (cursor == 1) {
				 // Opens the levels dialog and clears newGameSelected.
				 dialogOpen = true;
				
				Bimmer.getInstance().newGameSelected = false;

				}

				// settings
				if (cursor == 2) {
					// Entering settings resets cursor but not menuIndex, so the submenu reopens on
					// its last row.
					inSubmenu = true;
					cursor = 0;
				}
				
				// quit
				if (cursor == 3) {
					Bimmer.quit();
				}

				}
			
				} else {

				/* The submenu... */

				if (helpOpen == true || infoOpen == true) {
					// Select on the help or info page closes that page and returns to the settings
					// list.
					if (infoOpen == false) {
						helpOpen = false;
					} else {
						infoOpen = false;
					}
				} else {

				// sound/vibration/theme
				  if (menuIndex == 0 || menuIndex == 1 || menuIndex == 4) {
					// The sound, vibration and theme rows leave the submenu on select; left and
					// right do the toggling.
					inSubmenu = false;
					cursor=0;

					// soundOn was already written on each toggle; this repeats it on exit.
					Bimmer.getInstance().soundEnabled = soundOn;

				// help
				} else if (menuIndex == 2) {
					helpOpen = true;
								 
				// information
				} else if (menuIndex == 3) {
					infoOpen = true;

				}

				}	

			}		

		}

		// right softkey...
		if (keyCode == -7) {

			// levels dialog...
			if (dialogOpen == true) {
				// Same handling as select.
				dialogOpen = false;

				// subIndex 1 cancels through Bimmer.
				if (subIndex == 1) {
					Bimmer.getInstance().returnToMenu();
				} else {
					// The same save reset and editor setup as select.
					SaveData.getInstance().data[0] = 0;
					SaveData.getInstance().data[1] = 35;
					SaveData.getInstance().data[2] = 0;
					SaveData.getInstance().data[3] = 0;
					SaveData.getInstance().data[4] = 0;
					SaveData.getInstance().data[5] = 0;
					SaveData.getInstance().data[6] = 0;
					SaveData.getInstance().data[7] = 0;

					SaveData.getInstance().save();
					
					for(int i = 0; i < 10; i++){theme.levelCode[i] = theme.defaultLevelCode[i];}

					editing=true;
					slot = 0;
					cursor = 0;
					cursor = theme.levelCode[0];
					subIndex = 0;
					return;

				}

			} else if (inSubmenu == false) {

				// In the editor the right softkey saves like select: appends the code and closes
				// the store.
				if (editing == true) {
					
					for(int i = 0; i < 10; i++){recordBuffer[i] = (byte)theme.levelCode[i];}

					try { if (recordStore != null) recordStore.addRecord(recordBuffer, 0, recordBuffer.length);	
					} catch(RecordStoreFullException e){
					} catch(RecordStoreNotOpenException e){
					} catch(RecordStoreException e){
					}

					try { if (recordStore != null) recordStore.closeRecordStore();
					} catch(RecordStoreNotOpenException rsnoe){
					} catch(RecordStoreException rse){
					}

					Bimmer.getInstance().returnToMenu();

				} else {

				// new game
				if (cursor == 0) { 
					
					Bimmer.getInstance().newGameSelected = true;
					Bimmer.getInstance().startRequested = true;			
					Bimmer.getInstance().startGame(); 	

				}

				// levels
				if (cursor == 1) {
				 dialogOpen = true;
				Bimmer.getInstance().newGameSelected = false;
				}

				// settings
				if (cursor == 2) {
					inSubmenu = true;
					cursor = 0;
				}
				
				// quit
				if (cursor == 3) {
					Bimmer.quit();
				}

				}
			
				} else {

				/* The submenu... */

				if (helpOpen == true || infoOpen == true) {
					// Closes whichever of help or info is open.
					if (infoOpen == false) {
						helpOpen = false;
					} else {
						infoOpen = false;
					}
				} else {

				// sound/vibration/theme
				  if (menuIndex == 0 || menuIndex == 1 || menuIndex == 4) {
					// Sound, vibration and theme rows exit the submenu, as with select.
					inSubmenu = false;
					cursor=0;

					Bimmer.getInstance().soundEnabled = soundOn;

				// help
				} else if (menuIndex == 2) {
					helpOpen = true;
								 
				// information
				} else if (menuIndex == 3) {
					infoOpen = true;

				}

				}	

			}		

		}

		// left softkey...
		if (keyCode == -6) {			
			
			// main menu...
			if (inSubmenu == false) {

				// in level select...
				if (editing == true) {
					// Backs out of the editor without writing a record; the edited code stays in
					// theme.levelCode.
					editing = false;
					cursor = 0;
				} else {					
					// On the main list or dialog, closes the dialog and resets cursor.
					dialogOpen = false;
					cursor = 0;
				}
			
			} else { // settings menu...

				// Inside settings, first closes an open help or info page; otherwise leaves the
				// submenu.
				if (helpOpen == true || infoOpen == true) {
					if (infoOpen == false) {
						helpOpen = false;
					} else {
						infoOpen = false;
					}
				} else {
			
				inSubmenu = false;
				cursor = 0;

				// Writes the sound flag back on exit, as select does.
				Bimmer.getInstance().soundEnabled = soundOn;

				}
			
			}

		}
	
	}

}
