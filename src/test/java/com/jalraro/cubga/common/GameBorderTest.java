/*
 * Checks GameBorder alone, with no game running. A SHRINKING zone's centre and radius move from
 * its own values to the target's over the start-to-end window. isEntityInside tests an entity's
 * interpolated position against a square or a circle.
 */
package com.jalraro.cubga.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.minecraft.entity.Entity;

import org.junit.Test;

/** The zone's rules: where it stands now, and who is inside it. */
public class GameBorderTest {
    private static final GameBorder TARGET = new GameBorder(100, 50, 20, GameBorder.Shape.CIRCLE, GameBorder.Status.WAITING, 0, 0, null);

    private static GameBorder zone(GameBorder.Status status, long startFromNow, long endFromNow) {
        long now = System.currentTimeMillis();
        return new GameBorder(0, 0, 100, GameBorder.Shape.CIRCLE, status, now + startFromNow, now + endFromNow, TARGET);
    }

    @Test
    public void aShrinkingZoneMovesTowardTheTargetOverItsCountdown() {
        // Started 50 s ago and ending in 50 s, the zone is halfway: centre (0 + 0.5 * 100, 0 + 0.5
        // * 50) = (50, 25) and radius 100 - 0.5 * 80 = 60. The 0.1 slack covers time passing while
        // the test runs.
        GameBorder halfway = zone(GameBorder.Status.SHRINKING, -50_000, 50_000);
        assertEquals(50, halfway.getCurrentCenterX(), 0.1);
        assertEquals(25, halfway.getCurrentCenterZ(), 0.1);
        assertEquals(60, halfway.getCurrentRadius(), 0.1);

        // Before the start the zone keeps its own radius and after the end it has the target's; a
        // WAITING zone stays put even inside its window.
        assertEquals(100, zone(GameBorder.Status.SHRINKING, 10_000, 20_000).getCurrentRadius(), 0);
        assertEquals(20, zone(GameBorder.Status.SHRINKING, -20_000, -10_000).getCurrentRadius(), 0);
        assertEquals(0, zone(GameBorder.Status.WAITING, -50_000, 50_000).getCurrentCenterX(), 0);
    }

    @Test
    public void insideTestsTheInterpolatedPositionForEachShape() {
        Entity entity = new Entity(null);
        entity.field_70142_S = 0;
        entity.field_70165_t = 100;
        entity.field_70136_U = entity.field_70161_v = 40;
        // At partialTicks 0.4 the entity stands at (40, 40): in the square of radius 50, not in its circle.
        GameBorder square = new GameBorder(0, 0, 50, GameBorder.Shape.SQUARE, GameBorder.Status.WAITING, 0, 0, null);
        GameBorder circle = new GameBorder(0, 0, 50, GameBorder.Shape.CIRCLE, GameBorder.Status.WAITING, 0, 0, null);
        // For the square, 40 and 40 are both within 50; for the circle, sqrt(40² + 40²) ≈ 56.6 is
        // beyond 50. At 1 the x is 100, out of the square; at 0 the entity is at (0, 40), 40 from
        // the centre and inside the circle.
        assertTrue(square.isEntityInside(entity, 0.4f));
        assertFalse(circle.isEntityInside(entity, 0.4f));
        assertFalse(square.isEntityInside(entity, 1));
        assertTrue(circle.isEntityInside(entity, 0));
    }
}
