package app.systems2;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.notifications.ui.NotificationsAdapter;

public abstract class SwipeTranslationCallback extends h.u.b.s.g_2 {
  public SwipeTranslationCallback() {
    // swipe only, no drag
    super(0, 4);
  }

  @Override
  public void a(RecyclerView recyclerView, RecyclerView.b0 viewHolder) {
    // Resets the content layout's offset to 0 after super.a, because g moves that layout directly
    // rather than through super.
    super.a(recyclerView, viewHolder);
    ((NotificationsAdapter.EntryViewHolder)viewHolder).contentLayout.setTranslationX(0.0f);
  }

  @Override
  public void g(Canvas c, RecyclerView recyclerView, RecyclerView.b0 viewHolder,
                          float dX, float dY, int actionState, boolean isCurrentlyActive) {
    View view = ((NotificationsAdapter.EntryViewHolder)viewHolder).contentLayout;
    // For actionState 1 only contentLayout slides by dX and the row's other views stay put; all
    // other states go to super.g.
    if (actionState == 1) {
      view.setTranslationX(dX);
    } else {
      super.g(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
  }

  @Override
  public int j(RecyclerView recyclerView, RecyclerView.b0 viewHolder) {
    // Only entry rows get d; every other holder gets 0.
    if (viewHolder instanceof NotificationsAdapter.EntryViewHolder) {
      return d;
    }
    return 0;
  }

  @Override
  public boolean h(RecyclerView recyclerView, RecyclerView.b0 viewHolder, RecyclerView.b0 viewHolder2) {
    return false;
  }

}
