package com.QuateLio.NewGoldMiner.model.map;

import java.util.List;

public class Map {
    private String Tittle;
    private int Score;
    private List<Entity> Entities;

    public Map() { }

    public Map(String Tittle, int Score, List<Entity> Entities) {
        this.Tittle = Tittle;
        this.Score = Score;
        this.Entities = Entities;
    }

    public String getTittle() {
        return Tittle;
    }

    public void setTittle(String tittle) {
        Tittle = tittle;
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
