package com.sydadex.letters;

import static com.sydadex.letters.AppTestSupport.idle;
import static com.sydadex.letters.AppTestSupport.previousStarts;
import static com.sydadex.letters.AppTestSupport.sounds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.sydadex.letters.Activities.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.game.PhraseSoundProvider;
import app.game.Question;
import app.game.QuestionGenerator;
import app.game.SoundPlayer;
import app.language.Language;
import app.language.LanguageRepository;
import app.language.Letter;
import prefs.SettingsHolder;

@RunWith(RobolectricTestRunner.class)
public class LettersRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        previousStarts(context, "en", 2);
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private Language language(String code) {
        SettingsHolder.get(context).settings.language = code;
        SettingsHolder.get(context).settings.soundLanguage = code;
        return LanguageRepository.getInstance(activity).findLanguage(activity);
    }

    @Test
    public void everyLanguageFileLoads() {
        String[] codes = {"en", "de", "fr", "es", "it", "pt", "ru"};
        int[] letters = {26, 30, 26, 27, 26, 26, 33};
        for (int i = 0; i < codes.length; i++) {
            Language language = language(codes[i]);
            assertEquals(codes[i], letters[i], language.letters.size());
            assertFalse(language.correctPhrases.isEmpty() || language.incorrectPhrases.isEmpty());
            for (Letter letter : language.letters) {
                assertFalse(letter.letter, letter.examples.isEmpty());
            }
        }
        assertNull(language("xx"));
    }

    @Test
    public void aFileThatFailsToParseIsSkipped() throws Exception {
        LanguageRepository repository = new LanguageRepository();
        Method load = LanguageRepository.class.getDeclaredMethod("loadLanguage", Context.class, String.class);
        load.setAccessible(true);
        load.invoke(repository, activity, "languages/missing.xml");
        load.invoke(repository, activity, "languages/fr.xml");
        SettingsHolder.get(context).settings.language = "fr";
        assertEquals(26, repository.findLanguage(activity).letters.size());
    }

    @Test
    public void questionsOfferFourDistinctOptionsWithTheAnswer() {
        List<Question> questions = QuestionGenerator.createQuestions(activity);
        // One question a letter, but for the skipped "l".
        assertEquals(25, questions.size());
        HashSet<String> asked = new HashSet<>();
        for (Question q : questions) {
            List<String> options = Arrays.asList(q.first, q.second, q.third, q.fourth);
            assertEquals(4, new HashSet<>(options).size());
            assertTrue(options.contains(q.answer));
            asked.add(q.type == 0 ? q.answer : q.name);
        }
        assertEquals(25, asked.size());
        assertFalse(asked.contains("l"));
    }

    @Test
    public void soundPathsFollowTheLetterAndExampleOrder() {
        Language language = language("de");
        Letter third = language.letters.get(2);
        assertEquals("sounds/de/de_letter_3.mp3", PhraseSoundProvider.letterSoundPath(third.letter, activity));
        assertEquals("", PhraseSoundProvider.letterSoundPath("#", activity));
        int index = 0;
        while (language.letters.get(index).examples.size() < 2) {
            index++;
        }
        String second = language.letters.get(index).examples.get(1).name;
        assertEquals("sounds/de/de_letter_" + (index + 1) + "_word_2.mp3", PhraseSoundProvider.wordSoundPath(second, activity));

        HashSet<String> praise = new HashSet<>();
        for (int i = 0; i < language.correctPhrases.size(); i++) {
            String path = PhraseSoundProvider.nextPhrasePath(activity);
            assertTrue(path, path.startsWith("sounds/de/phrases/") && !path.contains("incorrect"));
            praise.add(path);
        }
        assertEquals(language.correctPhrases.size(), praise.size());
        assertTrue(PhraseSoundProvider.nextIncorrectPhrasePath(activity).startsWith("sounds/de/phrases/incorrect"));

        // After a change of language both lists reload, whichever is asked for first. English is
        // given just the first phrase of a new German round, which the old list no longer holds.
        String first = PhraseSoundProvider.nextPhrasePath(activity);
        List<String> english = language("en").correctPhrases;
        List<String> allEnglish = new ArrayList<>(english);
        english.retainAll(Collections.singleton(first.substring(first.lastIndexOf('/') + 1)));
        try {
            PhraseSoundProvider.nextIncorrectPhrasePath(activity);
            assertEquals(first.replace("/de/", "/en/"), PhraseSoundProvider.nextPhrasePath(activity));
        } finally {
            english.clear();
            english.addAll(allEnglish);
        }
    }

    @Test
    public void soundsPlayInTurnAndTheSettingsSilenceTheirSlot() throws Exception {
        List<DataSource> played = AppTestSupport.recordSounds();
        String[] paths = {"sounds/en/en_letter_1.mp3", "sounds/en/en_letter_1_sound_1.mp3", "sounds/en/en_letter_1_word_1.mp3"};
        SoundPlayer.getInstance().play(activity, paths[0], paths[1], paths[2]);
        assertEquals(sounds(activity, paths[0]), played);
        idle(899);
        assertEquals(1, played.size());
        idle(1);
        assertEquals(sounds(activity, paths[0], paths[1]), played);
        idle(900);
        assertEquals(sounds(activity, paths), played);

        activity.findViewById(R.id.checkbox_letter).performClick();
        activity.findViewById(R.id.checkbox_word).performClick();
        played.clear();
        SoundPlayer.getInstance().play(activity, paths[0], paths[1], paths[2]);
        idle(3000);
        assertEquals(sounds(activity, paths[1]), played);
        assertNotEquals(0, played.size());
    }
}
