/*
 * Tests the level-select grid and the recipe screen on one booted phone that both tests share.
 * Before each test, key presses bring the game back to level select on page 0, so each test starts
 * from the same state whatever the previous one left. The first test drives cursor moves, page
 * turns with 9 and 7, the bobbing during a turn and the reset that back makes. The second opens a
 * recipe, scrolls it to both limits and checks that back then fire picks from page 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The level-select grid and the recipe screen. */
public class LevelSelectTest
{
	static GameCanvas game;
	static LevelSelectScreen select;

	@BeforeClass
	public static void boot()
	{
		game = Phone.bootToMenu();
		select = game.levelSelect;
	}

	@Before
	public void openLevelSelect()
	{
		// From the recipe screen the two backs pass through level select to the menu; from level
		// select the second back lands on the menu. Up and fire on the first row then open level
		// select.
		Phone.press(GameCanvas.KEY_BACK, GameCanvas.KEY_BACK, GameCanvas.KEY_UP, GameCanvas.KEY_FIRE);
		assertEquals(1, game.currentScreen);
		assertEquals(0, select.page);
	}

	static void pageTurnEnds()
	{
		Phone.until("the page turn to end", () -> !select.moving);
	}

	@Test
	public void cursorStaysInTheGridPagesTurnAfterTheBobbingAndBackResets()
	{
		// The asserted cells fit pages of 6 columns by 2 rows. Up and left are blocked at cell 1,
		// 8 moves a row down to 7, and the following down is blocked. Five of the six rights then
		// reach 12, and the last is held at the edge.
		Phone.press(GameCanvas.KEY_UP, GameCanvas.KEY_LEFT, GameCanvas.KEY_NUM8, GameCanvas.KEY_DOWN);
		Phone.press(GameCanvas.KEY_RIGHT, GameCanvas.KEY_NUM6, GameCanvas.KEY_RIGHT, GameCanvas.KEY_RIGHT, GameCanvas.KEY_RIGHT, GameCanvas.KEY_RIGHT);
		assertEquals(12, select.selectedIndex);
		Phone.press(GameCanvas.KEY_NUM4, GameCanvas.KEY_NUM2);
		// 4 steps left to 11 and 2 moves up a row to 5.
		assertEquals(5, select.selectedIndex);

		// The second 9 comes while the page still turns, so only one turn happens: 5 + 12 = 17.
		Phone.press(GameCanvas.KEY_NUM9, GameCanvas.KEY_NUM9);
		assertEquals(1, select.page);
		assertEquals(17, select.selectedIndex);
		int[] highest = { 0 };
		// Samples the offset every 10 ms until the turn ends; it peaks at 20 and rests at 16.
		Phone.until("the bobbing to end", () -> {
			highest[0] = Math.max(highest[0], select.bobOffset);
			return !select.moving;
		});
		assertEquals(20, highest[0]);
		assertEquals(16, select.bobOffset);
		// The 7 comes while the page still turns, so it is ignored.
		Phone.press(GameCanvas.KEY_NUM9, GameCanvas.KEY_NUM7);
		assertEquals(2, select.page);
		assertEquals(29, select.selectedIndex);
		pageTurnEnds();
		// Page 2 is the last page, so this 9 turns nothing, and the 7 goes back to page 1, cell
		// 17.
		Phone.press(GameCanvas.KEY_NUM9, GameCanvas.KEY_NUM7);
		assertEquals(17, select.selectedIndex);
		pageTurnEnds();
		Phone.press(GameCanvas.KEY_NUM7);
		pageTurnEnds();
		Phone.press(GameCanvas.KEY_NUM7);
		assertEquals(0, select.page);
		assertEquals(5, select.selectedIndex);

		Phone.press(GameCanvas.KEY_NUM9);
		pageTurnEnds();
		Phone.press(GameCanvas.KEY_BACK);
		assertEquals(0, game.currentScreen);
		// Leaving from page 1 is not remembered: level select opens on page 0 again, and right
		// from cell 1 gives 2.
		Phone.press(GameCanvas.KEY_FIRE, GameCanvas.KEY_RIGHT);
		assertEquals(0, select.page);
		assertEquals(2, select.selectedIndex);
	}

	@Test
	public void fireOpensTheRecipeOfThePickedDishWhichScrollsWithinItsBounds()
	{
		RecipeScreen recipe = game.recipeScreen;
		// Right gives cell 2 and 9 turns to page 1, cell 14; 5 then opens its recipe.
		Phone.press(GameCanvas.KEY_RIGHT, GameCanvas.KEY_NUM9);
		pageTurnEnds();
		Phone.press(GameCanvas.KEY_NUM5);
		assertEquals(2, game.currentScreen);
		assertEquals(14, select.selectedIndex);
		assertEquals(90, recipe.textY);
		// The image is drawn centred at x 120 from y 90, so y 95 lies 5 pixels inside its top.
		assertEquals(Phone.colour(recipe.dishImages[13]), Phone.pixel(120, 95));

		int height = recipe.dishImages[13].getHeight();
		for (int i = 0; i < 40; i++)
		{
			Phone.press(GameCanvas.KEY_DOWN, GameCanvas.KEY_NUM8);
		}
		// Down stops once the bottom edge is at or above 270, less than one 10-pixel step above
		// it.
		assertTrue(recipe.textY + height <= 270 && recipe.textY + height + 10 > 270);
		for (int i = 0; i < 40; i++)
		{
			Phone.press(GameCanvas.KEY_UP, GameCanvas.KEY_NUM2);
		}
		assertEquals(90, recipe.textY);

		// Back shows page 0 again, so fire opens dish 2 from the same cell.
		Phone.press(GameCanvas.KEY_BACK, GameCanvas.KEY_FIRE);
		assertEquals(Phone.colour(recipe.dishImages[1]), Phone.pixel(120, 95));
		Phone.press(GameCanvas.KEY_BACK);
		assertEquals(1, game.currentScreen);
	}
}
