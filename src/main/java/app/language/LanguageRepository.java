/*
 * Builds and caches the app's language data from assets. The first getInstance call lists every
 * file under the languages asset folder and parses each one into a Language holding its letters
 * and their examples. For each language it also collects phrase track names from that language's
 * sounds folder. findLanguage then returns the cached Language whose name equals the language in
 * the activity's settings, or null.
 */
package app.language;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import util.AssetReader;
import util.BrowserUtils;

import java.io.IOException;
import java.util.ArrayList;

import prefs.SettingsHolder;
import parser.PageContent;

public class LanguageRepository {
  private final ArrayList<Language> languages = new ArrayList<>();
  private static LanguageRepository instance;

  public static LanguageRepository getInstance(Context ctx) {
    // Later calls return the instance already built and ignore ctx, so assets are read only once.
    if (instance != null)
      return instance;

    instance = new LanguageRepository();
    instance.loadLanguages(ctx);
    return instance;
  }

  private void loadLanguages(Context ctx) {
    try {
      String[] filenames = ctx.getAssets().list("languages");
      if (filenames.length > 0) {
        for (String filename : filenames) {
          loadLanguage(ctx, "languages/" + filename);
        }
      }
    } catch (IOException e) {
      Log.d("my_log", e.getStackTrace().toString());
    }
  }

  private void loadLanguage(Context ctx, String fileName) {
    String content;

    //파일 내용을 문자열로 읽어들인다.
    content = AssetReader.read(ctx, fileName);
    try {
      PageContent pageContent = new PageContent(content);


      //자료구조에 추출한 파일 내용 저장하기
      Language language = new Language();
      language.name = pageContent.getValue("name");
      // Needs language.name set just above, because the phrase asset path is built from it.
      loadPhrases(language, ctx);
      ArrayList<PageContent> letterContents = pageContent.getChildren("letter");

      for (PageContent letterContent : letterContents) {
        String letterName = letterContent.getValue("name");
        String letterTranscription = letterContent.getValue("transcription");
        String type = letterContent.getValue("type"); //문자 유형 추출
        type = classifyType(type); //글자 유형(모음, 자음, 특수문자) 파악
        Letter letter = new Letter(letterName, letterTranscription, type);

        language.letters.add(letter);

        ArrayList<PageContent> exampleContents = letterContent.getChildren("example");

        for (PageContent exampleContent : exampleContents) {
          String word = exampleContent.getValue("word");
          String img = exampleContent.getValue("img");
          String transcription = exampleContent.getValue("transcription");
          int pos = BrowserUtils.parseInt(exampleContent.getValue("letter_position"));
          Example ex = new Example(word, transcription, img, pos);

          letter.examples.add(ex);
        }
      }
        // Reached only if every letter and example parsed; an exception anywhere drops this whole
        // file, while other files still load.
        languages.add(language);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Maps the type code: "2" gives vowel, "3" gives special, and any other value gives consonant.
   */
  private String classifyType(String type) {
    if (type.equals("2"))
      return "vowel";
    else if (type.equals("3"))
      return "special";
    else
      return "consonant";
  }

  private void loadPhrases(Language language, Context context) {
    String[] phraseNames;

    try {
      phraseNames = context.getAssets().list("sounds/" + language.name + "/phrases");
      if (phraseNames.length > 0) {
        for (String p : phraseNames) {
          // Only names containing _1.mp3 are kept; for example, incorrect_1.mp3 goes to
          // incorrectPhrases, good_1.mp3 goes to correctPhrases, and good_2.mp3 is dropped.
          if (p.contains("_1.mp3")) {
            if (p.contains("incorrect")) {
              language.incorrectPhrases.add(p);
            } else {
              language.correctPhrases.add(p);
            }
          }
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public Language findLanguage(Activity activity) {
    Language language;

    for (int i = 0; i < languages.size(); i++) {
      language = languages.get(i);
      // Compares exactly and case-sensitively against the language name in the activity's
      // settings.
      if (language.name.equals(SettingsHolder.get(activity).settings.language)) {
        return language;
      }
    }

    return null;
  }
}
