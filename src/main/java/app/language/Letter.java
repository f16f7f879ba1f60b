/*
 * Holds one letter of the alphabet; its examples list starts empty and callers append to it.
 */
package app.language;

import java.util.ArrayList;

public class Letter {
    public String letter;
    public String transcription;
    public String type;
    public ArrayList<Example> examples = new ArrayList<>();

    public Letter(String name, String transcription, String type) {
        this.letter = name;
        this.transcription = transcription;
        this.type = type;
    }
}
