/*
 * Plain holder pairing an int level with a display label and a count; all fields are public and
 * mutable.
 */
package com.zalronor.securities.market.model;

/**
 * 档位对象
 */
public class Level {
    public int level;
    public String label;
    public int count;

    public Level(int level, String label, int count) {
        this.level = level;
        this.label = label;
        this.count = count;
    }
}
