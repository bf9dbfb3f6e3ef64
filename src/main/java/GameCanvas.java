/*
 * Owns the game's screens and switches among them through currentScreen, which the screens also
 * set themselves. The constructor builds every screen, loads their image packs, starts the music
 * and starts a thread. That thread's run loop updates the active screen about every 100 ms and
 * asks for a repaint, while paint and keyPressed forward to the same active screen. The screens
 * read each other's images and fields through this object.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class GameCanvas extends Canvas implements Runnable
{
	SplashScreen splashScreen;
	Thread gameThread;
	ResourceLoader resources;
	TitleScreen titleScreen;
	MusicPlayer music;
	TestMidlet midlet;
	LevelSelectScreen levelSelect;
	RecipeScreen recipeScreen;
	
	public int screenCounter = 0;
	public String caption;
	
	public int currentScreen;
	
	/**
	 * Key codes handed to every screen through setKeys; the screens also accept the numeric keypad
	 * constants inherited from Canvas.
	 */
	final static byte KEY_UP=-1;
	final static byte KEY_DOWN=-2;
	final static byte KEY_LEFT=-3;
	final static byte KEY_RIGHT=-4;
	final static byte KEY_FIRE=-5;
	final static byte KEY_MENU=-6;
	final static byte KEY_BACK=-7;

	public GameCanvas(TestMidlet midlet)
	{
		setFullScreenMode(true);
		this.midlet = midlet;
		gameThread = new Thread(this);
		resources = new ResourceLoader();
		splashScreen = new SplashScreen(this);
		titleScreen = new TitleScreen(this);
	
		levelSelect = new LevelSelectScreen(this);
		
		recipeScreen = new RecipeScreen(this);
		music = new MusicPlayer();

		levelSelect.setKeys(KEY_UP, KEY_DOWN, KEY_LEFT, KEY_RIGHT, KEY_FIRE, KEY_MENU , KEY_BACK);
		recipeScreen.setKeys(KEY_UP, KEY_DOWN, KEY_LEFT, KEY_RIGHT, KEY_FIRE, KEY_MENU , KEY_BACK);
		titleScreen.setKeys(KEY_UP, KEY_DOWN, KEY_LEFT, KEY_RIGHT, KEY_FIRE, KEY_MENU , KEY_BACK);
		
		// -1 is the splash screen, 0 the title, 1 level select and 2 the recipe screen.
		currentScreen = -1;	
		// The argument is not used: all three packs are loaded on every call, filling the image
		// arrays that the screens read when drawing.
		loadResources(currentScreen);

		music.play();

		// Started last, so the loop runs only after every screen and image array has been built.
		gameThread.start();
	}

	protected void hideNotify()
	{
	}

	protected void showNotify()
	{
	}

	public void loadResources(int resourceSelect)
	{
		resources.loadImages(titleScreen.images, "/Image.c", 0, 42);
		resources.loadImages(recipeScreen.dishImages, "/cai.c", 0, 36);
		resources.loadImages(levelSelect.images, "/wenzi.c", 0, 36);
	}

	protected void paint(Graphics graphics)
	{

		// Resets the clip on every frame, because the splash screen narrows it in phase 3 and
		// leaves it narrowed.
		graphics.setClip(0, 0, 240, 320);

		switch (currentScreen)
		{
		case -1:
			splashScreen.drawScreen(graphics);
			break;

		case 0:
			titleScreen.draw(graphics);
			break;
		case 1:
			levelSelect.drawScreen(graphics);
			break;
		
		case 2:
			recipeScreen.drawScreen(graphics, levelSelect.selectedIndex);
			break;
		default:
			break;
		}

	}

	protected void keyPressed(int keyCode)
	{
		// Keys pressed during the splash screen (-1) fall to default and are ignored.
		switch (currentScreen)
		{
		
		case 0:
			titleScreen.handleKey(keyCode);
			break;

		case 1:
			levelSelect.handleKey(keyCode);
			break;

		case 2:
			recipeScreen.handleKey(keyCode);
			break;
		default:
			break;
		}
	}

	/**
	 * Loop of about 100 ms per tick: update the active screen, then request a repaint. The title
	 * screen animates only after the intro ends, and the recipe screen gets no update here.
	 */
	public void run()
	{
		while (true)
		{

			switch (currentScreen)
			{
			case -1:
				splashScreen.update();
				break;
			case 0:
				if (!titleScreen.introPlaying)
					titleScreen.update();
				break;
			case 1:
				levelSelect.update();
				break;
			default:
				break;
			}
	
			repaint();

			try
			{
				Thread.sleep(100L);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}

		}
	}

}
