/*
 * A scrolling debug log. addLog appends a level and a text to two parallel lists, tells the
 * adapter that one row was inserted, and scrolls to that row. The adapter reads both lists at the
 * same position and draws each row as a plain TextView in its level's colour. Both constructors
 * set a vertical linear layout and attach the adapter.
 */
package org.jaltavia.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The debug panel's log of API calls: one line a call, coloured by its level, the newest shown.
 */
public class SdkLogRecyclerView extends RecyclerView {
    public enum SdkLogLevel {
        INFO(Color.DKGRAY),
        WARNING(0xFFFF8800),
        ERROR(Color.RED);

        public final int color;

        SdkLogLevel(int color) {
            this.color = color;
        }
    }

    /**
     * Parallel to lines: addLog appends to both, so entry i's level is at index i here and the two
     * sizes stay equal.
     */
    private final List<SdkLogLevel> levels = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();

    private final Adapter<ViewHolder> logAdapter = new Adapter<ViewHolder>() {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            view.setText(lines.get(position));
            view.setTextColor(levels.get(position).color);
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }
    };

    public SdkLogRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SdkLogRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(logAdapter);
    }

    public void addLog(SdkLogLevel level, String text) {
        levels.add(level);
        lines.add(text);
        // Only the new last position is announced; for example, the third log inserts position 2.
        logAdapter.notifyItemInserted(lines.size() - 1);
        scrollToPosition(lines.size() - 1);
    }
}
