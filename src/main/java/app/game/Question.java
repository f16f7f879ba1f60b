/*
 * Holds one quiz question as public fields that are filled and read elsewhere; the class itself
 * has no behaviour.
 */
package app.game;

/**
 * One quiz question. Type 0 shows the picture named by name and offers letters; type 1 shows the
 * letter in name and offers pictures. answer is the right option, word the example's word.
 */
public class Question {
    public int type;
    public String name;
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String answer;
    public String word;
}
