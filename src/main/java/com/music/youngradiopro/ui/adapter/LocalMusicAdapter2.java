/*
 * Lists local tracks with a 1-based number and name, and in edit mode swaps one row view for a
 * check button. Selection is kept in two structures that the check handler updates together:
 * selectedPositions, keyed by adapter position, and selectedMusic, which holds the chosen items.
 * convert restores the check state from selectedPositions on every bind, so recycled rows show the
 * right icon. selectAll and setEditMode rebind all rows, while row clicks go to the optional
 * selectionListener.
 */
package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.View;

import com.music.youngradiopro.R;
import com.music.youngradiopro.localplayer.LocalMusic;
import com.music.youngradiopro.ui.widget.IconImageView;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import com.music.youngradiopro.ui.widget.refreshrecyclerview.adapter.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalMusicAdapter2 extends BaseRecyclerAdapter<LocalMusic> {

    private boolean editMode = false;
    ItemClickListener<LocalMusic> selectionListener;
    /**
     * Maps a position to its checked state. selectAll(false) stores false entries rather than
     * removing them, so a key can be present and still unchecked.
     */
    Map<Integer, Boolean> selectedPositions = new HashMap<>();
    private List<LocalMusic> selectedMusic = new ArrayList<>();

    public LocalMusicAdapter2(Context context, List<LocalMusic> mDatas) {
        super(context, R.layout.deskmos, mDatas);
    }

    /**
     * Empties the position map and replaces selectedMusic with a new list, so a list returned
     * earlier by getSelectedMusic keeps its old contents. It does not notify, so visible rows keep
     * their icons until they are rebound.
     */
    public void clearSelection() {
        selectedPositions.clear();
        selectedMusic = new ArrayList<>();
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, final LocalMusic item, final int position) {
        // Numbers rows from 1, so position 0 shows "1".
        viewHolder.setText(R.id.rv_aIs4, "" + (position + 1));
        viewHolder.setText(R.id.rl_aiU0, "" + item.getName());

        final IconImageView checkButton = (IconImageView) viewHolder.getView(R.id.sa_apM8);
        // Edit mode shows the check button and hides the other view; outside edit mode it is the
        // reverse.
        viewHolder.getView(R.id.ll_aeq5).setVisibility(!editMode ? View.VISIBLE : View.GONE);
        viewHolder.getView(R.id.sa_apM8).setVisibility(editMode ? View.VISIBLE : View.GONE);

        // The position is stored on the button so the click handler can read it back as a map key.
        checkButton.setTag(position);
        // Resets to unchecked before restoring, so a recycled button never keeps the previous
        // row's state.
        checkButton.setSelected(false);
        // 352：未选中图标，272：选中图标
        checkButton.setMyImageDrawable(352);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the state and updates both structures. contains stops the same item from
                // being added twice, and unchecking removes both the position key and the item.
                checkButton.setSelected(!checkButton.isSelected());
                int tag = Integer.parseInt(v.getTag().toString());
                if (checkButton.isSelected()) {
                    checkButton.setMyImageDrawable(272);
                } else {
                    checkButton.setMyImageDrawable(352);
                }
                boolean state = checkButton.isSelected();
                if (state) {
                    selectedPositions.put(tag, state);
                    if (!selectedMusic.contains(item)) {
                        selectedMusic.add(item);
                    }
                } else {
                    selectedPositions.remove(tag);
                    if (selectedMusic.contains(item)) {
                        selectedMusic.remove(item);
                    }
                }
            }
        });
        // Restores the saved state, so an entry stored as false by selectAll(false) still shows
        // the unchecked icon. Positions with no entry fall back to unchecked.
        if (selectedPositions != null && selectedPositions.containsKey(position)) {
            checkButton.setSelected(selectedPositions.get(position));
            if (checkButton.isSelected()) {
                checkButton.setMyImageDrawable(272);
            } else {
                checkButton.setMyImageDrawable(352);
            }
        } else {
            checkButton.setSelected(false);
            checkButton.setMyImageDrawable(352);
        }
        // Both this view and sp_aje5 below send the same position, item and clicked view to the
        // listener, if one is set.
        viewHolder.setOnClickListener(R.id.ll_aeq5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LocalMusicAdapter2.this.selectionListener!=null){
                    LocalMusicAdapter2.this.selectionListener.onItemClick(position, item, v);
                }
            }
        });

        viewHolder.setOnClickListener(R.id.sp_aje5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LocalMusicAdapter2.this.selectionListener!=null){
                    LocalMusicAdapter2.this.selectionListener.onItemClick(position, item, v);
                }

            }
        });
    }

    /**
     * Returns the live list, so it changes as rows are checked until clearSelection replaces it.
     */
    public List<LocalMusic> getSelectedMusic() {
        return selectedMusic;
    }

    /**
     * Checking fills selectedMusic with every data item and stores true for each index; unchecking
     * empties selectedMusic and stores false for each index. Both then rebind every row so the
     * icons match.
     */
    public void selectAll(boolean isChecked) {
        if (isChecked) {
            selectedMusic.clear();
            selectedMusic.addAll(getDatas());
            for (int i = 0; i < getDatas().size(); i++) {
                selectedPositions.put(i, true);
            }
        } else {
            selectedMusic.clear();
            for (int i = 0; i < getDatas().size(); i++) {
                selectedPositions.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Changes only the visibility of the row views; the current selection is kept.
     */
    public void setEditMode(boolean editModel) {
        this.editMode = editModel;
        notifyDataSetChanged();
    }

    public void setSelectionListener(ItemClickListener<LocalMusic> selectionListener) {
        this.selectionListener = selectionListener;
    }
}
