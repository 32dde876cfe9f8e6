/*
 * Base fragment for a dropdown picker of view types. onCreate can preselect a type from the
 * "category" argument. onViewCreated binds the dropdown group, the chevron and the choice label,
 * wires three click listeners that each call toggleDropdown, and attaches the adapter with this
 * fragment as its listener. A choice from the adapter arrives in onSelected, which closes the
 * dropdown and updates the label. The view fields are null until onViewCreated has run, and
 * collapseDropdown, toggleDropdown and updateChoiceLabel all depend on them.
 */
package app.systems;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.emc.cloudiq.R;

import app.systems.details.ViewPickerAdapter;

import dagger.android.support.DaggerFragment;

import timber.log.Timber;

/**
 * Dropdown view picker. Subclasses drop their view references in releaseViews.
 */
public abstract class ViewPickerFragment extends DaggerFragment implements ViewPickerAdapter.PickerListener {

  public Group dropdownGroup;
  public TextView chevronView;
  public TextView choiceText;
  /**
   * Created together with the fragment, so onCreate can set selectedType before any view exists.
   */
  public ViewPickerAdapter pickerAdapter = new ViewPickerAdapter();

  public void collapseDropdown() {
    // The chevron points down while the dropdown is hidden.
    this.dropdownGroup.setVisibility(View.GONE);
    this.chevronView.setText(R.string.down_chevron);
  }

  public final void updateChoiceLabel(String str) {
    // Any other value, null included, leaves the label unchanged.
    if ("HEALTH".equals(str)) {
      this.choiceText.setText(getString(R.string.view_picker_health_label));
    } else if ("CAPACITY".equals(str)) {
      this.choiceText.setText(getString(R.string.view_picker_capacity_label));
    } else if ("PERFORMANCE".equals(str)) {
      this.choiceText.setText(getString(R.string.view_picker_performance_label));
    }
  }

  public final void toggleDropdown() {
    // Any state but VISIBLE, whether GONE or INVISIBLE, counts as closed, so that toggle opens the
    // dropdown.
    if (dropdownGroup.getVisibility() != View.VISIBLE) {
      dropdownGroup.setVisibility(View.VISIBLE);
      chevronView.setText(R.string.up_chevron);
    } else {
      collapseDropdown();
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    Bundle arguments = getArguments();
    if (arguments != null) {
      String category = arguments.getString("category");
      if (category != null) {
        ViewPickerAdapter viewPickerAdapter = this.pickerAdapter;
        // An unknown category is only logged and leaves the adapter's current selection as it was.
        if (ViewPickerAdapter.VIEW_TYPES.contains(category)) {
          viewPickerAdapter.selectedType = category;
        } else {
          Timber.e("View %s was not found in list of valid view picker views", category);
        }
      }
    }
  }

  @Override
  public void onDestroy() {
    // releaseViews runs after super.onDestroy(), on every onDestroy call.
    super.onDestroy();
    releaseViews();
  }

  public abstract void releaseViews();

  @Override
  public void onSelected(String str) {
    // Closes the dropdown first, then shows the label for the chosen type.
    collapseDropdown();
    updateChoiceLabel(str);
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    // The results are used without a null check, so the layout must contain every one of these
    // ids.
    RecyclerView pickerList = view.findViewById(R.id.view_picker_list);
    dropdownGroup = view.findViewById(R.id.view_picker_dropdown);
    chevronView = view.findViewById(R.id.view_picker_chevron);
    this.chevronView.setOnClickListener(new ViewPickerChevronClickListener(this));
    this.choiceText = view.findViewById(R.id.view_picker_choice);
    this.choiceText.setOnClickListener(new ViewPickerChoiceClickListener(this));
    view.findViewById(R.id.view_picker_shade).setOnClickListener(new ViewPickerShadeClickListener(this));
    pickerList.setAdapter(this.pickerAdapter);
    pickerList.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
    ViewPickerAdapter viewPickerAdapter = this.pickerAdapter;
    viewPickerAdapter.listener = this;
    // Shows the type chosen in onCreate, or the adapter's default.
    updateChoiceLabel(viewPickerAdapter.selectedType);
  }
}
