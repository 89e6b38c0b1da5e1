/*
 * Unit tests of APSTMathUtils's point-in-percentage-area check and its box overlap check, using
 * points on and just past each edge.
 */
package com.mivanor.dinorun.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class APSTMathUtilsTest {

	@Test
	public void percentageAreaIsOfTheCameraAndHoldsItsEdges() {
		// The menu's play area: 67.3..95.8 % of 800 by 78.1..98.5 % of 500.
		float sx = 67.3f, sy = 78.1f, ex = 95.8f, ey = 98.5f;
		// Worked edges: 67.3% of 800 is 538.4, 78.1% of 500 is 390.5, 95.8% of 800 is 766.4 and
		// 98.5% of 500 is 492.5. Points on them count as inside, and 538.3 or 492.6 fall outside.
		assertTrue(APSTMathUtils.isPointInsidePercentageArea(sx, sy, ex, ey, 538.4f, 390.5f));
		assertTrue(APSTMathUtils.isPointInsidePercentageArea(sx, sy, ex, ey, 766.4f, 492.5f));
		assertFalse(APSTMathUtils.isPointInsidePercentageArea(sx, sy, ex, ey, 538.3f, 400f));
		assertFalse(APSTMathUtils.isPointInsidePercentageArea(sx, sy, ex, ey, 600f, 492.6f));
	}

	@Test
	public void boxesCollideOnlyWhenTheyOverlap() {
		// Boxes that meet only along x 10 do not collide, and a one-unit gap in y keeps them
		// apart, while a shared square or full containment does collide.
		assertTrue(APSTMathUtils.isEntity1CollidedWithEntity2(0, 0, 10, 10, 9, 9, 20, 20));
		assertTrue(APSTMathUtils.isEntity1CollidedWithEntity2(0, 0, 100, 100, 40, 40, 50, 50));
		assertFalse(APSTMathUtils.isEntity1CollidedWithEntity2(0, 0, 10, 10, 10, 0, 20, 10));
		assertFalse(APSTMathUtils.isEntity1CollidedWithEntity2(0, 0, 10, 10, 0, 11, 10, 20));
	}
}
