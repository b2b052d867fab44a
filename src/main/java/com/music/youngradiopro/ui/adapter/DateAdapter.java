package com.music.youngradiopro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.youngradiopro.R;
import com.music.youngradiopro.util.ConfigHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date list adapter
 */
public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {

    private List<String> dates;
    private Context context;
    private int selectedPosition = -1; // Selected position, -1 means no selection
    private OnDateSelectListener listener;
    private SimpleDateFormat dateFormat;

    public interface OnDateSelectListener {
        void onDateSelected(String date, int position);
    }

    public DateAdapter(Context context, List<String> dates) {
        this.context = context;
        this.dates = dates;
        
        // Date format: dd MMM (e.g. "31 Dec")
        this.dateFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
    }


    /**
     * Format short date
     * @param timestamp Timestamp string (seconds)
     * @return Formatted date string (e.g. "09 Nov")
     */
    private String formatShortDate(String timestamp) {
        try {
            // Convert timestamp (seconds) to milliseconds
            long timestampMillis = Long.parseLong(timestamp) * 1000L;
            Date date = new Date(timestampMillis);
            return dateFormat.format(date);

        } catch (NumberFormatException e) {
            return timestamp; // If parsing fails, return original timestamp
        }
    }

    /**
     * Get formatted date label and detailed date information
     * @param timestamp Timestamp string (seconds)
     * @return String array: [Label for top display (today/tomorrow label or weekday, e.g. "Mon"), Detailed date for bottom display (e.g. "10 Dec")]
     */
    private String[] formatDateLabel(String timestamp) {
        try {
            // Convert timestamp (seconds) to milliseconds
            long timestampMillis = Long.parseLong(timestamp) * 1000L;
            Date date = new Date(timestampMillis);

            // Get current time
            Calendar today = Calendar.getInstance();
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_YEAR, 1);

            // Get date to display
            Calendar targetDate = Calendar.getInstance();
            targetDate.setTime(date);

            // Get detailed date (for bottom display): dd MMM (e.g. "12 Dec")
            String detailDate = dateFormat.format(date);

            // Check if it's today
            if (isSameDay(today, targetDate)) {
                return new String[]{ConfigHelper.getInstance().getConfigValue(1834), detailDate};
            }

            // Check if it's tomorrow
            if (isSameDay(tomorrow, targetDate)) {
                return new String[]{ConfigHelper.getInstance().getConfigValue(2448), detailDate};
            }

            // Get day of week abbreviation (e.g. "Tue", "Wed", "Thu", "Fri", "Sat", "Sun", "Mon")
            SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
            String weekdayName = weekdayFormat.format(date);

            return new String[]{weekdayName, detailDate};
        } catch (NumberFormatException e) {
            return new String[]{timestamp, ""}; // If parsing fails, return original timestamp
        }
    }

    /**
     * Check if two Calendars represent the same day
     * @param cal1 Calendar object 1
     * @param cal2 Calendar object 2
     * @return true if same day, false otherwise
     */
    private boolean isSameDay(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Clear selected state
     */
    public void clearSelection() {
        int previousSelectedPosition = selectedPosition;
        selectedPosition = -1;
        if (previousSelectedPosition != -1) {
            notifyItemChanged(previousSelectedPosition);
        }
    }

    /**
     * Get currently selected position
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.noteherculesxst, parent, false);
        return new DateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {
        String date = dates.get(position);
        String[] dateLabels = formatDateLabel(date); // Get formatted date: both top label (may be weekday) and detailed date
        String topLabel = dateLabels[0];  // Label for top (today/tomorrow label or weekday, e.g. "Mon")
        String bottomDate = dateLabels[1]; // Detailed date for bottom (e.g. "10 Dec")

        // Set top TextView (btn_aBU5): day label or weekday
        holder.dateView.setText(topLabel);
        // Set bottom TextView (btn_abW9): detailed date
        holder.dayView.setText(bottomDate);

        // Set selected state (modify text color)
        if (position == selectedPosition) {
            holder.dateView.setTextColor(context.getResources().getColor(R.color.rv_aIb)); // Selected color
            holder.dayView.setTextColor(context.getResources().getColor(R.color.rv_aIb)); // Selected color
        } else {
            holder.dateView.setTextColor(context.getResources().getColor(R.color.rv_aiX)); // Normal color
            holder.dayView.setTextColor(context.getResources().getColor(R.color.rv_aiX)); // Normal color
        }

        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                if (position == selectedPosition) {
                    // If already selected, clear selection and send -1
                    clearSelection();
                    listener.onDateSelected("100", -1);
                } else {
                    // Otherwise set selection
                    setSelectedPosition(position);
                    listener.onDateSelected(date, position); // Send original timestamp
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dates != null ? dates.size() : 0;
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Set selected position
     *
     * @param position Selected position
     */
    public void setSelectedPosition(int position) {
        int previousSelectedPosition = this.selectedPosition;
        this.selectedPosition = position;
        // Refresh previously selected and newly selected items
        notifyItemChanged(previousSelectedPosition);
        notifyItemChanged(selectedPosition);
    }

    /**
     * Update date list
     * @param dates New date list
     */
    public void setDates(List<String> dates) {
        this.dates = dates;
        this.selectedPosition = -1; // Reset selection
        notifyDataSetChanged();
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView dateView;  // Top TextView (btn_aBU5): day label or weekday
        TextView dayView;   // Bottom TextView (btn_abW9): detailed date

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            ViewGroup parent = (ViewGroup) itemView.findViewById(R.id.btn_aBU5).getParent();
            if (parent instanceof LinearLayout) {
                container = (LinearLayout) parent;
            }
            dateView = itemView.findViewById(R.id.btn_aBU5);
            dayView = itemView.findViewById(R.id.btn_abW9);
        }
    }
}
