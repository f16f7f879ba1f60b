package app.game;

/**
 * Holds a numbered option with its title and sound name.
 */
public class Option {

    public int number;
    public String soundName;
    public String title;


    /**
     * The arguments come as title, then soundName, which differs from the field order.
     */
    public Option(int number, String title, String soundName) {
        this.number = number;
        this.soundName = soundName;
        this.title = title;
    }
}
