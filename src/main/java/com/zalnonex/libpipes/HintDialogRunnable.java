/*
 * Runnable that HintClickListener gives to the HUD when the hint tutorial first appears; running
 * it registers that tutorial dialog with the listener's game.
 */
package com.zalnonex.libpipes;

final class HintDialogRunnable implements Runnable {
    final HintClickListener clickListener;
    final TutorialScreen hintDialog;

    HintDialogRunnable(HintClickListener clickListener, TutorialScreen dialog) {
        this.clickListener = clickListener;
        this.hintDialog = dialog;
    }

    @Override
    public final void run() {
        this.clickListener.game.registerDialog(this.hintDialog);
    }
}
