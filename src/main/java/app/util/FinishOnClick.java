/*
 * Dialog click listener that finishes the session's owner activity, whichever button was pressed.
 */
package app.util;

import android.content.DialogInterface;

public final class FinishOnClick implements DialogInterface.OnClickListener {
  final Session owner;

  public FinishOnClick(Session owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    owner.owner.finish();
  }
}
