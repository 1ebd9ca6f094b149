/*
 * Binds the shared coin display to the menu's coin text view. Registering shows the saved balance
 * at once, and later changes made through this worker refresh it.
 */
package ru.brivinor.auto.utils.gameworkers;

import android.view.View;

import ru.brivinor.auto.R;
import ru.brivinor.auto.server.billing.BillingCoinsManager;
import ru.brivinor.auto.ui.menu.MenuFragment;

/**
 * Работник меню: показывает баланс монет в меню
 */
public class ActionMenuWorker extends BaseActionWorker {

    public void registerMenu(MenuFragment menuFragment, View menuView, BillingCoinsManager billingCoinsManager) {
        registerCoinsView(menuView.findViewById(R.id.tvCoins_SM));
    }
}
