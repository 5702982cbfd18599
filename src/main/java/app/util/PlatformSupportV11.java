package app.util;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

@TargetApi(11)
public class PlatformSupportV11 extends PlatformSupport {
  /**
   * Holo dialogs from API 11 on.
   */
  @Override
  public ThemedDialogBuilder createDialog(Context context) {
    ThemedDialogBuilder dialog = new ThemedDialogBuilder();
    dialog.themedContext = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
    dialog.builder = new AlertDialog.Builder(dialog.themedContext);
    return dialog;
  }
}
