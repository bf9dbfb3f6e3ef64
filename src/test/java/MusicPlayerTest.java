/*
 * Tests MusicPlayer on a phone booted once for the class, so each test starts from the player
 * state the previous one left. The first test checks that start-up left one started player looping
 * /2.mid, that play reuses a live player, that stop closes and clears it, and that a new player
 * starts only when startPending is set. Further tests cover the alternate track and a player that
 * cannot be made.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.media.Player;
import javax.sound.midi.MidiSystem;

import org.junit.BeforeClass;
import org.junit.Test;

/** The game's music, as GameCanvas starts it. */
public class MusicPlayerTest
{
	static MusicPlayer music;

	@BeforeClass
	public static void boot()
	{
		music = Phone.boot().music;
	}

	@Test
	public void playStartsEndlessLoopingOnceAndStopClosesThePlayer() throws Exception
	{
		Player first = music.player;
		assertEquals(Player.STARTED, first.getState());
		assertFalse(music.startPending);
		// Both lengths are in microseconds, so the tolerance is 0.2 s.
		assertEquals(length("/2.mid"), loopLength(first), 200000);
		music.play();
		assertSame(first, music.player);

		music.stop();
		assertEquals(Player.CLOSED, first.getState());
		assertNull(music.player);
		// With startPending false after stop, play makes a player but does not start it.
		music.play();
		assertNotEquals(Player.STARTED, music.player.getState());

		music.stop();
		// Setting startPending makes the next play start the player and clear the flag.
		music.startPending = true;
		music.play();
		assertEquals(Player.STARTED, music.player.getState());
		assertFalse(music.startPending);
	}

	@Test
	public void altTrackPlaysRunMid() throws Exception
	{
		music.stop();
		music.useAltTrack = true;
		music.startPending = true;
		music.play();
		assertEquals(length("/run.mid"), loopLength(music.player), 200000);
	}

	@Test
	public void aPlayerThatCannotBeMadeLeavesTheStartPending() throws Exception
	{
		// Loads MusicPlayer where no track can be found, so Manager.createPlayer fails.
		ClassLoader noTracks = new ClassLoader(MusicPlayer.class.getClassLoader())
		{
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
			{
				// Every other class comes from the parent, so only MusicPlayer's resource lookups
				// go through this loader.
				if (!name.equals("MusicPlayer"))
				{
					return super.loadClass(name, resolve);
				}
				try
				{
					// Reads the compiled class through the parent and defines a second copy of
					// MusicPlayer that belongs to this loader.
					byte[] bytes = Files.readAllBytes(Paths.get(getParent().getResource("MusicPlayer.class").toURI()));
					return defineClass(name, bytes, 0, bytes.length);
				} catch (Exception e)
				{
					throw new ClassNotFoundException(name, e);
				}
			}

			public URL getResource(String name)
			{
				return null;
			}
		};
		// Reflection is needed because this copy is a different class from the MusicPlayer that
		// the test is compiled against.
		Class<?> type = noTracks.loadClass("MusicPlayer");
		Object player = type.getConstructor().newInstance();
		type.getMethod("play").invoke(player);
		assertNull(type.getField("player").get(player));
		assertEquals(true, type.getField("startPending").get(player));
	}

	static long length(String track) throws Exception
	{
		return MidiSystem.getSequence(MusicPlayerTest.class.getResourceAsStream(track)).getMicrosecondLength();
	}

	/** Waits for the player to loop, then gives the longest media time it reaches before it loops again. */
	static long loopLength(Player player)
	{
		// time[0] holds the last sample and time[1] the highest one. A drop in media time marks a
		// loop, and the first drop resets the highest, so only the full pass between the first and
		// second loop is measured.
		long[] time = { 0, 0 };
		int[] loops = { 0 };
		Phone.until("two loops", () -> {
			long now = player.getMediaTime();
			if (now < time[0] && ++loops[0] == 1)
			{
				time[1] = 0;
			}
			time[0] = now;
			time[1] = Math.max(time[1], now);
			return loops[0] == 2;
		});
		return time[1];
	}
}
