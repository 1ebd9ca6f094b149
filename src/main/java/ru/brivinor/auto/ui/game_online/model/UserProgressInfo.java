package ru.brivinor.auto.ui.game_online.model;

import java.util.List;

/**
 * Прогресс стороны матча: данные ответы и оставшееся на текущий вопрос время
 */
public class UserProgressInfo {

    public List<ProgressModel> listEndingAnswer;
    public int valueProgress;
}
