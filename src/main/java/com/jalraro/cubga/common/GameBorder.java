package com.jalraro.cubga.common;

import net.minecraft.entity.Entity;

/**
 * The client's copy of the server's zone. While shrinking, the zone moves from this border to the
 * target border between start and the end of the countdown (both epoch ms).
 */
public class GameBorder {
    private static GameBorder gameBorder;

    private final double centerX, centerZ, radius;
    private final Shape shape;
    private final Status status;
    private final long start, countdown;
    private final GameBorder targetBorder;

    public GameBorder(double centerX, double centerZ, double radius, Shape shape, Status status, long start,
                      long countdown, GameBorder targetBorder) {
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.radius = radius;
        this.shape = shape;
        this.status = status;
        this.start = start;
        this.countdown = countdown;
        this.targetBorder = targetBorder;
    }

    /**
     * The zone the server sent last, or null when there is none.
     */
    public static GameBorder getGameBorder() {
        return gameBorder;
    }

    public static void setGameBorder(GameBorder border) {
        gameBorder = border;
    }

    /**
     * How far the zone has moved toward the target, from 0 to 1. It only moves while shrinking.
     */
    private double progress() {
        if (status != Status.SHRINKING || targetBorder == null || countdown <= start) return 0;
        double progress = (System.currentTimeMillis() - start) / (double) (countdown - start);
        return Math.max(0, Math.min(1, progress));
    }

    public double getCurrentCenterX() {
        return targetBorder == null ? centerX : centerX + (targetBorder.centerX - centerX) * progress();
    }

    public double getCurrentCenterZ() {
        return targetBorder == null ? centerZ : centerZ + (targetBorder.centerZ - centerZ) * progress();
    }

    public double getCurrentRadius() {
        return targetBorder == null ? radius : radius + (targetBorder.radius - radius) * progress();
    }

    /**
     * Tests the entity's position, interpolated by partialTicks, against the zone where it stands now.
     */
    public boolean isEntityInside(Entity entity, float partialTicks) {
        double dx = entity.field_70142_S + (entity.field_70165_t - entity.field_70142_S) * partialTicks - getCurrentCenterX();
        double dz = entity.field_70136_U + (entity.field_70161_v - entity.field_70136_U) * partialTicks - getCurrentCenterZ();
        double radius = getCurrentRadius();
        if (shape == Shape.SQUARE) {
            return Math.abs(dx) <= radius && Math.abs(dz) <= radius;
        }
        return dx * dx + dz * dz <= radius * radius;
    }

    public double getCenterX() {
        return centerX;
    }

    public double getCenterZ() {
        return centerZ;
    }

    public double getRadius() {
        return radius;
    }

    public Shape getShape() {
        return shape;
    }

    public Status getStatus() {
        return status;
    }

    public long getStart() {
        return start;
    }

    /**
     * When the countdown ends, epoch ms.
     */
    public long getCountdown() {
        return countdown;
    }

    public GameBorder getTargetBorder() {
        return targetBorder;
    }

    public enum Shape {
        SQUARE,
        CIRCLE
    }

    public enum Status {
        /**
         * The zone holds still until the countdown ends.
         */
        WAITING(0x55FF55),
        /**
         * The zone closes in on the target border, reaching it as the countdown ends.
         */
        SHRINKING(0xFF8800);

        private final int color;

        Status(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }
}
