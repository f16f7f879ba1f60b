/*
 * Builds asset paths for sound files, all under sounds/ followed by the current soundLanguage
 * setting. Correct and incorrect phrase paths come from two static caches shared across calls.
 * Each cache is filled from the current language, shuffled, then consumed one entry per call until
 * it is empty or the language setting changes, when it is filled again. Letter and word paths are
 * derived from where a match sits in the language's letter list. When nothing matches, the result
 * is an empty string, and callers use it to skip playback.
 */
package app.game;

import android.app.Activity;

import app.language.Example;
import app.language.Language;
import app.language.LanguageRepository;
import app.language.Letter;

import util.BrowserUtils;

import prefs.AppSettings;
import prefs.SettingsHolder;

import java.util.ArrayList;

public class PhraseSoundProvider {


    /**
     * Language of each cached list. A different setting triggers a reload of that list.
     */
    private static String phraseLanguageCode = "";
    private static String incorrectPhraseLanguageCode = "";

    /**
     * Working copies, consumed from the front. An empty list is filled again on the next request.
     */
    private static ArrayList<String> phrases = new ArrayList<>();
    private static ArrayList<String> incorrectPhrases = new ArrayList<>();

    private static void loadPhrases(Activity activity) {
        // A new list is built, so shuffling and removing entries never touch the language's own
        // correctPhrases list.
        phrases = new ArrayList<>();
        phrases.addAll(LanguageRepository.getInstance(activity).findLanguage(activity).correctPhrases);
        // Thirty random pair swaps mix the order. A swap that picks the same index twice leaves
        // that entry where it is.
        for (int index = 0; index < 30; index++) {
            int rand1 = BrowserUtils.randomInt(0, phrases.size() - 1);
            int rand2 = BrowserUtils.randomInt(0, phrases.size() - 1);
            String temp = phrases.get(rand1);
            phrases.set(rand1, phrases.get(rand2));
            phrases.set(rand2, temp);
        }
    }

    private static void loadIncorrectPhrases(Activity activity) {
        incorrectPhrases = new ArrayList<>();
        incorrectPhrases.addAll(LanguageRepository.getInstance(activity).findLanguage(activity).incorrectPhrases);
        for (int index = 0; index < 30; index++) {
            int rand1 = BrowserUtils.randomInt(0, incorrectPhrases.size() - 1);
            int rand2 = BrowserUtils.randomInt(0, incorrectPhrases.size() - 1);
            String temp = incorrectPhrases.get(rand1);
            incorrectPhrases.set(rand1, incorrectPhrases.get(rand2));
            incorrectPhrases.set(rand2, temp);
        }
    }

    public static String nextPhrasePath(Activity activity) {
        AppSettings appSettings = SettingsHolder.get(activity).settings;
        // Refills when the setting changed since the last fill or every entry has been used. A
        // list of 5 therefore hands out each of its 5 entries once before it is filled again.
        if (!phraseLanguageCode.equals(appSettings.soundLanguage) || phrases.size() == 0) {
            loadPhrases(activity);
            phraseLanguageCode = appSettings.soundLanguage;
        }
        // Removing the head means successive calls walk through the current shuffle without
        // repeating a position.
        String path = phrases.remove(0);

        return "sounds/" + appSettings.soundLanguage + "/phrases/" + path;
    }

    public static String nextIncorrectPhrasePath(Activity activity) {
        AppSettings appSettings = SettingsHolder.get(activity).settings;
        if (!incorrectPhraseLanguageCode.equals(appSettings.soundLanguage) || incorrectPhrases.size() == 0) {
            loadIncorrectPhrases(activity);
            incorrectPhraseLanguageCode = appSettings.soundLanguage;
        }
        String path = incorrectPhrases.remove(0);

        return "sounds/" + appSettings.soundLanguage + "/phrases/" + path;
    }

    public static String letterSoundPath(String letter, Activity activity) {

        Language language = LanguageRepository.getInstance(activity).findLanguage(activity);

        for (int index = 0; index < language.letters.size(); index++) {
            Letter l = language.letters.get(index);
            if (l.letter.equals(letter)) {
                AppSettings appSettings = SettingsHolder.get(activity).settings;
                // The file number is the letter's 1-based position in the list, so the third
                // letter with sound language en gives sounds/en/en_letter_3.mp3.
                return "sounds/" + appSettings.soundLanguage + "/" + appSettings.soundLanguage + "_letter_" + (index + 1) + ".mp3";
            }
        }
        return "";
    }

    public static String wordSoundPath(String word, Activity activity) {

        Language language = LanguageRepository.getInstance(activity).findLanguage(activity);

        for (int index = 0; index < language.letters.size(); index++) {
            Letter l = language.letters.get(index);

            for (int index1 = 0; index1 < l.examples.size(); index1++) {
                Example example = l.examples.get(index1);
                // word is compared with the lower-cased example name, so callers pass it
                // lower-cased. The first match across all letters wins. Both numbers are 1-based,
                // so the second example of the fourth letter ends in _letter_4_word_2.mp3.
                if (example.name.toLowerCase().equals(word)) {
                    AppSettings appSettings = SettingsHolder.get(activity).settings;
                    return "sounds/" + appSettings.soundLanguage + "/" + appSettings.soundLanguage + "_letter_" + (index + 1) + "_word_" + (index1 + 1) + ".mp3";
                }
            }

        }
        return "";
    }
}
