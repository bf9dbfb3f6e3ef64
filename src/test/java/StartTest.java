/*
 * Tests the phone's start-up as three steps that share one booted phone and run in name order: the
 * splash with its three phases, then the full-screen canvas with its image packs and music, then
 * the title intro and the menu it reveals. Each step begins where the one before left the game, so
 * none of them can run alone.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Splash, start and title intro on one phone, in the order that it shows them (the names sort so). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest
{
	static GameCanvas game;

	@BeforeClass
	public static void boot()
	{
		game = Phone.boot();
	}

	@Test
	public void splashRunsItsThreePhasesIgnoringKeysThenHandsOverToTheTitle()
	{
		long start = System.currentTimeMillis();
		List<Integer> phases = new ArrayList<Integer>();
		Phone.until("the title screen", () -> {
			int phase = game.splashScreen.phase;
			// Phase 0 is skipped and repeats are dropped, so the list holds each phase once, in
			// the order seen.
			if (phase != 0 && (phases.isEmpty() || phases.get(phases.size() - 1) != phase))
			{
				phases.add(phase);
			}
			// Keys stop three ticks before the hand-over, so that none can reach the title.
			if (game.splashScreen.scrollOffset < 560)
			{
				Phone.press(GameCanvas.KEY_FIRE, GameCanvas.KEY_NUM5, GameCanvas.KEY_DOWN);
			}
			// currentScreen stays -1 for as long as the splash shows.
			return game.currentScreen != -1;
		});
		long seconds = (System.currentTimeMillis() - start) / 1000;

		assertEquals(Arrays.asList(1, 2, 3), phases);
		assertTrue("took " + seconds + " s", seconds >= 6 && seconds <= 10);
		// At hand-over the scroll has passed 620, beyond the 560 at which the keys stopped.
		assertTrue(game.splashScreen.scrollOffset >= 620);
		// Keys sent during the splash must leave the intro playing and the menu cursor on row 0.
		assertTrue("keys pressed during the splash ended the intro", game.titleScreen.introPlaying);
		assertEquals(0, game.titleScreen.menuIndex);
	}

	@Test
	public void startShowsTheGameFullScreenWithItsPacksAndMusic()
	{
		assertSame(game, Display.getDisplay(Phone.midlet).getCurrent());
		assertEquals(240, game.getWidth());
		assertEquals(320, game.getHeight());
		// The splash has dropped fireant.c #0 and #1 once shown.
		for (Image[] pack : new Image[][] { Arrays.copyOfRange(game.splashScreen.images, 2, 8), game.titleScreen.images, game.recipeScreen.dishImages, game.levelSelect.images })
		{
			assertFalse(Arrays.asList(pack).contains(null));
		}
		assertEquals(80, game.music.volume);
		assertEquals(Player.STARTED, game.music.player.getState());
		// The media time must advance, which shows the player is actually playing and not only
		// reporting STARTED.
		long time = game.music.player.getMediaTime();
		Phone.until("the music to play on", () -> game.music.player.getMediaTime() != time);
	}

	@Test
	public void titleIntroStaysUntilFireThenThePanelsSlideInAndTheMenuIsRevealed()
	{
		TitleScreen title = game.titleScreen;
		// With no key for 300 ms the intro still plays, panel 1 is held at x -120 and image 0
		// fills the centre.
		Phone.sleep(300);
		assertTrue(title.introPlaying);
		assertEquals(-120, title.panel1X);
		assertEquals(Phone.colour(title.images[0]), Phone.pixel(120, 160));

		Phone.press(GameCanvas.KEY_NUM5);
		assertFalse(title.introPlaying);
		// The menu takes no keys until slideProgress reaches 92.
		Phone.press(GameCanvas.KEY_DOWN, GameCanvas.KEY_FIRE);
		assertEquals(0, title.menuIndex);
		assertEquals(0, game.currentScreen);

		Phone.until("the menu to be revealed", () -> title.slideProgress >= 92);
		// Once the menu is revealed, panel 1 rests at x -8 while the strip keeps scrolling.
		assertEquals(-8, title.panel1X);
		int scrollX = title.scrollX1;
		Phone.until("the strip to scroll", () -> title.scrollX1 != scrollX);
		assertEquals(Phone.colour(title.images[1]), Phone.pixel(120, 100));
	}
}
