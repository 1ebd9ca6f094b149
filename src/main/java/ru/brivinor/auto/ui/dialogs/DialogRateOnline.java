/*
 * Shows a rate-choice dialog for online games and hands the choice on through shared state. Each
 * of the four options stores its coin amount (25, 50, 75 or 100) in GlobalVariables.selectedCoins,
 * closes the dialog, and then notifies the RateListener. The listener receives no argument and
 * must read that field. The close button dismisses without storing anything or calling the
 * listener. A separate static helper opens the online game fragment through the activity.
 */
package ru.brivinor.auto.ui.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import ru.brivinor.auto.R;
import ru.brivinor.auto.ui.StartActivity;
import ru.brivinor.auto.ui.game_online.GlobalVariables;
import ru.brivinor.auto.ui.game_online.RateListener;

public abstract class DialogRateOnline {

    /**
     * The class is never instantiated here; both entry points are static and take the
     * StartActivity to work with.
     */
    public static void showRateDialog(StartActivity activity, final RateListener linstener) {
        final Dialog dialogRate = new Dialog(activity);
        dialogRate.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRate.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogRate.setContentView(R.layout.dialog_rate);
        dialogRate.setCancelable(true);
        dialogRate.show();

        dialogRate.findViewById(R.id.imCloseDialogRate_DR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this way leaves selectedCoins at its previous value and does not notify
                // the listener.
                dialogRate.dismiss();
            }
        });
        dialogRate.findViewById(R.id.tvMinimalRate_DR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is written before onChoosed is called so that the listener sees the
                // new value. Each option follows the same order.
                GlobalVariables.selectedCoins = 25;
                dialogRate.dismiss();
                linstener.onChoosed();
            }
        });
        dialogRate.findViewById(R.id.tvMiddleRate_DR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalVariables.selectedCoins = 50;
                dialogRate.dismiss();
                linstener.onChoosed();
            }
        });
        dialogRate.findViewById(R.id.tvHighRate_DR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalVariables.selectedCoins = 75;
                dialogRate.dismiss();
                linstener.onChoosed();
            }
        });
        dialogRate.findViewById(R.id.tvVipRate_DR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalVariables.selectedCoins = 100;
                dialogRate.dismiss();
                linstener.onChoosed();
            }
        });
    }

    /**
     * Delegates straight to the activity, passing true to showOnlineGameFragment.
     */
    public static void showBotGameActivity(StartActivity activity) {
        activity.showOnlineGameFragment(true);
    }
}
