// Stand-in for the media library's player control view: its settings and subtitle buttons, the settings
// popup, the speed list and the track adapters.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ClickHandler;
import app.callbacks.ClickHandler2;

public class d extends LinearLayout {
    public RecyclerView.Adapter q, s;
    public final Button J, subtitles;
    public final PopupWindow u;
    public final RecyclerView list;
    public final h_2 p = new h_2(this);
    public v2.e1_2 r0;

    public d(Context context) {
        super(context);
        J = new Button(context);
        J.setText("\u2699");
        addView(J);
        J.setOnClickListener(new ClickHandler2(this, 13));
        s = new a_2(this);
        k_2 speeds = new k_2();
        // Four fixed speeds; the library's control view reads its speed names from a resource
        // array.
        speeds.rows = new String[]{"0.5x", "1x", "1.5x", "2x"};
        q = speeds;
        subtitles = new Button(context);
        subtitles.setText("CC");
        addView(subtitles);
        subtitles.setOnClickListener(v -> g(new i_2(this), v));
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        u = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    /**
     * Sets the adapter and drops the popup under the anchor; the library's view also sizes the
     * window and places it at its own corner.
     */
    public void g(RecyclerView.Adapter adapter, View anchor) {
        list.setAdapter(adapter);
        u.showAsDropDown(anchor);
    }

    public static void a(d view) {
        view.g(view.p, view.J);
    }

    // The settings rows, 0 speed and 1 audio; e holds the text each row shows.
    public static final class h_2 extends RecyclerView.Adapter<f_2> {
        public final String[] e = new String[2];
        final d owner;

        h_2(d owner) {
            this.owner = owner;
        }

        @Override
        public int getItemCount() {
            return e.length;
        }

        @Override
        public f_2 onCreateViewHolder(ViewGroup parent, int type) {
            f_2 holder = new f_2(owner, new TextView(parent.getContext()));
            holder.itemView.setOnClickListener(new ClickHandler(holder, 11));
            return holder;
        }

        @Override
        public void onBindViewHolder(f_2 holder, int position) {
            ((TextView) holder.itemView).setText(e[position]);
        }
    }

    public static final class f_2 extends RecyclerView.ViewHolder {
        public final d this$0;

        public f_2(d owner, View row) {
            super(row);
            this$0 = owner;
        }

        public int f() {
            return getAdapterPosition();
        }
    }

    // A list of speeds, or a one-row track list: audio "auto" (a_2) or text "off" (i_2).
    public static class k_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        View.OnClickListener click;
        String[] rows = {""};

        @Override
        public int getItemCount() {
            return rows.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View row = new TextView(parent.getContext());
            row.setOnClickListener(click);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows[position]);
        }
    }

    public static final class a_2 extends k_2 {
        public final d this$0$;

        public a_2(d owner) {
            this$0$ = owner;
            // Only this one row; the library's track adapters add a row for each track after it.
            rows[0] = "Auto";
            click = new ClickHandler2(this, 14);
        }
    }

    public static final class i_2 extends k_2 {
        public final d this$0$;

        public i_2(d owner) {
            this$0$ = owner;
            rows[0] = "Off";
            click = new ClickHandler2(this, 15);
        }
    }
}
