/*
 * Holds one example word of a letter in public fields that the constructor sets once.
 */
package app.language;

/**
 * An example word of a letter. name is the picture key (images/<name>.webp), word the word shown.
 */
public class Example {
    public String name;
    public String word;
    public String transcription;
    public int letterPosition;

    /**
     * The img argument becomes name, which is the picture key; letterPosition is stored exactly as
     * given, with no range check.
     */
    public Example(String word, String transcription, String img, int letterPosition) {
        this.word = word;
        this.transcription = transcription;
        this.name = img;
        this.letterPosition = letterPosition;
    }
}
