package ru.brivinor.auto.banners;

/**
 * Флаги показа полноэкранной рекламы, общие для всех экранов
 */
public abstract class GlobalBannerConstatnts {

    /**
     * Ставится при каждой паузе активити: при возврате в игру можно показать рекламу
     */
    public static boolean isShowChartBoost;
    /**
     * Ставится перед уходом на рекламу или в браузер: следующий возврат рекламу не показывает
     */
    public static boolean isAfterShowTapJoy;
}
