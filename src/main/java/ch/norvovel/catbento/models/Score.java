/*
 * Holds one player's online record (name, bento count and score); GameScreen fills it from
 * preferences and writes it to the database, and toString prints it in braces.
 */
package ch.norvovel.catbento.models;

public class Score {
    public String name;
    public Long bentos;
    public Long score;
    public Score() { }

    public Score(String name, Long bentos, Long score) {
        this.name = name;
        this.bentos = bentos;
        this.score = score;
    }


    @Override
    public String toString() {
        return "{" +
                "name:" + name +
                ", bentos:" + bentos +
                ", score:" + score +
                '}';
    }
}
