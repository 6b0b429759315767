/*
 * Binds food trucks to a RecyclerView, each row showing the truck's name and logo, and opens
 * FoodTruckDetailsActivity for the tapped truck. The event id and list given to the constructor
 * are shared by all rows; a tap reads the list at click time and sends the event id and the truck
 * object as intent extras.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.FoodTruckDetailsActivity;
import com.brilatec.android.whitelabeled.data.FoodTruck;

import java.util.List;

public class FoodTruckAdapter extends RecyclerView.Adapter<FoodTruckAdapter.FoodTruckViewHolder> {
    public Context context;
    public String eventId;
    public List<FoodTruck> foodTrucks;
    public LayoutInflater inflater;


    public FoodTruckAdapter(Context context, String eventId, List<FoodTruck> foodTrucks) {
        this.context = context;
        this.eventId = eventId;
        this.foodTrucks = foodTrucks;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public FoodTruckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.foodtruck_list_item, parent, false);
        FoodTruckViewHolder holder = new FoodTruckViewHolder(view);

        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        if (foodTrucks != null)
            return foodTrucks.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(FoodTruckViewHolder holder, final int position) {
        holder.nameView.setText("");
        holder.nameView.setText(foodTrucks.get(position).getName());
        // Picasso loads the logo URL asynchronously into the row's image; a new request on the
        // same ImageView replaces the earlier one.
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(context).load(foodTrucks.get(position).getLogo());
        // This flag is set on the request before it is issued. It must come before into(...), because
        // the request is sent at that call.
        request.fit();
        // No callback is passed, so the outcome of the load is not reported.
        request.into(holder.imageView, null);
    }



    public class FoodTruckViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView;

        public FoodTruckViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.truck_name);
            imageView = (ImageView) itemView.findViewById(R.id.truck_image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, FoodTruckDetailsActivity.class);
                    i.putExtra(context.getString(R.string.event_id), eventId);
                    // getLayoutPosition is read when tapped, so it names the row as currently laid
                    // out; the truck goes as an extra, so its type must be serializable or
                    // parcelable for putExtra to accept it.
                    i.putExtra(context.getString(R.string.food_trucks), foodTrucks.get(getLayoutPosition()));
                    context.startActivity(i);
                }
            });
        }

    }
}
