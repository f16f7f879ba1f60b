package app.language;

import java.util.ArrayList;

/**
 * Filled by LanguageRepository. The name also selects the sounds/<name>/phrases asset folder.
 */
public class Language{
    public ArrayList<Letter> letters = new ArrayList<>();
    public ArrayList<String> correctPhrases= new ArrayList<>(); //언어 폴더의 phrases에서 correct합성음만 모음(트랙 이름이 저장됨)
    public ArrayList<String> incorrectPhrases=new ArrayList<>();//위와 반대
    public String name ="";
}
