package app.game;

/**
 * Holds an option with its icon, its code and its shown name.
 */
public class Option {

    public int iconId;
    public String name;
    public String code;


    /**
     * The arguments come as code, then name, which differs from the field order.
     */
    public Option(int iconId, String code, String name) {
        this.iconId = iconId;
        this.name = name;
        this.code = code;
    }
}
