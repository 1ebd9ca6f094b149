package ru.brivinor.auto.ui.game_online;

/**
 * Слушатель выбора ставки онлайн игры
 */
public interface RateListener {

    void onChoosed();
}
