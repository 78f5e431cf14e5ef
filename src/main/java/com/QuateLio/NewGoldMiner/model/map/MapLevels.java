/*
 * Ten level constants whose number comes from the constant name itself: toString lower-cases the
 * name and getLevel strips the word level and parses the rest.
 */
package com.QuateLio.NewGoldMiner.model.map;

public enum MapLevels {
    Level01,
    Level02,
    Level03,
    Level04,
    Level05,
    Level06,
    Level07,
    Level08,
    Level09,
    Level10;

    @Override
    public String toString() {
        return super.toString().toLowerCase();
    }

    private static int getLevel(MapLevels mapLevels) {
        // Relies on the lower-casing toString: Level07 becomes level07, then 07, then 7, so the
        // leading zero is dropped.
        String level = mapLevels.toString().replace("level","");
        return Integer.parseInt(level);
    }

    public int getLevel() {
        return getLevel(this);
    }


}
