/*
 * Shows a grid of labels in two rows and six columns, over three pages, and tracks which one is
 * chosen. handleKey moves a cursor (row, column) and keeps two indexes in step: baseIndex, the
 * 1-based cell on the page, and selectedIndex, equal to page * 12 + baseIndex. Paging starts a
 * short bob animation that update runs and drawScreen shows by hiding the labels. Fire hands over
 * to the recipe screen, which reads selectedIndex, and back returns to the title screen. The
 * background, frame and cursor are drawn with the title screen's images.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelSelectScreen
{
	int row;
	int column;
	public int selectedIndex;
	GameCanvas game;
	int baseIndex;
	public boolean moving;
	public boolean bobbingUp = true;
	/**
	 * Index into the title screen's images, swinging between 16 and 20 while a page change
	 * animates.
	 */
	public int bobOffset = 16;
	public int page;
	public Image[] images;
	public byte upKey;
	public byte downKey;
	public byte leftKey;
	public byte rightKey;
	public byte fireKey;
	public byte menuKey;
	public byte backKey;

	public LevelSelectScreen(GameCanvas game)
	{
		this.game = game;
		selectedIndex = 1;
		baseIndex = 1;
		images = new Image[36];

	}

	public void drawScreen(Graphics graphics)
	{
		for (int tileX = 0; tileX < 8; tileX++)
		{
			for (int tileY = 0; tileY < 10; tileY++)
			{
				graphics.drawImage(game.titleScreen.images[6],tileX * 32, tileY * 32, 0);
			}
		}
		for (int tileX = 0; tileX < 6; tileX++)
		{
			for (int tileY = 0; tileY < 2; tileY++)
			{
				graphics.drawImage(game.titleScreen.images[bobOffset], 10 + tileX * 38,6 + tileY * 110, 0);
				if (!moving)
				{
					// Labels for the current page are images page*12 to page*12+11, top row first;
					// with pages 0 to 2 the highest is 35, the last of the 36 slots.
					graphics.drawImage(images[page * 12 + tileX], 12 + tileX * 38,30, 0);
					graphics.drawImage(images[page * 12 + 6 + tileX], 12 + tileX * 38,140, 0);
				}
			}
		}

		graphics.drawImage(game.titleScreen.images[29], 10 + column * 38, 80 + row * 117, 0);
		graphics.drawImage(game.titleScreen.images[15], 220, 270, 0);

		for (int tileY = 0; tileY < 10; tileY++)
		{
			graphics.drawImage(game.titleScreen.images[30], 0, tileY * 32, 0);
			graphics.drawImage(game.titleScreen.images[30], 238, tileY * 32, 0);
			graphics.drawImage(game.titleScreen.images[31], tileY * 32, 0, 0);
		}

		graphics.drawImage(game.titleScreen.images[7], 0, 0, 0);
		graphics.drawImage(game.titleScreen.images[8], 230, 0, 0);
		graphics.drawImage(game.titleScreen.images[9], 0, 310, 0);
		graphics.drawImage(game.titleScreen.images[10], 230, 310, 0);
		graphics.drawImage(game.titleScreen.images[41], 120,280, Graphics.HCENTER | Graphics.VCENTER);
	}

	public void update()
	{
		// One bob lasts about ten ticks: four steps up from 16 to 20, one tick to turn, four steps
		// down, and one tick to clear moving.
		if (moving)
		{
			if (bobbingUp)
			{
				if (bobOffset < 20)
					bobOffset++;
				else
					bobbingUp = false;
			} else
			{
				if (bobOffset > 16)
					bobOffset--;
				else
				{
					bobbingUp = true;
					moving = false;
				}
			}

		}
	}

	public void handleKey(int key)
	{

		if (key == upKey || key == GameCanvas.KEY_NUM2)
		{
			if (row > 0)
			{
				row--;
				selectedIndex -= 6;
				baseIndex -= 6;
			}
		}
		if (key == downKey || key == GameCanvas.KEY_NUM8)
		{
			if (row < 1)
			{
				selectedIndex += 6;
				baseIndex += 6;
				row++;
			}
		}

		if (key == leftKey || key == GameCanvas.KEY_NUM4)
		{
			if (column > 0)
			{
				selectedIndex--;
				baseIndex--;
				column--;
			}
		}
		if (key == rightKey || key == GameCanvas.KEY_NUM6)
		{
			if (column < 5)
			{
				column++;
				selectedIndex++;
				baseIndex++;
			}
		}

		// Back returns to the title screen and puts the cursor back on the first cell of page 0.
		if (key == backKey)
		{
			game.currentScreen = 0;
			page = 0;
			column = 0;
			row = 0;
			selectedIndex = 1;
			baseIndex = 1;
		}

		if (key == fireKey || key == GameCanvas.KEY_NUM5)
		{
			// Fire resets page to 0 but leaves selectedIndex as it is, since the recipe screen
			// draws from it; textY is set to 90 before that screen is shown.
			game.currentScreen = 2;
			game.recipeScreen.textY = 90;
			page = 0;
		}

		if (key == GameCanvas.KEY_NUM9 && page < 2 && !moving)
		{
			page++;
			// Example: the cursor on row 1, column 2 gives baseIndex 9, so moving to page 1 makes
			// selectedIndex 21.
			selectedIndex = page * 12 + baseIndex;
			moving = true;
		}
		if (key == GameCanvas.KEY_NUM7 && page > 0 && !moving)
		{
			page--;
			selectedIndex = page * 12 + baseIndex;
			moving = true;
		}

	}

	public void setKeys(byte upKey, byte downKey, byte leftKey, byte rightKey, byte fireKey, byte menuKey, byte backKey)
	{
		this.upKey = upKey;
		this.downKey = downKey;
		this.leftKey = leftKey;
		this.rightKey = rightKey;
		this.fireKey = fireKey;
		this.menuKey = menuKey;
		this.backKey = backKey;
	}

}
