/*
 * Copies a checkbox's checked state into one FilterOption on each change. It does not reapply the
 * filters itself.
 */
package app.systems;

import android.widget.CompoundButton;

import com.emc.cloudiq.models.common.FilterOption;

public final class FilterOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final FilterOption option;

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    this.option.setActive(checked);
  }

  public FilterOptionCheckListener(FilterOption option) {
    this.option = option;
  }
}
