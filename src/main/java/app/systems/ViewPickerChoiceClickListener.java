/*
 * Click listener for the picker's choice label; like the chevron, each click toggles the dropdown.
 */
package app.systems;

import android.view.View;

public final class ViewPickerChoiceClickListener implements View.OnClickListener {
  public final ViewPickerFragment picker;

  @Override
  public final void onClick(View v) {
    this.picker.toggleDropdown();
  }

  public ViewPickerChoiceClickListener(ViewPickerFragment picker) {
    this.picker = picker;
  }
}
