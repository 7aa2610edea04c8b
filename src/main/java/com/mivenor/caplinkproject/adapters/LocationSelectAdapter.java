/*
 * Shows a list of Programslist entries as tappable name rows with alternating backgrounds. Each
 * row keeps its Programslist as the view's tag, and a tap hands that object to closeLocationDialog
 * on the MainActivity given to setCallBack. That activity is read when the tap happens, so
 * setCallBack must be called before the list is tapped.
 */
package com.mivenor.caplinkproject.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivenor.caplinkproject.MainActivity;
import com.mivenor.caplinkproject.R;
import com.mivenor.caplinkproject.models.Programslist;

import java.util.List;

public class LocationSelectAdapter extends RecyclerView.Adapter<LocationSelectAdapter.ViewHolder> {


    /**
     * The caller's list, kept as given; rows follow its order and size.
     */
    List<Programslist> programs;
    Context mContext;
    MainActivity act;

    public LocationSelectAdapter(Context mContext, List<Programslist> escalList) {
        this.mContext = mContext;
        this.programs = escalList;
    }

    @Override
    @SuppressLint("NewApi")
    public LocationSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        viewGroup.setClipToPadding(false);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.location_item_lyt_new, viewGroup, false);
        LocationSelectAdapter.ViewHolder rec = new LocationSelectAdapter.ViewHolder(view);

        return rec;
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(LocationSelectAdapter.ViewHolder holder, int position) {


        // The background goes on the name view itself: even positions get "#EBECEE", odd ones
        // white, so positions 0, 1 and 2 read grey, white, grey.
        if (position % 2 == 0) {

            holder.escalation_name.setBackgroundColor(Color.parseColor("#EBECEE"));

        } else {

            holder.escalation_name.setBackgroundColor(Color.parseColor("#FFFFFF"));

        }
        final Programslist program = programs.get(position);

        holder.escalation_name.setText(program.getName());

        // Keeping the whole Programslist as the tag lets the click hand back the object rather
        // than just its name; the content description gets its toString text.
        holder.escalation_name.setTag(program);
        holder.escalation_name.setContentDescription(program.toString());

        holder.escalation_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                act.closeLocationDialog((Programslist) view.getTag());
            }
        });


    }

    /**
     * The MainActivity set here receives every closeLocationDialog call from a tapped row.
     */
    public void setCallBack(MainActivity activityObj) {
        this.act = activityObj;
    }


    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor.
        return programs.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView escalation_name;

        public ViewHolder(View view) {
            super(view);
            escalation_name = (TextView) view.findViewById(R.id.escalation_name);


        }


    }
}
