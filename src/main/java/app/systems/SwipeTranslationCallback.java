package app.systems;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.notifications.ui.NotificationsAdapter;

public abstract class SwipeTranslationCallback extends ItemTouchHelper.SimpleCallback {
  public SwipeTranslationCallback() {
    // swipe only, no drag
    super(0, ItemTouchHelper.LEFT);
  }

  @Override
  public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    // Resets the content layout's offset to 0 after super.clearView, because onChildDraw moves that layout directly
    // rather than through super.
    super.clearView(recyclerView, viewHolder);
    ((NotificationsAdapter.EntryViewHolder)viewHolder).contentLayout.setTranslationX(0.0f);
  }

  @Override
  public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          float dX, float dY, int actionState, boolean isCurrentlyActive) {
    View view = ((NotificationsAdapter.EntryViewHolder)viewHolder).contentLayout;
    // For actionState 1 only contentLayout slides by dX and the row's other views stay put; all
    // other states go to super.onChildDraw.
    if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
      view.setTranslationX(dX);
    } else {
      super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
  }

  @Override
  public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    // Only entry rows get the default swipe directions; every other holder gets 0.
    if (viewHolder instanceof NotificationsAdapter.EntryViewHolder) {
      return super.getSwipeDirs(recyclerView, viewHolder);
    }
    return 0;
  }

  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
    return false;
  }

}
