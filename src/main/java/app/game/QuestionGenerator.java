/*
 * Builds one shuffled round of quiz questions from the current language's letters. createQuestions
 * fills a pool with every letter three times and shuffles it. For each letter that is not skipped,
 * it then randomly builds either a letter question (example name as the prompt, letters as
 * options) or a word question (letter as the prompt, example names as options). pickOptions draws
 * distractors from the shared pool and removes them, which spreads letters across the round, and
 * falls back to random picks from the full list. The finished list is shuffled again.
 */
package app.game;

import android.app.Activity;
import android.util.Log;

import app.language.LanguageRepository;
import app.language.Letter;

import util.BrowserUtils;

import java.util.ArrayList;

public class QuestionGenerator {
    // Returns the correct answer plus up to three distractors, shuffled.
    private static ArrayList<Letter> pickOptions(ArrayList<Letter> pickFrom, Letter correctAnswer, ArrayList<Letter> letters) {
        ArrayList<Letter> options = new ArrayList<>();
        options.add(correctAnswer);
        // Walks the pool from its end, taking letters that indexOf does not find in options and
        // removing them from the pool, so the same pool is drained across calls.
        for (int index = pickFrom.size() - 1; index >= 0; index--) {
            Letter letter = pickFrom.get(index);
            if (options.indexOf(letter) == -1) {
                options.add(letter);
                pickFrom.remove(index);
                if (options.size() == 4) {
                    break;
                }
            }
        }

        int tries = 0;
        // If the pool ran short, random letters from the full list fill the gaps. The cap of 100
        // tries stops the loop when fewer than four distinct letters exist.
        while (options.size() < 4 && tries < 100) {
            tries++;
            int index = BrowserUtils.randomInt(0, letters.size() - 1);
            Letter letter = letters.get(index);
            if (options.indexOf(letter) == -1) {
                options.add(letter);
            }
        }

        for (int index = 0; index < letters.size(); index++) {
            if (options.size() >= 4) {
                break;
            }

            Letter letter = pickFrom.get(index);
            if (options.indexOf(letter) == -1) {
                options.add(letter);
            }
        }

        // Fifty random swaps, so the correct answer does not always sit at position 0, where it
        // was added.
        for (int index = 0; index < 50; index++) {
            int firstIndex = BrowserUtils.randomInt(0, options.size() - 1);
            int secondIndex = BrowserUtils.randomInt(0, options.size() - 1);
            Letter first = options.get(firstIndex);
            Letter second = options.get(secondIndex);
            options.set(firstIndex, second);
            options.set(secondIndex, first);
        }

        return options;
    }

    private static Question buildLetterQuestion(ArrayList<Letter> targetQueue, Letter correctAnswer, ArrayList<Letter> letters) {
        Question question = new Question();
        // Type 0: name is the correct letter's first example name, and the four options and the
        // answer are letter strings.
        question.type = 0;
        ArrayList<Letter> options = pickOptions(targetQueue, correctAnswer, letters);

        // Expects every letter to have at least one example, and the four get calls below expect
        // four options.
        question.name = correctAnswer.examples.get(0).name;
        question.first = options.get(0).letter;
        question.second = options.get(1).letter;
        question.third = options.get(2).letter;
        question.fourth = options.get(3).letter;
        question.answer = correctAnswer.letter;
        question.word = correctAnswer.examples.get(0).word;
        return question;
    }

    private static Question buildWordQuestion(ArrayList<Letter> targetQueue, Letter correctAnswer, ArrayList<Letter> letters) {
        Question question = new Question();
        // Type 1 reverses the roles. name is the letter, and the options and the answer are the
        // first example names of the option letters, so each letter always contributes the same
        // example.
        question.type = 1;
        ArrayList<Letter> options = pickOptions(targetQueue, correctAnswer, letters);

        question.name = correctAnswer.letter;
        question.first = options.get(0).examples.get(0).name;
        question.second = options.get(1).examples.get(0).name;
        question.third = options.get(2).examples.get(0).name;
        question.fourth = options.get(3).examples.get(0).name;
        question.answer = correctAnswer.examples.get(0).name;
        question.word = correctAnswer.examples.get(0).word;
        return question;
    }

    public static ArrayList<Question> createQuestions(Activity activity) {
        ArrayList<Question> res = new ArrayList<>();
        ArrayList<Letter> letters = LanguageRepository.getInstance(activity).findLanguage(activity).letters;

        // Three copies of each letter size the distractor pool, so 26 letters give 78 entries, and
        // each letter can be drawn from the pool up to three times per round.
        ArrayList<Letter> targetQueue = new ArrayList<>();
        targetQueue.addAll(letters);
        targetQueue.addAll(letters);
        targetQueue.addAll(letters);
        // Five hundred random swaps mix the pool before any question draws from it.
        for (int index = 0; index < 500; index++) {
            int firstIndex = BrowserUtils.randomInt(0, targetQueue.size() - 1);
            int secondIndex = BrowserUtils.randomInt(0, targetQueue.size() - 1);

            Letter first = targetQueue.get(firstIndex);
            Letter second = targetQueue.get(secondIndex);
            targetQueue.set(firstIndex, second);
            targetQueue.set(secondIndex, first);
        }

        boolean isDE = LanguageRepository.getInstance(activity).findLanguage(activity).name.equals("de");

        for (int index = 0; index < letters.size(); index++) {
            Letter letter = letters.get(index);
            // Letters that pass this check produce no question and are only logged, so a round can
            // hold fewer questions than there are letters.
            if (isDE && letter.letter.equals("Ö") || letter.letter.equals("l")) {
                Log.d("my_log", "isDELanguage");
            } else {
                // A coin flip per letter picks the question type, so each letter that is not
                // skipped is asked exactly once, as one kind or the other.
                if (BrowserUtils.randomBoolean()) {
                    res.add(buildLetterQuestion(targetQueue, letter, letters));
                } else {
                    res.add(buildWordQuestion(targetQueue, letter, letters));
                }
            }
        }

        // One hundred swaps, so the questions do not follow the order of the letters list.
        for (int index = 0; index < 100; index++) {
            int firstIndex = BrowserUtils.randomInt(0, res.size() - 1);
            int secondIndex = BrowserUtils.randomInt(0, res.size() - 1);

            Question first = res.get(firstIndex);
            Question second = res.get(secondIndex);
            res.set(firstIndex, second);
            res.set(secondIndex, first);
        }

        return res;
    }
}
