package ru.brivinor.auto.utils.gameworkers;

/**
 * Работник активити игры: баланс монет игрока
 */
public class ActionGameWorker extends BaseActionWorker {
}
