/*
 * Click listener for the shade behind the dropdown; a click toggles the dropdown, which closes it
 * when it is open.
 */
package app.systems;

import android.view.View;

public final class ViewPickerShadeClickListener implements View.OnClickListener {
  public final ViewPickerFragment picker;

  @Override
  public final void onClick(View v) {
    this.picker.toggleDropdown();
  }

  public ViewPickerShadeClickListener(ViewPickerFragment picker) {
    this.picker = picker;
  }
}
