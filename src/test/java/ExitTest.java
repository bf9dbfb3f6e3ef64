/*
 * Checks that firing on the menu's last row ends the MIDlet: the emulator leaves TestMidlet, the
 * music player is closed and cleared, and the title images are dropped.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The menu's last row ends the MIDlet. */
public class ExitTest
{
	@Test
	public void lastRowEndsTheMidletAndThePhoneReturnsToItsLauncher()
	{
		GameCanvas game = Phone.bootToMenu();
		// The player is kept here because game.music.player is expected to be null once the MIDlet
		// has ended.
		Player music = game.music.player;
		Phone.press(GameCanvas.KEY_DOWN, GameCanvas.KEY_DOWN, GameCanvas.KEY_DOWN, GameCanvas.KEY_DOWN, GameCanvas.KEY_FIRE);
		Phone.until("the launcher", () -> !(MIDletBridge.getCurrentMIDlet() instanceof TestMidlet));
		assertEquals(Player.CLOSED, music.getState());
		assertNull(game.music.player);
		assertNull(game.titleScreen.images);
	}
}
