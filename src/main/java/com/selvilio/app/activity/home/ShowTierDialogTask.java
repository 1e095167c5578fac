/*
 * When run as a posted task, shows the tier-unlocked dialog for the callback's yearly stats
 * through the page's support fragment manager, passing the page's uiHandler to the dialog.
 */
package com.selvilio.app.activity.home;

import androidx.fragment.app.FragmentManager;

import com.selvilio.app.activity.dialog.DialogTierUnlocked;

class ShowTierDialogTask implements Runnable{
    final TravelStatPopupCallback callback;
    ShowTierDialogTask(final TravelStatPopupCallback callback) { this.callback = callback; }
    @Override
    public void run() {
        FragmentManager fm = callback.pie.getSupportFragmentManager();

        DialogTierUnlocked unlocked = new DialogTierUnlocked(this.callback.yearly, this.callback.pie.uiHandler);
        unlocked.show(fm, "dialog_tier");
    }
}
