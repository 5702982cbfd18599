/*
 * Checks that AutoSizeTextView does not keep a size fitted during an earlier measure: after one
 * pass at an exact width of 2000 px, a new text size of 40 px must hold through a second pass with
 * the same width and text.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoSizeTextViewTest {
  @Test
  public void aNewTextSizeTakesEffectAtTheSameWidthAndText() {
    AutoSizeTextView view = new AutoSizeTextView(RuntimeEnvironment.getApplication());
    view.setText("Level complete");
    int width = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
    int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    view.measure(width, height);
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
    view.measure(width, height);
    assertEquals(40, view.getTextSize(), 0.5f);
  }
}
