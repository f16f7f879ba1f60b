/*
 * Mutable settings record; its field initializers also serve as the defaults that SettingsHolder
 * falls back to for keys that are not stored yet.
 */
package prefs;

/**
 * The stored settings. An empty language marks the first start.
 */
public class AppSettings {
    public String language = "";
    public String soundLanguage = "";
    public int launchCount = 0;
    public int correctCount = 0;
    public int mistakeCount = 0;
    public int attemptCount = 0;
    public int feedbackCounter = 0;
    public int selectedLetter = 0;
    public boolean letterEnabled = true;
    public boolean wordEnabled = true;
    public boolean soundEnabled = true;
}
