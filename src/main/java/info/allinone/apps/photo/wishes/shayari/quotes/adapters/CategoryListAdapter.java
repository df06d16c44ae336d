/*
 * Binds category names into rows. When a row is tapped, it passes that category's quotes and name
 * to CategoryQuoteListActivity as EventBus sticky events, then starts that activity. A click
 * counter shared by all rows decides when a StartApp interstitial comes first; on those taps,
 * navigation waits until the ad closes or fails.
 */
package info.allinone.apps.photo.wishes.shayari.quotes.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import info.allinone.apps.photo.wishes.shayari.R;
import info.allinone.apps.photo.wishes.shayari.quotes.CategoryQuoteListActivity;
import info.allinone.apps.photo.wishes.shayari.quotes.classes.Category;
import info.allinone.apps.photo.wishes.shayari.quotes.classes.QuotesData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.MyViewHolder> {

    ArrayList<Category> dataSet;
    Context mContext;
    QuotesData quotesData;
    /**
     * Counts taps on any row, not per row, and its parity picks the ad turns.
     */
    int count = 0;
    /**
     * Holds the position of the last tapped row, kept in a field so the ad callback can still read
     * it after the click handler returns.
     */
    int parseInt;

    private StartAppAd startAppAd;

    public CategoryListAdapter(Context mContext, ArrayList<Category> dataSet) {
        this.dataSet = dataSet;
        this.mContext=mContext;
        startAppAd = new StartAppAd(mContext);
        startAppAd.loadAd();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_list, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        TextView tvName = holder.tvName;

        tvName.setTypeface(Typeface.SANS_SERIF);

        tvName.setText(dataSet.get(position).getName().toUpperCase());

        // The tag carries the bound position, which the click handler reads back by parsing its
        // string form.
        holder.itemView.setTag(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ++count;
                parseInt = Integer.parseInt(view.getTag().toString());
                quotesData = new QuotesData();

                // show an interstitial on every second click when one is ready
                int count_id = count%2;
                // For example, taps 1, 2, 3 and 4 give count%2 of 1, 0, 1 and 0, so taps 2 and 4
                // try an ad. If no ad is ready on tap 2, the user goes straight through and the
                // next try is tap 4.
                if (count_id==0 && startAppAd.isReady()){
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            // Sticky events stay on the bus after posting, so a subscriber that
                            // registers after this call still receives them. Each post replaces
                            // the previous sticky event of the same type.
                            quotesData.setAlQuotes(dataSet.get(parseInt).getAlQuotes());
                            EventBus.getDefault().postSticky(quotesData);
                            EventBus.getDefault().postSticky(dataSet.get(parseInt).getName());
                            mContext.startActivity(new Intent(mContext,CategoryQuoteListActivity.class));
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            // When the ad fails, control falls through to the same navigation, so
                            // the tap still opens the category.
                            adHidden(ad);
                        }
                    });
                    // Starts loading the next interstitial right after this one is shown, as the
                    // constructor did for the first.
                    startAppAd.loadAd();
                }else {
                    quotesData.setAlQuotes(dataSet.get(parseInt).getAlQuotes());
                    EventBus.getDefault().postSticky(quotesData);
                    EventBus.getDefault().postSticky(dataSet.get(parseInt).getName());
                    mContext.startActivity(new Intent(mContext,CategoryQuoteListActivity.class));

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvName;
        RelativeLayout rlContainer;
        ImageView ivTopi;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView)itemView.findViewById(R.id.tv_name);
            rlContainer = (RelativeLayout)itemView.findViewById(R.id.rl_container);
            ivTopi = (ImageView)itemView.findViewById(R.id.iv_arrow);

        }
    }
}
