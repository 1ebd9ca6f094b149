/*
 * Checks the menu's coin features against the saved balance, which starts at 100 in these tests.
 * It covers buying packs, the rewarded video, removing ads, the VK and Facebook share dialogs,
 * outside links, the info dialog and Tapjoy videos. Each test launches a fresh StartActivity and
 * taps through the menu and its dialogs, reading coins from preferences and from the menu's coin
 * text.
 */
package ru.brivinor.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.tapjoy.Tapjoy;

import org.junit.Test;
import org.onepf.oms.OpenIabHelper;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ru.brivinor.auto.phone_managers.SharedPreferencesManager;
import ru.brivinor.auto.ui.StartActivity;
import ru.brivinor.auto.ui.dialogs.DialogPaymentCoins;

public class CoinsAndSocialTest extends AppTestBase {

    /**
     * Opens the coin dialog from the menu and taps the given pack row in it.
     */
    private void buy(StartActivity activity, int pack) {
        click(activity, R.id.imBtnBuyCoins_SM);
        clickInDialog(pack);
    }

    @Test
    public void paidPackIsCreditedOnceUnpaidGivesNothing() {
        StartActivity activity = launch();
        // With purchases unpaid, the pack credits nothing and the balance stays at 100.
        buy(activity, R.id.rlContainer300_DGC);
        assertEquals(100, coins());

        OpenIabHelper.setPurchasesPaid(true);
        buy(activity, R.id.rlContainer750_DGC);
        // The 750 pack is added to 100, giving 850.
        assertEquals(850, coins());
        assertEquals("850", text(activity.getWindow().getDecorView(), R.id.tvCoins_SM));
        // Consumed: the next start's inventory holds nothing to credit again.
        launch();
        assertEquals(850, coins());
    }

    @Test
    public void freeCoinsComeFromTheRewardedVideo() {
        StartActivity activity = launch();
        click(activity, R.id.imBtnBuyCoins_SM);
        clickInDialog(R.id.rlContainerFree_DGC);
        assertEquals(100, coins());
        // Fires the rewarded-video listener by hand with a reward of 15, so 100 becomes 115 on the
        // menu text.
        MobileAds.getRewardedVideoAdInstance(context).getRewardedVideoAdListener().onRewarded(new RewardItem() {
            public String getType() {
                return "coins";
            }

            public int getAmount() {
                return 15;
            }
        });
        assertEquals("115", text(activity.getWindow().getDecorView(), R.id.tvCoins_SM));
    }

    @Test
    public void removeAdsOnlyOncePaid() {
        StartActivity activity = launch();
        click(activity, R.id.tvBtnOffBanners_SM);
        // Unpaid, the ad-off flag stays false.
        assertFalse(SharedPreferencesManager.getADSState(context));

        OpenIabHelper.setPurchasesPaid(true);
        click(activity, R.id.tvBtnOffBanners_SM);
        assertTrue(SharedPreferencesManager.getADSState(context));
        // A fresh launch reads the saved flag: both banner containers are empty and the button is
        // gone.
        StartActivity next = launch();
        assertEquals(0, ((ViewGroup) next.findViewById(R.id.reklama)).getChildCount());
        assertEquals(0, ((ViewGroup) next.findViewById(R.id.reklamaMenu)).getChildCount());
        assertEquals(View.GONE, next.findViewById(R.id.tvBtnOffBanners_SM).getVisibility());
    }

    /** The VK and Facebook dialogs: the share row needs a login, a share gives 30 coins, the login row toggles. */
    private void checkSocialDialog(StartActivity activity, int button, int login, int loginText, int share, int shared) {
        // Before login, the share row only shows the not-authorized toast and leaves 100 coins.
        click(activity, button);
        clickInDialog(share);
        assertEquals(context.getString(R.string.no_authorized), ShadowToast.getTextOfLatestToast());
        assertEquals(100, coins());
        // Login completes within the idle after the tap, so the row already reads logout.
        clickInDialog(login);
        assertEquals(context.getString(R.string.logout), text(openDialog().getWindow().getDecorView(), loginText));
        clickInDialog(share);
        assertEquals(context.getString(shared), ShadowToast.getTextOfLatestToast());
        // The menu text shows 130 after the 30-coin share, which proves the credit reached the
        // menu's worker.
        assertEquals("130", text(activity.getWindow().getDecorView(), R.id.tvCoins_SM));
        clickInDialog(login);
        // A second tap on the login row logs out, and the label goes back to login.
        assertEquals(context.getString(R.string.login), text(openDialog().getWindow().getDecorView(), loginText));
        openDialog().dismiss();
    }

    @Test
    public void vkPostGivesCoinsOnlyWhenLoggedIn() {
        checkSocialDialog(launch(), R.id.imBtnVk_SM, R.id.rlContainerLogin_DVC, R.id.tvLoginValue_DVC,
                R.id.rlContainerShare_DVC, R.string.succes_share_vk);
    }

    @Test
    public void facebookShareGivesCoinsOnlyWhenLoggedIn() {
        checkSocialDialog(launch(), R.id.imBtnFacebook_SM, R.id.rlContainerLogin_DFC, R.id.tvLoginValue_DFC,
                R.id.rlContainerShare_DFC, R.string.succes_share_fb);
    }

    @Test
    public void linksInfoAndTapjoy() {
        StartActivity activity = launch();
        // The other-games link opens a view intent carrying the link from resources.
        click(activity, R.id.other_games_text_view);
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals(context.getString(R.string.more_games_link), other.getDataString());
        click(activity, R.id.tviOSGames_SM);
        assertEquals("http://studio-site.example", shadowOf(activity).getNextStartedActivity().getDataString());

        click(activity, R.id.imBtnInformation_SM);
        // The info button shows an alert whose message is the coins info text.
        assertEquals(context.getString(R.string.info_coins),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        openDialog().dismiss();

        // Shows a Tapjoy placement directly: a loading dialog appears first and closes once the
        // connection's posted work runs.
        new DialogPaymentCoins(activity, activity.getBillingManager()).showTapjoy(DialogPaymentCoins.TAPJOY_PLACEMENT_PAUSE);
        assertEquals(context.getString(R.string.loading), text(openDialog().getWindow().getDecorView(), R.id.tvMessage_DP));
        idle();
        assertNull(openDialog());
        assertTrue(Tapjoy.isConnected());
        // Each finished video pays what it earned, not the running balance.
        Tapjoy.completeVideo(10);
        idle();
        Tapjoy.completeVideo(10);
        idle();
        // Two videos of 10 each take 100 to 120.
        assertEquals(120, coins());
    }
}
