package ru.brivinor.auto.parser;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import ru.brivinor.auto.R;
import ru.brivinor.auto.parser.models.Question;

/**
 * Вспомогательный класс для получения записи из JSON файла в обьекты класса
 */
public abstract class JSONDataParser {

    /**
     * @param objectQuestion - JSONArray вопроса [ВОПРОС, ПРАВИЛЬНЫЙ, НЕПРАВИЛЬНЫЙ 1, НЕПРАВИЛЬНЫЙ2, НЕПРАВИЛЬНЫЙ 3]
     * @return - Заполненый обьект Question
     * @throws JSONException
     */
    private static Question getQuestion(JSONArray objectQuestion) throws JSONException {
        Question question = new Question();
        question.setQuestion(objectQuestion.getString(0));
        String[] answers = {
                objectQuestion.getString(1),
                objectQuestion.getString(2),
                objectQuestion.getString(3),
                objectQuestion.getString(4)
        };
        question.setAnswers(answers);
        question.setPosAnswer(1);
        return question;
    }

    /**
     * Получения файла с вопросами из ресурсов приложения
     *
     * @param _ctx - контекст для получения файла
     * @return - Полученная строка файла
     */
    private static String loadJSONFromAsset(Context _ctx) {
        String json;
        try {
            InputStream is =
                    _ctx.getAssets().open(_ctx.getString(R.string.json_file_name));
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Метод помощник для получения списка Вопросов-Ответов для вывода на экран
     *
     * @param _context - контекст приложения для открытия файла с вопросами
     * @return - Возращается список ArrayList с ответами на вопрос
     */
    public static ArrayList<Question> getParseQuestions(Context _context) {
        ArrayList<Question> listQuestions = new ArrayList<>();
        String jsonString = loadJSONFromAsset(_context);
        if (jsonString != null) {
            try {
                JSONArray listQuestionsJson = new JSONArray(jsonString);
                for (int i = 0; i < listQuestionsJson.length(); i++) {
                    listQuestions.add(
                            getQuestion(listQuestionsJson.getJSONArray(i))
                    );
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return listQuestions;
    }
}
