package ru.brivinor.auto.ui.game_online;

/**
 * Общие значения онлайн игры
 */
public abstract class GlobalVariables {

    /**
     * Ставка текущего матча в монетах
     */
    public static int selectedCoins;
}
