/*
 * Orders MobileMarkupModel objects by ascending getOrder(). As a raw Comparator, it throws
 * ClassCastException for any other type.
 */
package app.ui.widgets;

import com.emc.cloudiq.models.common.components.MobileMarkupModel;

import java.util.Comparator;

public final class MarkupOrderComparator implements Comparator {
  public static final MarkupOrderComparator INSTANCE = new MarkupOrderComparator();

  @Override
  public final int compare(Object o1, Object o2) {
    MobileMarkupModel first = (MobileMarkupModel) o1;
    MobileMarkupModel second = (MobileMarkupModel) o2;
    // Integer.compare cannot overflow, unlike subtracting two widely spaced order values.
    return Integer.compare(first.getOrder(), second.getOrder());
  }
}
