/*
 * Plays an opening sequence of three phases driven by a tick count. update advances timer once per
 * game tick and picks the phase, and drawScreen draws the matching images. In phase 3, four images
 * scroll right through a clipped window until scrollOffset passes 620, when control moves to the
 * title screen. Images are dropped once their phase is over.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen 
{
	GameCanvas game;
	public Image[] images;
	public int phase;
	public int timer;
	public int scrollOffset = -196;
	
	ResourceLoader loader;

	public SplashScreen(GameCanvas game) 
	{
		this.game = game;

		loader = new ResourceLoader();

		images = new Image[9];

		try
		{
			loader.loadImages(images, "/fireant.c", 0, 8);
		}catch (Exception e)
		{
			System.out.println("@");
		
		
		}

	}

	public void drawScreen(Graphics graphics)
	{
		graphics.setColor(255, 255, 255);
		graphics.fillRect(0, 0, 240, 320);
		switch (phase)
		{
			case 1:
			{

				graphics.drawImage(images[0],120, 160, Graphics.HCENTER | Graphics.VCENTER);
			}	
			break;
		case 2:
		{
			graphics.drawImage(images[1],20, 20, 0);
			graphics.drawImage(images[2],120, 134, Graphics.HCENTER | Graphics.VCENTER);
		}	
		break;
		case 3:
		{
			graphics.setColor(0x000000);
			graphics.fillRect(0, 0, 240, 320);
			
			// The clip is left narrowed here; GameCanvas.paint resets it before the next frame.
			graphics.setClip(33, 50, 170, 100);
			graphics.drawImage(images[4],scrollOffset-588, 48+6, 0);
			graphics.drawImage(images[5],scrollOffset-392, 60+12, 0);
			graphics.drawImage(images[6],scrollOffset-196, 60+24, 0);
			graphics.drawImage(images[7],scrollOffset, 55+64, 0);
			graphics.drawImage(images[3],120,96+8, Graphics.HCENTER | Graphics.VCENTER);
		}	
		break;

		default:
			break;
		}
	}
	
	public void update()
	{
		if (timer < 45)
			timer++;
		
		// At exactly 15 or 30 the phase keeps its previous value. Timer stops at 45, so phase 3
		// lasts until the scroll ends.
		if (timer < 15)
		{
			phase = 1;
		}else if (timer > 15 && timer < 30 )
		{
			phase = 2;
		}else if (timer > 30)
		{
			phase = 3;
		}
		
		switch (phase)
		{
			case 2:
			{
				images[0] = null;
			}	
			break;
			case 3:
				{
					images[1] = null;
					if (scrollOffset < 620)
						scrollOffset+=20;
					else
						game.currentScreen = 0;
				}	
				break;
			default:
					break;		
		}
	}

}
