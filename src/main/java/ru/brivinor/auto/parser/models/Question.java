package ru.brivinor.auto.parser.models;

import java.util.Random;

/**
 * Класс модель для обьектов Вопрос-Ответ
 */
public final class Question {

    /**
     * Массив возможных ответов на вопрос
     */
    private String[] answers;
    /**
     * Позиция правильного ответа в массива
     */
    private int posAnswer;
    /**
     * Тест вопроса
     */
    private String question;

    public String[] getAnswers() {
        return answers;
    }

    public void setAnswers(String[] answers) {
        this.answers = answers;
    }

    public int getPosAnswer() {
        return posAnswer;
    }

    public void setPosAnswer(int posAnswer) {
        this.posAnswer = posAnswer;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * Методо перемешивания ответов в списке. Требуется для случайного расположения ответов на вопрос
     * для устранения вариантов при которых ответ всегда стоит в одной позиции.
     * @return - Возращается массив ответо на вопрос в случайном порядке
     */
    public String[] getRandomAnswers() {
        Random random = new Random();
        String[] randomAnswers = new String[4];
        int[] positions = new int[4];
        int countChoose = 0;
        while (countChoose < 4) {
            int randomValue = random.nextInt(4);
            boolean isUse = false;
            for (int i = 0; i < countChoose; i++) {
                if (positions[i] == randomValue) {
                    isUse = true;
                    break;
                }
            }
            if (!isUse) {
                positions[countChoose] = randomValue;
                randomAnswers[countChoose] = getAnswers()[randomValue];
                if (randomValue == 0) {
                    setPosAnswer(countChoose);
                }
                countChoose++;
            }
        }
        return randomAnswers;
    }
}
