/*
 * Click listener for the picker's chevron; each click opens or closes the dropdown through
 * toggleDropdown.
 */
package app.systems;

import android.view.View;

public final class ViewPickerChevronClickListener implements View.OnClickListener {
  public final ViewPickerFragment picker;

  @Override
  public final void onClick(View v) {
    this.picker.toggleDropdown();
  }

  public ViewPickerChevronClickListener(ViewPickerFragment picker) {
    this.picker = picker;
  }
}
