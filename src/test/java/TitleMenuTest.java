/*
 * Tests the title menu on one phone booted to the menu and shared by all tests. Before each test,
 * two backs leave level select or any page and four ups bring the cursor to row 0. The tests cover
 * the cursor limits and fire on row 0, the info pages on rows 1 and 3, and the volume page on row
 * 2, whose level must also reach the player's VolumeControl.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Proxy;

import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The title menu, its info pages and its volume page. */
public class TitleMenuTest
{
	static GameCanvas game;
	static TitleScreen title;

	@BeforeClass
	public static void boot()
	{
		game = Phone.bootToMenu();
		title = game.titleScreen;
	}

	@Before
	public void backToTheFirstRow()
	{
		// Four ups reach row 0 from any of the five rows, 0 to 4.
		Phone.press(GameCanvas.KEY_BACK, GameCanvas.KEY_BACK, GameCanvas.KEY_UP, GameCanvas.KEY_UP, GameCanvas.KEY_UP, GameCanvas.KEY_UP);
		assertEquals(0, title.screenState);
		assertEquals(0, title.menuIndex);
	}

	@Test
	public void cursorMovesOverTheFiveRowsAndFirePicksOne()
	{
		// Up on row 0 does not wrap.
		Phone.press(GameCanvas.KEY_UP, GameCanvas.KEY_NUM2);
		assertEquals(0, title.menuIndex);
		// Five downs from row 0 pass through rows 1 to 4, and the fifth is held at the last row.
		Phone.press(GameCanvas.KEY_DOWN, GameCanvas.KEY_NUM8, GameCanvas.KEY_DOWN, GameCanvas.KEY_DOWN, GameCanvas.KEY_NUM8);
		assertEquals(4, title.menuIndex);
		Phone.press(GameCanvas.KEY_NUM2, GameCanvas.KEY_UP, GameCanvas.KEY_UP);
		// 2 and two ups go from row 4 to row 1, where title.images[13] shows at x 30, 22 pixels
		// below y 100.
		assertEquals(Phone.colour(title.images[13]), Phone.pixel(30, 100 + 22));
		// Up goes to row 0, and 5 acts as fire there, opening level select.
		Phone.press(GameCanvas.KEY_UP, GameCanvas.KEY_NUM5);
		assertEquals(1, game.currentScreen);
	}

	@Test
	public void rowsOneAndThreeOpenTheInfoPagesAndBackReturns()
	{
		Phone.press(GameCanvas.KEY_DOWN, GameCanvas.KEY_FIRE);
		// Row 1 shows title.images[40] at the screen centre; row 3 opens state 3 and shows
		// title.images[36].
		assertEquals(Phone.colour(title.images[40]), Phone.pixel(120, 170));
		Phone.press(GameCanvas.KEY_BACK, GameCanvas.KEY_DOWN, GameCanvas.KEY_DOWN, GameCanvas.KEY_FIRE);
		assertEquals(3, title.screenState);
		assertEquals(Phone.colour(title.images[36]), Phone.pixel(120, 170));
		Phone.press(GameCanvas.KEY_BACK);
		assertEquals(0, title.screenState);
	}

	@Test
	public void volumeStepsBy20Within0To80AndEveryKeyReappliesIt()
	{
		// Right at 80 keeps the volume at its top.
		Phone.press(GameCanvas.KEY_DOWN, GameCanvas.KEY_DOWN, GameCanvas.KEY_FIRE, GameCanvas.KEY_RIGHT);
		assertEquals(2, title.screenState);
		assertEquals(80, game.music.volume);
		// Four lefts take 80 down to 0 in steps of 20, and the fifth is held at the floor.
		Phone.press(GameCanvas.KEY_LEFT, GameCanvas.KEY_NUM4, GameCanvas.KEY_NUM4, GameCanvas.KEY_NUM4, GameCanvas.KEY_LEFT);
		assertEquals(0, game.music.volume);
		Phone.press(GameCanvas.KEY_NUM6);
		assertEquals(20, game.music.volume);
		// At 20 the pixel at x 78 is red while x 93 is not, so the level is drawn as well as
		// stored.
		assertEquals(0xff0000, Phone.pixel(78, 140));
		assertNotEquals(0xff0000, Phone.pixel(78 + 15, 140));

		// The phone's own VolumeControl ignores the level, so a recording player stands in for it.
		Player playing = game.music.player;
		int[] level = { -1 };
		// The proxy answers getControl with itself, so MusicPlayer uses it as the VolumeControl.
		// It records each setLevel and returns 0 or null for any other call.
		game.music.player = (Player) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Player.class, VolumeControl.class }, (proxy, method, args) -> {
			if (method.getName().equals("setLevel"))
			{
				level[0] = (Integer) args[0];
			}
			return method.getName().equals("getControl") ? proxy : method.getReturnType() == int.class ? 0 : null;
		});
		// 1 leaves the volume at 20 but still passes that level to the player.
		Phone.press(GameCanvas.KEY_NUM1);
		assertEquals(20, level[0]);
		Phone.press(GameCanvas.KEY_RIGHT);
		assertEquals(40, level[0]);
		// The real player is put back before the page closes, so later tests use it.
		game.music.player = playing;
		Phone.press(GameCanvas.KEY_BACK);
		assertEquals(0, title.screenState);
	}
}
