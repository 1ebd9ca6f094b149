package ru.brivinor.auto.server.billing;

/**
 * Класс помощник для внутриигровой валюты
 */
public abstract class BillingProducts {

    /**
     * Возращает символьное обозначение для покупки
     * @param countCoins - количество монет в покупке
     * @return если покупка 300 монет то вернется строка продукта: ru.brivinor.cit.300coins
     */
    public final static String getProductIdCoins(int countCoins) {

        return "ru.brivinor.cit." + countCoins + "coins";
    }
    /**
     * Возращает символьное обозначение для отключения рекламы
     * @return строка продукта: ru.brivinor.cit.ads
     */

    public static String getAds() {
        return "ru.brivinor.cit.ads";
    }

}
