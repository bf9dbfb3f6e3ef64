import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Screen 2: the recipe picture of the dish picked on level select. Keys alone scroll it, between
 * textY 90 and the point where its bottom edge reaches the back icon at y 270.
 */
public class RecipeScreen
{
	GameCanvas game;
	public Image[] dishImages;
	public int textY;
	public byte upKey;
	public byte downKey;
	public byte leftKey;
	public byte rightKey;
	public byte fireKey;
	public byte menuKey;
	public byte backKey;

	public RecipeScreen(GameCanvas game)
	{
		this.game = game;
		dishImages = new Image[36];
	}

	/**
	 * index is levelSelect.selectedIndex, 1-based.
	 */
	public void drawScreen(Graphics graphics, int index)
	{
		for (int tileX = 0; tileX < 8; tileX++)
		{
			for (int tileY = 0; tileY < 10; tileY++)
			{
				graphics.drawImage(game.titleScreen.images[6], tileX * 32, tileY * 32, 0);
			}
		}

		graphics.drawImage(game.titleScreen.images[15], 220, 270, 0);

		graphics.drawImage(dishImages[index - 1], 120, textY, Graphics.HCENTER | Graphics.TOP);
	}

	public void handleKey(int key)
	{
		if (key == backKey)
		{
			game.currentScreen = 1;
			// Level select shows page 0 again, so the cursor's cell is picked from page 0.
			game.levelSelect.selectedIndex = game.levelSelect.baseIndex;
		}

		if (key == downKey || key == GameCanvas.KEY_NUM8)
		{
			if (textY + dishImages[game.levelSelect.selectedIndex - 1].getHeight() > 270)
			{
				textY -= 10;
			}
		}
		if (key == upKey || key == GameCanvas.KEY_NUM2)
		{
			if (textY < 90)
			{
				textY += 10;
			}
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
