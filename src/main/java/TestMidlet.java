/*
 * Entry point: the constructor builds the game canvas, which starts its music and loop at once,
 * and startApp puts that canvas on screen; exitApp ends the MIDlet through notifyDestroyed.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class TestMidlet extends MIDlet
{
	GameCanvas gameCanvas;
	Display display;

	public TestMidlet()
	{
		gameCanvas = new GameCanvas(this);
		display = Display.getDisplay(this);
	}

	protected void startApp() throws MIDletStateChangeException
	{
		display.setCurrent(gameCanvas);
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException
	{
	}

	public void exitApp()
	{
		try
		{
			destroyApp(false);
		} catch (MIDletStateChangeException e)
		{
			e.printStackTrace();
		}

		notifyDestroyed();
	}

}
