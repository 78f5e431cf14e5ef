/*
 * Mutable holder for one map item: a numeric type and an integer x, y position, filled either by
 * the XML parser or through the setters.
 */
package com.QuateLio.NewGoldMiner.model.map;

public class Entity {
    private int Type;
    private int X;
    private int Y;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getX() {
        return X;
    }

    public void setX(int x) {
        X = x;
    }

    public int getY() {
        return Y;
    }

    public void setY(int y) {
        Y = y;
    }

    public Entity(int Type, int X, int Y) {
        this.Type = Type;
        this.X = X;
        this.Y = Y;
    }

    /**
     * Leaves type, x and y all at 0 until the setters run.
     */
    public Entity() { }
}
