/*
 * Checks, under Robolectric, that the level maps and the score list survive a trip through the
 * app's data files and come back with the same values. The map test must call MapHelper.init
 * before any getMap, and it expects isInit to be false on a new app until then. The score test
 * inits ScoreHelper, expects an empty list, saves two scores and reads them back.
 */
package com.QuateLio.NewGoldMiner.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.QuateLio.NewGoldMiner.model.map.Entity;
import com.QuateLio.NewGoldMiner.model.map.Map;
import com.QuateLio.NewGoldMiner.model.map.MapHelper;
import com.QuateLio.NewGoldMiner.model.map.MapLevels;
import com.QuateLio.NewGoldMiner.model.score.Score;
import com.QuateLio.NewGoldMiner.model.score.ScoreHelper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataFilesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void levelMapsAreCopiedInOrderAndReadBack() throws Exception {
		// The order of these three asserts matters: isInit is false before init, so a new app
		// starts without the copied maps, and init is what makes it true.
		assertFalse(MapHelper.isInit(app));
		MapHelper.init(app.getAssets(), app);
		assertTrue(MapHelper.isInit(app));

		Map first = MapHelper.getMap(MapLevels.Level01, app);
		assertEquals("Level 1", first.getTitle());
		assertEquals(1500, first.getScore());
		assertEquals(6, first.getEntities().size());
		Entity entity = first.getEntities().get(0);
		// Type, x and y are compared as one list so a failure shows all three: level 1's first
		// entity is type 5 at (154, 517).
		assertEquals(Arrays.asList(5, 154, 517), Arrays.asList(entity.getType(), entity.getX(), entity.getY()));

		Map last = MapHelper.getMap(MapLevels.Level10, app);
		assertEquals("Level 10", last.getTitle());
		assertEquals(19500, last.getScore());
		// Level 10's entities are checked against ranges, not exact values: type 0 to 8 and
		// coordinates within the Constants map bounds, both ends included.
		for (Entity e : last.getEntities()) {
			assertTrue(e.getType() >= 0 && e.getType() <= 8);
			assertTrue(e.getX() >= Constants.getMinimumMapX() && e.getX() <= Constants.getMaximumMapX());
			assertTrue(e.getY() >= Constants.getMinimumMapY() && e.getY() <= Constants.getMaximumMapY());
		}
	}

	@Test
	public void scoreListIsSavedWithEscapedNamesAndReadBack() throws Exception {
		ScoreHelper.init(app.getAssets(), app);
		assertTrue(ScoreHelper.getScores(app).isEmpty());

		// The first name holds a double quote, angle brackets, an ampersand and single quotes, so
		// reading it back unchanged shows that saving and reading handle these characters.
		ScoreHelper.save(Arrays.asList(new Score("Ann \"<Gold>\" & 'Co'", 3200), new Score("Bob", 150)), app);
		// The list comes back in the saved order, 3200 before 150.
		List<Score> scores = ScoreHelper.getScores(app);
		assertEquals(2, scores.size());
		assertEquals("Ann \"<Gold>\" & 'Co'", scores.get(0).getName());
		assertEquals(3200, scores.get(0).getScore());
		assertEquals("Bob", scores.get(1).getName());
		assertEquals(150, scores.get(1).getScore());
	}
}
