/*
 * Turns a network response that holds a ProductSummary into a list of filter groups. The list
 * starts with the group given at construction, followed by a checkbox group keyed "type" that has
 * one option per sorted product type. If the response has no data, the result is an empty list, so
 * even the fixed group is left out.
 */
package app.systems.details;

import com.emc.cloudiq.R;
import com.emc.cloudiq.models.common.FilterGroup;
import com.emc.cloudiq.models.common.FilterOption;
import com.emc.cloudiq.models.common.LocalizedObject;
import com.emc.cloudiq.models.common.NetworkResponse;
import com.emc.cloudiq.models.systemsList.ProductSummary;

import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.List;

public final class FilterGroupMapper implements Function {
    public final FilterGroup filterGroup;

    public FilterGroupMapper(FilterGroup filterGroup) {
        this.filterGroup = filterGroup;
    }

    @Override
    public final Object apply(Object obj) {
        NetworkResponse networkResponse = (NetworkResponse) obj;
        ArrayList groups = new ArrayList();
        Object data = networkResponse.data;
        // Both groups are added only when data is present. A response with a null body therefore
        // yields zero groups, not one.
        if (data != null) {
            groups.add(this.filterGroup);
            ArrayList typeOptions = new ArrayList();
            List<LocalizedObject<String>> sortedTypes = ((ProductSummary) data).getSortedTypes();
            for (LocalizedObject<String> localizedObject : sortedTypes) {
                // Each option keeps the raw value as its key and the localized text as its label,
                // and starts unchecked. For example, three sorted types give three options in that
                // order.
                typeOptions.add(new FilterOption(localizedObject.getRaw(), localizedObject.getText(), false));
            }
            groups.add(new FilterGroup(
                    R.string.filter_title_type,
                    "type",
                    typeOptions,
                    FilterGroup.FilterType.CHECKBOX));
        }
        return groups;
    }
}
