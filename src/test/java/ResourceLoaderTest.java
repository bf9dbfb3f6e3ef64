/*
 * Checks that ResourceLoader decodes numbered blocks into one-, two- and three-dimensional int
 * arrays, answers null past the last block, and loads an image pack into an array of slots.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The data blocks of /res/gamedata.c and the image packs. */
public class ResourceLoaderTest
{
	@Test
	public void blocksDecodePlainBytesAndBothRunsInTheirLayouts()
	{
		ResourceLoader loader = new ResourceLoader();
		assertArrayEquals(new int[] { 5, -3, 300, -2, 7, 9 }, loader.getArray(1));
		assertArrayEquals(new int[][] { { 1, 2 }, { 7, 7 }, { 7, 1000 } }, loader.get2D(2));
		assertArrayEquals(new int[][][] { { { 1, 2 }, { 3, 4 } }, { { -5, -5 }, { -5, 500 } }, { { -500, 9 }, { 10, 11 } } }, loader.get3D(3));
		assertNull("a block past the end", loader.getArray(4));
	}

	@Test
	public void loadImagesFillsItsSlotsSkippingStartPosImages()
	{
		GameCanvas game = Phone.boot();
		Image[] slots = new Image[3];
		// Given 3 and 2, slots 0 and 1 get the images that dishImages holds at 3 and 4, and slot 2
		// stays empty.
		new ResourceLoader().loadImages(slots, "/cai.c", 3, 2);
		assertEquals(Phone.colour(game.recipeScreen.dishImages[3]), Phone.colour(slots[0]));
		assertEquals(Phone.colour(game.recipeScreen.dishImages[4]), Phone.colour(slots[1]));
		assertNull(slots[2]);
	}
}
