/*
 * Holds one listed app's name, category, icon URL and link.
 */
package app.ui;

public class MoreAppItem {
    public String name = "";
    public String category = "";
    public String iconUrl = "";
    public String link = "";
}
