/*
 * Runs the title sequence and the main menu. While introPlaying is set, the screen shows a single
 * picture; the select key clears it. From then on, update slides four white panels in from the
 * corners, widens the clip that reveals the menu and the top strip, and then scrolls two copies of
 * that strip. handleKey moves the menu cursor, opens the sub-pages or the level select screen, and
 * changes the music volume on the volume page. The menu cursor and select work only once
 * slideProgress reaches 92.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * screenState 0 is the main menu. States 1 to 3 are full-screen pages drawn by drawCaption,
 * drawVolumeBar and drawBanner, and the back key leaves them.
 */
public class TitleScreen 
{
	GameCanvas game;
	public Image[] images;
	
	public int screenState;
	public boolean introPlaying;
	
	public int panel1X;
	public int panel2X;
	public int panel3X;
	public int panel4X;
	
	public int panel1Y;
	public int panel2Y;
	public int panel3Y;
	public int panel4Y;
	
	public int slideProgress;
	public int revealHeight;
	
	public int scrollX2;
	public int scrollX1;
	
	public int menuIndex;
	
	public byte upKey;
	public byte downKey;
	public byte leftKey;
	public byte rightKey;
	public byte selectKey;
	public byte menuKey;
	public byte backKey;
	
	

	public TitleScreen(GameCanvas game) 
	{
		this.game = game;
		images = new Image[42];
		introPlaying = true;
		panel1X = -120;
		panel2X = 240;
		panel3X = -120;
		panel4X = 240;
		
		panel1Y = -120;
		panel2Y = -120;
		panel3Y = 320;
		panel4Y = 320;
		
		// The two strip copies start 176 pixels apart so that one follows the other as they
		// scroll.
		scrollX2 = 176;
	}

	public void draw(Graphics graphics) 
	{

		switch (screenState)
		{
			case 0:
			{
				graphics.setColor(255, 255, 255);
				if (!introPlaying)
				{
					graphics.fillRect(panel1X, panel1Y, 112, 112);
					graphics.fillRect(panel2X, panel2Y, 112, 112);
					graphics.fillRect(panel3X, panel3Y, 112, 112);
					graphics.fillRect(panel4X, panel4Y, 112, 112);
					for (int x = 0; x < 6; x++) 
					{
						for (int y = 0; y < 6; y++) 
						{
							graphics.drawImage(images[6], panel1X + (x * 32),panel1Y + (y * 33), 0);
							graphics.drawImage(images[6], panel2X + (x * 32),panel2Y + (y * 33), 0);
							graphics.drawImage(images[6], panel3X + (x * 32),panel3Y + (y * 33), 0);
							graphics.drawImage(images[6], panel4X + (x * 32),panel4Y + (y * 33), 0);
						}
					}
	
					// The menu is drawn only within a band starting at y 65, whose height grows
					// with slideProgress up to 150.
					graphics.setClip(0, 65, 240, slideProgress);
					for (int i = 0; i < 5; i++)
					{
						graphics.drawImage(images[12],120, 100+22*i, Graphics.HCENTER | Graphics.VCENTER);
						graphics.drawImage(images[i+1],120, 100+22*i, Graphics.HCENTER | Graphics.VCENTER);
					}
					
					graphics.drawImage(images[13],30, 100+22*menuIndex, Graphics.HCENTER | Graphics.VCENTER);
					
					graphics.setClip(0, 0, 240, revealHeight);
					graphics.drawImage(images[14],scrollX1, 0, 0);
					graphics.drawImage(images[14],scrollX2, 0, 0);
					graphics.setClip(0, 0, 240, 320);
					
				}else
				{
					graphics.drawImage(images[0],0, 0, 0);
				}
				
				for (int y = 0; y < 10; y++) 
				{
					
					graphics.drawImage(images[30], 0, y * 32, 0);
					graphics.drawImage(images[30], 238, y * 32, 0);
					graphics.drawImage(images[31], y * 32, 0, 0);
					
				}
				
				graphics.drawImage(images[7], 0, 0, 0);
				graphics.drawImage(images[8], 230, 0, 0);
				graphics.drawImage(images[9], 0, 310, 0);
				graphics.drawImage(images[10], 230, 310, 0);
			}	
			break;
			
			case 1:
				{
					drawCaption(graphics);
				}
				break;
				
			case 2:
				{
					drawVolumeBar(graphics);
				}
				break;
			case 3:
				{
					drawBanner(graphics);
				}
				break;
			default:
				break;
		}
	}
	
	public void drawVolumeBar(Graphics graphics)
	{
		for (int x = 0; x < 8; x++) 
		{
			for (int y = 0; y < 10; y++) 
			{
				graphics.drawImage(images[6], x * 32, y * 32, 0);
			}
		}
	
		graphics.drawImage(images[15], 220, 270, 0);
		
		graphics.setColor(0x000000);
		// These draw a plus sign on the right of the bar and a minus sign on its left.
		graphics.fillRect(155, 135, 5, 20);
		graphics.fillRect(147, 142, 20, 5);
		graphics.fillRect(30, 142, 20, 5);
		
		
		// Four outlined boxes, filled in red at one per 20 of volume: 80 fills all four, 40 fills
		// two.
		for (int i = 0; i < 4 ; i++) 
		{
			graphics.drawRect(73+(15*i), 128, 10, 30);
		}	
			
		graphics.setColor(255, 0, 0);
		for (int i = 0; i < (game.music.volume)/20; i++) 
		{
			graphics.fillRect(74+(15*i), 129, 9, 29);
		}	
	}
	
	public void drawCaption(Graphics graphics)
	{
		for (int x = 0; x < 8; x++) 
		{
			for (int y = 0; y < 10; y++) 
			{
				graphics.drawImage(images[6], x * 32, y * 32, 0);
			}
		}
		
		graphics.drawImage(images[15], 220, 270, 0);
		
		graphics.drawImage(images[40], 120, 170, Graphics.HCENTER | Graphics.VCENTER);
	}
	
	public void drawBanner(Graphics graphics)
	{
		for (int x = 0; x < 8; x++) 
		{
			for (int y = 0; y < 10; y++) 
			{
				graphics.drawImage(images[6], x * 32, y * 32, 0);
			}
		}
	
		graphics.drawImage(images[15], 220, 270, 0);
		
		graphics.drawImage(images[36], 120, 170, Graphics.HCENTER | Graphics.VCENTER);
	}
	
	public void handleKey(int key) 
	{
		if (key == selectKey || key == GameCanvas.KEY_NUM5)
		{
			introPlaying = false;
		}
		
		// Because select clears introPlaying in this same call, the slideProgress check keeps that
		// first press from also choosing a menu item. These checks do not look at screenState, so
		// up, down and select still act on the menu while a sub-page is open.
		if (!introPlaying && (slideProgress >= 92))
		{
			if (key == upKey || key == GameCanvas.KEY_NUM2)
			{
				if (menuIndex > 0)
				{
					menuIndex--;
				}
			}
			if (key == downKey || key == GameCanvas.KEY_NUM8)
			{
				if (menuIndex < 4)
				{
					menuIndex++;
				}
			}
			
			if (key == selectKey || key == GameCanvas.KEY_NUM5)
			{
				switch (menuIndex)
				{
					case 0:game.currentScreen = 1;break;
					
					case 1:screenState = 1;break;
					
					case 2:
					{
						screenState = 2;
					}break;
					
					case 3:screenState = 3;break;
					
					case 4:
					{
						game.midlet.exitApp();
						game.titleScreen.images = null;
						game.levelSelect.images = null;
						game.recipeScreen.dishImages = null;
						game.music.player = null;
					}break;
					
				}
			}
		}
		
		
		if (screenState != 0)
		{
			if (key == backKey)
			{
				screenState = 0;
			}
			
			
		}
		
		// Volume moves in steps of 20 between 0 and 80. play() then reapplies the level, and it
		// restarts playback only while startPending is still set.
		if (screenState == 2)
		{
			if (key == GameCanvas.KEY_NUM4 || key == leftKey)
			{
				if (game.music.volume > 0)
				{
					game.music.volume -= 20;
				}
			}
			if (key == GameCanvas.KEY_NUM6 || key == rightKey)
			{
				if (game.music.volume < 80)
				{
					game.music.volume += 20;
				}
			}
			
			game.music.play();
		}
		
		
	}

	public void update()
	{
		// Panels move 8 pixels a tick for 14 ticks, taking panel 1 from -120 to -8. Panels 3 and 4
		// rise 10 a tick and end at y 180, while panels 1 and 2 end at y -8.
		if (panel1X < -8)
		{
			panel1X += 8;
			panel1Y += 8;
			
			panel2X -= 8;
			panel2Y += 8;
			
			panel3X += 8;
			panel3Y -= 10;
			
			panel4X -= 8;
			panel4Y -= 10;
		}else
		{
			// slideProgress reaches 92, where the menu keys start to work, 46 ticks after the
			// panels stop.
			if (slideProgress < 150)
				slideProgress+= 2;
			
			if (revealHeight < 36)
				revealHeight+=4;
			else
			{
				scrollX1-= 5;
				scrollX2-= 5;
				
				// Example: scrollX1 starts at 0 and reaches -180 on the 36th tick, then jumps to
				// 172 while the other copy is at -4.
				if (scrollX1 <= -176)
					scrollX1 = 172;
				
				if (scrollX2 <= -176)
					scrollX2 = 172;
			}
		}
	}
	
	public void setKeys(byte upKey, byte downKey, byte leftKey, byte rightKey, byte selectKey, byte menuKey, byte backKey) 
	{
		this.upKey = upKey;
		this.downKey = downKey;
		this.leftKey = leftKey;
		this.rightKey = rightKey;
		this.selectKey = selectKey;
		this.menuKey = menuKey;
		this.backKey = backKey;
		
	}

}
