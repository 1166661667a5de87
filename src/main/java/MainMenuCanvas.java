/*
 * Shows the game's full-screen main menu: six entries in a list that wraps around, with arrows
 * beside the highlighted one, and key handling that picks an entry and starts a level through the
 * Bimmer singleton. The constructor loads every image once from resource files. paint then redraws
 * the picture, the arrows, the title, the six centred entries, the footer texts and, when needed,
 * a locked notice. The field selected is the state shared by keyPressed and paint. Both read the
 * unlock count from SaveData through countDone, so the locked notice and the rule for starting a
 * level use the same test.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MainMenuCanvas
extends Canvas
{
    /**
     * Millisecond clock cut to int, set in the constructor and again at the end of every paint.
     */
    int frameTime;
    /**
     * Index 0 to 5 of the highlighted entry, kept in range by the wrapping in keyPressed and read
     * by paint to place the arrows and check the lock.
     */
    int selected = 0;
    Image menuUp;
    Image menuDown;
    Image arrows;
    Image arrowLeft;
    Image arrowRight;
    Image menuPic;
    /**
     * theme is the shared Bimmer theme, used for the title, footer and locked text, while
     * textTheme is a separate DefaultTheme that draws the six entries.
     */
    Theme theme;
    Theme textTheme;
    /**
     * resourceStream and buffer are reused for each file in turn, so after loading they hold only
     * the last file read.
     */
    InputStream resourceStream;
    byte[] buffer;

    public MainMenuCanvas()
    {
        this.setFullScreenMode(true);
        try { this.loadImages();
        } catch(Exception err) {
            err.printStackTrace();
        }
        this.frameTime = (int)System.currentTimeMillis();
    }

    // Each resource file has a 100-byte prefix in front of the actual image data.
    private void loadImages() throws Exception
    {
        this.theme = Bimmer.theme;
        try
        {
            this.resourceStream = this.getClass().getResourceAsStream("/res/menu_pic.png");

            // The buffer is sized from available(), so readFully fills it only if the stream
            // reports the whole resource as available at once.
            this.buffer = new byte[this.resourceStream.available()];
            new DataInputStream(this.resourceStream).readFully(this.buffer);
            this.resourceStream.close();
            // A resource shorter than the prefix gives a negative length, so createImage throws
            // and the catch below leaves the remaining images null.
            this.menuPic = Image.createImage(this.buffer,100,this.buffer.length-100);

            this.resourceStream = this.getClass().getResourceAsStream("/res/menu_up.png");
            this.buffer = new byte[this.resourceStream.available()];
            new DataInputStream(this.resourceStream).readFully(this.buffer);
            this.resourceStream.close();
            this.menuUp = Image.createImage(this.buffer,100,this.buffer.length-100);

            this.resourceStream = this.getClass().getResourceAsStream("/res/menu_down.png");
            this.buffer = new byte[this.resourceStream.available()];
            new DataInputStream(this.resourceStream).readFully(this.buffer);
            this.resourceStream.close();
            this.menuDown = Image.createImage(this.buffer,100,this.buffer.length-100);

            this.resourceStream = this.getClass().getResourceAsStream("/res/arrows.png");
            this.buffer = new byte[this.resourceStream.available()];
            new DataInputStream(this.resourceStream).readFully(this.buffer);
            this.resourceStream.close();
            this.arrows = Image.createImage(this.buffer,100,this.buffer.length-100);

            // Both arrows are 12 by 40 pixel crops from the first sheet, taken at x=2 and x=51.
            this.arrowLeft = Image.createImage(this.arrows,2,0,12,40,Sprite.TRANS_NONE);
            this.arrowRight = Image.createImage(this.arrows,51,0,12,40,Sprite.TRANS_NONE);
            Image.createImage(this.arrows,51,0,12,40,Sprite.TRANS_ROT90);
            Image.createImage(this.arrows,2,0,12,40,Sprite.TRANS_ROT90);

            this.resourceStream = this.getClass().getResourceAsStream("/res/arrowsm.png");
            this.buffer = new byte[this.resourceStream.available()];
            new DataInputStream(this.resourceStream).readFully(this.buffer);
            this.resourceStream.close();
            // arrows is overwritten only after the crops above, so those crops come from the first
            // sheet, not this one.
            this.arrows = Image.createImage(this.buffer,100,this.buffer.length-100);

            this.resourceStream = this.getClass().getResourceAsStream("/res/lock.png");
            this.buffer = new byte[this.resourceStream.available()];
            new DataInputStream(this.resourceStream).readFully(this.buffer);
            this.resourceStream.close();
            Image.createImage(this.buffer,100,this.buffer.length-100);

            this.textTheme = new DefaultTheme();
        }
        catch(Exception err) {
        err.printStackTrace(); }
    }

    protected final void paint(Graphics g) 
    {
        // This fills with the current colour, which paint leaves black at its end, so each later
        // frame is cleared to black.
        g.fillRect(0, 0, this.getWidth(), this.getHeight());

        // The x and y values give the top-left corner of the image.
        g.drawImage(this.menuPic, 0, 0, Graphics.TOP | Graphics.LEFT);

        g.drawImage(this.menuUp, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(this.menuDown, 0, 113, Graphics.TOP | Graphics.LEFT);

        // The arrows move 12 pixels per entry, from y=14 for entry 0 to y=74 for entry 5.
        g.drawImage(this.arrowLeft, 106, 14+12*this.selected, Graphics.TOP | Graphics.LEFT);
        g.drawImage(this.arrowRight, 10, 14+12*this.selected, Graphics.TOP | Graphics.LEFT);
        
        // When data[9] is 1, the title is drawn 3 pixels higher.
        if(SaveData.getInstance().data[9] != 1)
        {
            this.theme.drawText(g, this.theme.titleText, 0, 20);
        }
        else
        {
            this.theme.drawText(g, this.theme.titleText, -3, 20);
        }
        // Each entry is centred horizontally, for example (128 - 40) / 2 = 44 for a 40-pixel text
        // on a 128-pixel screen, and the rows sit 12 pixels apart from 29 to 89.
        this.textTheme.drawText(g, this.textTheme.thirdItemText, 53, (this.getWidth() - this.textTheme.textWidth(this.textTheme.thirdItemText)) / 2);
        
        this.textTheme.drawText(g, this.textTheme.secondItemText, 41, (this.getWidth() - this.textTheme.textWidth(this.textTheme.secondItemText)) / 2);
        
        this.textTheme.drawText(g, this.textTheme.firstItemText, 29, (this.getWidth() - this.textTheme.textWidth(this.textTheme.firstItemText)) / 2);
        
        this.textTheme.drawText(g, this.textTheme.fourthItemText, 65, (this.getWidth() - this.textTheme.textWidth(this.textTheme.fourthItemText)) / 2);
        
        this.textTheme.drawText(g, this.textTheme.fifthItemText, 77, (this.getWidth() - this.textTheme.textWidth(this.textTheme.fifthItemText)) / 2);
        
        this.textTheme.drawText(g, this.textTheme.sixthItemText, 89, (this.getWidth() - this.textTheme.textWidth(this.textTheme.sixthItemText)) / 2);
        
        this.theme.drawText(g, this.theme.footerFirstText, 112, 5);

        this.theme.drawText(g, this.theme.footerSecondText, 112, 42);
        
        // the selected entry is not unlocked yet
        if(MainMenuCanvas.countDone() < this.selected-1)
        {
            // With s entries summed in the save, countDone is s-1, so entries 0 to s are open; on
            // a fresh save only entry 0 is open and entry 1 shows this notice.
            this.theme.drawText(g, this.theme.lockedText, 15, (this.getWidth() - this.theme.textWidth(this.theme.lockedText)) / 2);
        }

        final int n = (int)System.currentTimeMillis();
        g.setColor(255,0,0);
        if(n-this.frameTime != 0)
        {
            System.currentTimeMillis();
        }
        g.setColor(0,0,0);

        this.frameTime = (int)System.currentTimeMillis();
        
    }
    public final void keyReleased(int keyCode) {}


    public final void keyPressed(int keyCode)
    {
        // These codes move the selection down, and going down from 5 wraps to 0.
        if(keyCode == -60 || keyCode == '8' || keyCode == -2)
        {
            if(this.selected == 5)
            {
                this.selected = 0;
            }
            else
            {
                ++this.selected;
            }
        }
        // These codes move the selection up, and going up from 0 wraps to 5.
        if(keyCode == -59 || keyCode == '2' || keyCode == -1)
        {
            if(this.selected == 0)
            {
                this.selected = 5;
            }
            else
            {
                --this.selected;
            }
        }
        // A press on a locked entry is ignored, because this uses the same test as the locked
        // notice in paint.
        if((keyCode == -26 || keyCode == '5' || keyCode == -5) && countDone() >= this.selected-1)
        {
            // Entries 3 to 5 map to levels 1 to 3 of the second series, and entries 0, 1 and 2 map
            // to levels 3, 2 and 1 of the first series.
            if (this.selected == 3 || this.selected == 4 || this.selected == 5)
            {
                Bimmer.getInstance().selectedLevel = this.selected+1-3;
                Bimmer.getInstance().secondSeries = true;
            }
            else
            {
                Bimmer.getInstance().selectedLevel = this.selected+1;
                Bimmer.getInstance().secondSeries = false;
                if (this.selected == 0)
                Bimmer.getInstance().selectedLevel = 3;
                if (this.selected == 2)
                Bimmer.getInstance().selectedLevel = 1;
            }
            Bimmer.getInstance().startGame();
        }
        // This key repeats the mapping above, so any change to the entry-to-level mapping must be
        // made in both blocks.
        if(keyCode == -7 && countDone() >= this.selected-1)
        {
            if (this.selected == 3 || this.selected == 4 || this.selected == 5)
            {
                Bimmer.getInstance().selectedLevel = this.selected+1-3;
                Bimmer.getInstance().secondSeries = true;
            }
            else
            {
                Bimmer.getInstance().selectedLevel = this.selected+1;
                Bimmer.getInstance().secondSeries = false;
                if (this.selected == 0)
                Bimmer.getInstance().selectedLevel = 3;
                if (this.selected == 2)
                Bimmer.getInstance().selectedLevel = 1;
            }
            Bimmer.getInstance().startGame();
        }
        // This key only calls back on the Bimmer singleton and does not change the selection.
        if(keyCode == -6)
        {
            Bimmer.getInstance().back();
        }


    }
    /**
     * Sums data[2] through data[7] starting from -1, so a fresh save with all zeros gives
     * -1 and three finished entries give 2.
     */
    private static int countDone()
    {
        int n = -1;
        // Reads slots 2 to 7, so the save array needs at least eight entries.
        for(int i=0;i<6;i++)
        {
            n += SaveData.getInstance().data[i+2];
        }
        return n;
    }
}
