package ru.brivinor.auto.ui.game_online.model;

/**
 * Ответ на вопрос: верный ли он и сколько секунд оставалось
 */
public class ProgressModel {

    public boolean status;
    public int value;
}
