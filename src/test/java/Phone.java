import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Boots TestMidlet in MicroEmulator, headless, as a 240x320 phone, and drives its GameCanvas as
 * the phone does: keys through keyPressed, while the game thread ticks.
 */
class Phone
{
	static TestMidlet midlet;
	static GameCanvas game;

	static GameCanvas boot()
	{
		Thread phone = new Thread(() -> Headless.main(new String[] { "--resizableDevice", "240", "320", "--appclassloader", "system", "TestMidlet" }));
		phone.setDaemon(true);
		phone.start();
		until("TestMidlet starts", () -> MIDletBridge.getCurrentMIDlet() instanceof TestMidlet);
		midlet = (TestMidlet) MIDletBridge.getCurrentMIDlet();
		game = midlet.gameCanvas;
		return game;
	}

	/** Boots, waits out the splash, ends the title intro and waits until the menu takes keys. */
	static GameCanvas bootToMenu()
	{
		boot();
		until("the title screen", () -> game.currentScreen == 0);
		press(GameCanvas.KEY_FIRE);
		until("the menu takes keys", () -> game.titleScreen.slideProgress >= 92);
		return game;
	}

	static void press(int... keys)
	{
		for (int key : keys)
		{
			game.keyPressed(key);
		}
	}

	static void until(String what, BooleanSupplier done)
	{
		long deadline = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean())
		{
			if (System.currentTimeMillis() > deadline)
			{
				fail("timed out waiting for " + what);
			}
			sleep(10);
		}
	}

	static void sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
		} catch (InterruptedException e)
		{
			throw new AssertionError(e);
		}
	}

	/** Paints the current screen as the phone does and gives the colour at x, y. */
	static int pixel(int x, int y)
	{
		Image frame = Image.createImage(240, 320);
		game.paint(frame.getGraphics());
		return colour(frame, x, y);
	}

	/** The colour of a placeholder image, which is a single colour. */
	static int colour(Image image)
	{
		return colour(image, 0, 0);
	}

	static int colour(Image image, int x, int y)
	{
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}
}
