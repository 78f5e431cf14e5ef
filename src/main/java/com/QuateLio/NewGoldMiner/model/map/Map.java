/*
 * One level's data, made up of a title, a score and a list of entities; MapHelper's XML parser
 * fills it through the setters.
 */
package com.QuateLio.NewGoldMiner.model.map;

import java.util.List;

public class Map {
    private String Title;
    private int Score;
    private List<Entity> Entities;

    /**
     * Title and Entities stay null and Score stays 0 until they are set, and that is what a level
     * file missing those elements produces.
     */
    public Map() { }

    public Map(String Title, int Score, List<Entity> Entities) {
        this.Title = Title;
        this.Score = Score;
        // The list reference is stored as given, so later changes to that list show through
        // getEntities.
        this.Entities = Entities;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public List<Entity> getEntities() {
        return Entities;
    }

    public void setEntities(List<Entity> entities) {
        Entities = entities;
    }
}
