/*
 * Shows the tutorials of one topic as rows. Each row gets its count, its title, a tick when
 * storage marks it read, and a marker when it is the topic's last opened tutorial. The topic is
 * read from the static topicContainer.id at bind time. One dataclass instance in an adapter field
 * serves all reads and writes, and each new view holder replaces it. A tap records the read flag
 * and last position, raises the static dataclass.counter, shows the tick at once and starts
 * tutorialView with the URLs of the rows now in the list; updateList swaps in a copied list.
 */
package com.fentatia.reactjs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for one topic's tutorial rows. It shows a read tick and a last-visited marker per row
 * and opens tutorialView on tap. Read state is kept through storage under the key
 * "<id><index>", the index in the full topic, and the last opened index under "<id>last".
 */
public class tutorialAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, to build the storage helper in each holder and to start tutorialView
     * on a tap.
     */
    private Context ctx;
    /**
     * Held by reference as passed to the constructor until updateList replaces it with a copy. Its
     * order is the display order, and after a search it may hold only some of the topic's
     * tutorials.
     */
    private List<reactjs> tutoriallist;
    /**
     * Not set by the constructor. Each Mywidgetcontainer constructor assigns it, and RecyclerView
     * creates a holder before binding it, so storage is assigned before the first bind reads it.
     */
    dataclass storage;
    /**
     * Kept as a field, not a local, so it holds the value read for whichever row was bound last.
     */
    boolean readed;
    /**
     * Starts at 0. If the topic id matches no case in the bind switch, this keeps the value from
     * the previous bind (or 0), and the marker test below still uses it.
     */
    int lastvisitedpage=0;


    /**
     * Stores both arguments as given. No storage is created here; the first holder does that.
     */
    public tutorialAdapter(Context ctx, List<reactjs> tutoriallist) {
        this.ctx = ctx;
        this.tutoriallist = tutoriallist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated without a parent. Creating the holder also replaces the adapter-wide
        // storage helper.
        View view = LayoutInflater.from(ctx).inflate(R.layout.row, null);
        return new Mywidgetcontainer(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int row) {
        // The cast holds because onCreateViewHolder only ever returns Mywidgetcontainer.
        final Mywidgetcontainer myWidgetContainer = (Mywidgetcontainer) holder;
        // getCount returns text that the next line parses. A count that is not an integer throws
        // NumberFormatException during bind. Example: count "3" gives position 2 in whichever row
        // it is drawn.
        final reactjs tutorial = tutoriallist.get(row);
        // Storage keys use the tutorial's index in the full topic (its number less one), not the
        // row's place in a list that a search has filtered.
        final int position = Integer.parseInt(tutorial.getCount()) - 1;
        // Read once per bind and captured by the click listener, so a tap uses the topic that was
        // current when the row was bound.
        final String id = topicContainer.id;
        // Rebuilt on every bind from the whole current list, in display order. After filtering it
        // holds only the filtered URLs, and each bind's copy is captured by that row's listener.
        final ArrayList<String> strArray = new ArrayList<String>();

        for(int i=0;i<tutoriallist.size();i++){
            strArray.add(tutoriallist.get(i).getUrl());

        }
            // Per-topic read marker and last visited position
            switch (id) {

                // Every case runs the same three steps with its own prefix: read the flag under
                // prefix plus position, read the last index under prefix plus "last", then show or
                // hide the tick. Example: topic "hooks", count "3" reads "hooks2" and "hookslast".
                // Boolean.parseBoolean gives true only for the text "true" in any letter case, and
                // anything else hides the tick.
                case "basic1":
                    readed = Boolean.parseBoolean(storage.read(dataclass.BOOLEAN, "basic1" + position).toString());
                    lastvisitedpage= (int) storage.read("basic1last",dataclass.INTEGER);

                    if (readed) {

                        myWidgetContainer.imgmark.setVisibility(View.VISIBLE);


                    } else {

                        // Holders are recycled, so the tick must be hidden explicitly. Otherwise a
                        // row bound into a holder that last showed a read tutorial would keep its
                        // tick.
                        myWidgetContainer.imgmark.setVisibility(View.GONE);
                    }
                    break;
                case "basic2":
                    readed = Boolean.parseBoolean(storage.read(dataclass.BOOLEAN, "basic2" + position).toString());
                    lastvisitedpage= (int) storage.read("basic2last",dataclass.INTEGER);

                    if (readed) {

                        myWidgetContainer.imgmark.setVisibility(View.VISIBLE);


                    } else {

                        myWidgetContainer.imgmark.setVisibility(View.GONE);
                    }
                    break;

                case "examples":
                    readed = Boolean.parseBoolean(storage.read(dataclass.BOOLEAN, "examples" + position).toString());
                    lastvisitedpage= (int) storage.read("exampleslast",dataclass.INTEGER);

                    if (readed) {

                        myWidgetContainer.imgmark.setVisibility(View.VISIBLE);


                    } else {

                        myWidgetContainer.imgmark.setVisibility(View.GONE);
                    }
                    break;


                case "nativeex":
                    readed = Boolean.parseBoolean(storage.read(dataclass.BOOLEAN, "nativeex" + position).toString());
                    lastvisitedpage= (int) storage.read("nativeexlast",dataclass.INTEGER);

                    if (readed) {

                        myWidgetContainer.imgmark.setVisibility(View.VISIBLE);


                    } else {

                        myWidgetContainer.imgmark.setVisibility(View.GONE);
                    }
                    break;
                case "basic":
                    readed = Boolean.parseBoolean(storage.read(dataclass.BOOLEAN, "basic" + position).toString());
                    lastvisitedpage= (int) storage.read("basiclast",dataclass.INTEGER);

                    if (readed) {

                        myWidgetContainer.imgmark.setVisibility(View.VISIBLE);


                    } else {

                        myWidgetContainer.imgmark.setVisibility(View.GONE);
                    }
                    break;
                case "advancern":
                    readed = Boolean.parseBoolean(storage.read(dataclass.BOOLEAN, "advancern" + position).toString());
                    lastvisitedpage= (int) storage.read("advancernlast",dataclass.INTEGER);

                    if (readed) {

                        myWidgetContainer.imgmark.setVisibility(View.VISIBLE);


                    } else {

                        myWidgetContainer.imgmark.setVisibility(View.GONE);
                    }
                    break;
                case "diff":
                    readed = Boolean.parseBoolean(storage.read(dataclass.BOOLEAN, "diff" + position).toString());
                    lastvisitedpage= (int) storage.read("difflast",dataclass.INTEGER);

                    if (readed) {

                        myWidgetContainer.imgmark.setVisibility(View.VISIBLE);


                    } else {

                        myWidgetContainer.imgmark.setVisibility(View.GONE);
                    }
                    break;
                case "advance":
                    readed = Boolean.parseBoolean(storage.read(dataclass.BOOLEAN, "advance" + position).toString());
                    lastvisitedpage= (int) storage.read("advancelast",dataclass.INTEGER);

                    if (readed) {

                        myWidgetContainer.imgmark.setVisibility(View.VISIBLE);


                    } else {

                        myWidgetContainer.imgmark.setVisibility(View.GONE);
                    }
                    break;
                case "elem":
                    readed = Boolean.parseBoolean(storage.read(dataclass.BOOLEAN, "elem" + position).toString());
                    lastvisitedpage= (int) storage.read("elemlast",dataclass.INTEGER);

                    if (readed) {

                        myWidgetContainer.imgmark.setVisibility(View.VISIBLE);


                    } else {

                        myWidgetContainer.imgmark.setVisibility(View.GONE);
                    }
                    break;
                case "mini":
                    readed = Boolean.parseBoolean(storage.read(dataclass.BOOLEAN, "mini" + position).toString());
                    lastvisitedpage= (int) storage.read("minilast",dataclass.INTEGER);

                    if (readed) {

                        myWidgetContainer.imgmark.setVisibility(View.VISIBLE);


                    } else {

                        myWidgetContainer.imgmark.setVisibility(View.GONE);
                    }
                    break;
                case "es6":
                    readed = Boolean.parseBoolean(storage.read(dataclass.BOOLEAN, "es6" + position).toString());
                    lastvisitedpage= (int) storage.read("es6last",dataclass.INTEGER);

                    if (readed) {

                        myWidgetContainer.imgmark.setVisibility(View.VISIBLE);


                    } else {

                        myWidgetContainer.imgmark.setVisibility(View.GONE);
                    }
                    break;
                case "type":
                    readed = Boolean.parseBoolean(storage.read(dataclass.BOOLEAN, "type" + position).toString());
                    lastvisitedpage= (int) storage.read("typelast",dataclass.INTEGER);

                    if (readed) {

                        myWidgetContainer.imgmark.setVisibility(View.VISIBLE);


                    } else {

                        myWidgetContainer.imgmark.setVisibility(View.GONE);
                    }
                    break;

                case "v4":
                    readed = Boolean.parseBoolean(storage.read(dataclass.BOOLEAN, "v4" + position).toString());
                    lastvisitedpage= (int) storage.read("v4last",dataclass.INTEGER);

                    if (readed) {

                        myWidgetContainer.imgmark.setVisibility(View.VISIBLE);


                    } else {

                        myWidgetContainer.imgmark.setVisibility(View.GONE);
                    }
                    break;
                case "v5":
                    readed = Boolean.parseBoolean(storage.read(dataclass.BOOLEAN, "v5" + position).toString());
                    lastvisitedpage= (int) storage.read("v5last",dataclass.INTEGER);

                    if (readed) {

                        myWidgetContainer.imgmark.setVisibility(View.VISIBLE);


                    } else {

                        myWidgetContainer.imgmark.setVisibility(View.GONE);
                    }
                    break;
                case "redux":
                    readed = Boolean.parseBoolean(storage.read(dataclass.BOOLEAN, "redux" + position).toString());
                    lastvisitedpage= (int) storage.read("reduxlast",dataclass.INTEGER);

                    if (readed) {

                        myWidgetContainer.imgmark.setVisibility(View.VISIBLE);


                    } else {

                        myWidgetContainer.imgmark.setVisibility(View.GONE);
                    }
                    break;
                case "hooks":
                    readed = Boolean.parseBoolean(storage.read(dataclass.BOOLEAN, "hooks" + position).toString());
                    lastvisitedpage= (int) storage.read("hookslast",dataclass.INTEGER);

                    if (readed) {

                        myWidgetContainer.imgmark.setVisibility(View.VISIBLE);


                    } else {

                        myWidgetContainer.imgmark.setVisibility(View.GONE);
                    }
                    break;
            }

            // Runs for every topic id, after the switch. Example: stored last index 4 makes the
            // row whose count is "5" show the marker, and every other row hides it.
            if(lastvisitedpage==position){

                // Like the tick, the marker needs both branches because a recycled holder may
                // still show it from an earlier row.
                myWidgetContainer.lastvisited.setVisibility(View.VISIBLE);
            }
            else {

                myWidgetContainer.lastvisited.setVisibility(View.GONE);
            }

        // The count and title come from the list item of this row, not from storage.
        myWidgetContainer.lblcount.setText(tutorial.getCount());
        // Both labels come from the row's own tutorial, so after filtering a row still shows its
        // full-topic number.
        myWidgetContainer.lbltutorialtitle.setText(tutorial.getName());
        // Set anew on each bind, replacing the listener a recycled holder had. It captures this
        // bind's tutorial, position, id and strArray.
        myWidgetContainer.crdtutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same prefixes and keys as the bind switch. The read flag is written
                // only when the list item's getIsreaded is false; that flag comes from the item,
                // not from storage. The last index is written on every tap and overwrites the
                // topic's previous one.
                switch (id) {

                    case "basic1":
                        if (!tutorial.getIsreaded()) {

                            storage.write("basic1" + position, true);
                        }
                        storage.write("basic1last", position);
                        break;
                    case "basic2":
                        if (!tutorial.getIsreaded()) {

                            storage.write("basic2" + position, true);
                        }
                        storage.write("basic2last", position);
                        break;

                    case "examples":
                        if (!tutorial.getIsreaded()) {

                            storage.write("examples" + position, true);
                        }
                        storage.write("exampleslast", position);
                        break;
                    case "nativeex":
                        if (!tutorial.getIsreaded()) {

                            storage.write("nativeex" + position, true);
                        }
                        storage.write("nativeexlast", position);
                        break;
                    case "basic":
                        if (!tutorial.getIsreaded()) {

                            storage.write("basic" + position, true);
                        }
                        storage.write("basiclast", position);
                        break;
                    case "advancern":
                        if (!tutorial.getIsreaded()) {

                            storage.write("advancern" + position, true);
                        }
                        storage.write("advancernlast", position);
                        break;
                    case "diff":
                        if (!tutorial.getIsreaded()) {

                            storage.write("diff" + position, true);
                        }
                        storage.write("difflast", position);
                        break;
                    case "advance":
                        if (!tutorial.getIsreaded()) {

                            storage.write("advance" + position, true);
                        }
                        storage.write("advancelast", position);
                        break;
                    case "elem":
                        if (!tutorial.getIsreaded()) {

                            storage.write("elem" + position, true);
                        }
                        storage.write("elemlast", position);
                        break;
                    case "mini":
                        if (!tutorial.getIsreaded()) {

                            storage.write("mini" + position, true);
                        }
                        storage.write("minilast", position);
                        break;
                    case "es6":
                        if (!tutorial.getIsreaded()) {

                            storage.write("es6" + position, true);
                        }
                        storage.write("es6last", position);
                        break;
                    case "type":
                        if (!tutorial.getIsreaded()) {

                            storage.write("type" + position, true);
                        }
                        storage.write("typelast", position);
                        break;
                    case "v4":
                        if (!tutorial.getIsreaded()) {

                            storage.write("v4" + position, true);
                        }
                        storage.write("v4last", position);
                        break;
                    case "v5":
                        if (!tutorial.getIsreaded()) {

                            storage.write("v5" + position, true);
                        }
                        storage.write("v5last", position);
                        break;
                    case "redux":
                        if (!tutorial.getIsreaded()) {

                            storage.write("redux" + position, true);
                        }
                        storage.write("reduxlast", position);
                        break;
                    case "hooks":
                        if (!tutorial.getIsreaded()) {

                            storage.write("hooks" + position, true);
                        }
                        storage.write("hookslast", position);
                        break;
                }
                // Static, so it counts taps across all topics and adapters. It is raised even when
                // the id matches no case.
                dataclass.counter++;
                // Shows the tick at once without waiting for a rebind. The last-visited markers of
                // this and other rows are not updated here and change only when those rows are
                // bound again.
                myWidgetContainer.imgmark.setVisibility(View.VISIBLE);


                // The extras "id", "url" and "strArray" are the names tutorialView is started
                // with. The URL is the tapped row's own.
                Intent i = new Intent(ctx, tutorialView.class);
                i.putExtra("id", id);
                i.putExtra("url", tutorial.getUrl());
                // An ArrayList of strings goes in through the Serializable overload of putExtra.
                // It holds the URLs of the list as it stood when this row was bound.
                i.putExtra("strArray", strArray);
                // Started from the adapter's context, so that context must be able to start an
                // activity.
                ctx.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the current list, so after updateList with a filtered list only the matching
        // rows are counted.
        return tutoriallist.size();
    }

    /**
     * Copies into a fresh ArrayList, so later changes to newlist do not alter the rows, though the
     * reactjs items are shared. A null newlist throws in addAll. notifyDataSetChanged rebinds
     * every visible row, and each row then reads its read state again under its own count.
     */
    public void updateList(ArrayList<reactjs> newlist) {

        tutoriallist=new ArrayList<reactjs>();
        tutoriallist.addAll(newlist);
        notifyDataSetChanged();
    }


    /**
     * Caches the row's views so each bind skips the lookups. As an inner class it reaches ctx and
     * the adapter's storage field.
     */
    class Mywidgetcontainer extends RecyclerView.ViewHolder {

        public TextView lbltutorialtitle, lblcount;
        LinearLayout crdtutorial;
        ImageView imgmark,lastvisited;

        public Mywidgetcontainer(@NonNull View itemView) {
            super(itemView);
            // Each holder creation replaces the adapter-wide helper with a new dataclass for ctx.
            // Binds and taps use whichever instance was made last.
            storage = new dataclass(ctx);
            lbltutorialtitle = itemView.findViewById(R.id.lbltutorialtitle);
            // The click listener goes on this layout, so a tap anywhere on it opens the tutorial.
            crdtutorial = itemView.findViewById(R.id.crdtutorialrow);
            lblcount = itemView.findViewById(R.id.lblcount1);
            imgmark = itemView.findViewById(R.id.imgmark);
            // Shown only on the row whose position equals the stored last index for the topic.
            lastvisited = itemView.findViewById(R.id.lastvisited);


        }

    }
}
