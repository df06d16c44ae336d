/*
 * Binds a list of quote objects to rows that offer edit, copy, share and favorite actions.
 * Favorites live in two parallel lists loaded once at construction: the full quote objects and
 * their texts, which are used for matching. Each favorite toggle updates both lists and writes the
 * object list as JSON to the default shared preferences. Tapping the quote text or the edit button
 * shows a preloaded interstitial ad if one is ready. When the ad closes or fails, or at once when
 * none is ready, the chosen quote is posted as a sticky EventBus event and CreateQuotes2 starts.
 */
package info.allinone.apps.photo.wishes.shayari.quotes.adapters;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import info.allinone.apps.photo.wishes.shayari.R;
import info.allinone.apps.photo.wishes.shayari.quotes.CreateQuotes2;
import info.allinone.apps.photo.wishes.shayari.quotes.classes.Quotes;
import info.allinone.apps.photo.wishes.shayari.quotes.utils.Constants;
import info.allinone.apps.photo.wishes.shayari.quotes.utils.Functions;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class QuotesListAdapter extends RecyclerView.Adapter<QuotesListAdapter.MyViewHolder> {
    /**
     * Held as passed in, not copied; binding writes each element's favorite flag, so the flags
     * reflect the stored favorites once a row has been bound.
     */
    public ArrayList<Quotes> dataSet;
    Context mContext;
    // Last clicked view; its tag holds the position used once the ad is closed
    View demo;
    /**
     * One interstitial is loaded in the constructor and reloaded after every show, so a later
     * click may find a new one ready.
     */
    private StartAppAd startAppAd;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvQuote, tvAuthor;
        RelativeLayout rlCopyContent, rlShare, rlEditQuotes, rlFavoriteQuotes;
        ImageView ivFavoriteQuotes;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.tvQuote = (TextView) itemView.findViewById(R.id.tv_quote);
            this.tvAuthor = (TextView) itemView.findViewById(R.id.tv_author);
            this.rlEditQuotes = (RelativeLayout) itemView.findViewById(R.id.rl_edit_quotes);
            this.rlCopyContent = (RelativeLayout) itemView.findViewById(R.id.rl_copy_content);
            this.rlShare = (RelativeLayout) itemView.findViewById(R.id.rl_share);
            this.rlFavoriteQuotes = (RelativeLayout) itemView.findViewById(R.id.rl_favorite_quotes);
            this.ivFavoriteQuotes = (ImageView) itemView.findViewById(R.id.iv_favorite_quotes);
        }
    }

    public QuotesListAdapter(Context context, ArrayList<Quotes> data) {
        this.dataSet = data;
        this.mContext = context;
        // setFavoriteQuotes writes the JSON list of favorites to these preferences.
        mPreference = PreferenceManager.getDefaultSharedPreferences(context);
        // Runs before any bind, because onBindViewHolder checks alFavoriteQuotes to pick each
        // row's icon.
        getFavoriteQuotes();


        startAppAd = new StartAppAd(mContext);
        startAppAd.loadAd();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_quotes_list, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        holder.tvQuote.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Junction-bold.otf"));
        // The font is created from assets again on every bind.
        holder.tvQuote.setText(dataSet.get(listPosition).getQuotes());

        holder.tvAuthor.setVisibility(View.VISIBLE);
        holder.tvAuthor.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Junction-bold.otf"));

        // The empty-string concatenation yields a String whatever getAuthor returns; a null author
        // shows as the text "null".
        holder.tvAuthor.setText("" + dataSet.get(listPosition).getAuthor());

        // Favorite state comes from matching quote text against the stored list and overwrites the
        // element's flag, so two quotes with the same text always show the same state.
        if (alFavoriteQuotes.contains(dataSet.get(listPosition).getQuotes())) {
            holder.ivFavoriteQuotes.setImageResource(R.drawable.ic_favorite_large);
            dataSet.get(listPosition).setFavorite(1);
        } else {
            holder.ivFavoriteQuotes.setImageResource(R.drawable.ic_favorite_border);
            dataSet.get(listPosition).setFavorite(0);
        }

        // Each handler reads the row index back from these tags with
        // Integer.parseInt(tag.toString()).
        holder.rlEditQuotes.setTag(listPosition);
        holder.rlShare.setTag(listPosition);
        holder.rlCopyContent.setTag(listPosition);
        holder.rlFavoriteQuotes.setTag(listPosition);

        holder.rlEditQuotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The view is kept in a field because adHidden runs only after the ad closes, and
                // that is when the tag is read.
                demo = v;

                if (startAppAd.isReady()) {
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            EventBus.getDefault().postSticky(dataSet.get(Integer.parseInt(demo.getTag().toString())));
                            mContext.startActivity(new Intent(mContext, CreateQuotes2.class));
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            // A failed ad takes the same path as a closed one, so the editor still
                            // opens.
                            adHidden(ad);
                        }
                    });
                    // Starts loading the next ad so a later tap can show one.
                    startAppAd.loadAd();
                } else {
                    // The event is sticky, so it stays available to CreateQuotes2 after that
                    // activity starts.
                    EventBus.getDefault().postSticky(dataSet.get(Integer.parseInt(demo.getTag().toString())));
                    mContext.startActivity(new Intent(mContext, CreateQuotes2.class));
                }

            }
        });
        // Tapping the quote text follows the same ad-then-editor flow as the edit button.
        holder.tvQuote.setTag(listPosition);
        holder.tvQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                demo = v;

                if (startAppAd.isReady()) {
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            EventBus.getDefault().postSticky(dataSet.get(Integer.parseInt(demo.getTag().toString())));
                            mContext.startActivity(new Intent(mContext, CreateQuotes2.class));
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            adHidden(ad);
                        }
                    });
                    startAppAd.loadAd();
                } else {
                    EventBus.getDefault().postSticky(dataSet.get(Integer.parseInt(demo.getTag().toString())));
                    mContext.startActivity(new Intent(mContext, CreateQuotes2.class));
                }

            }
        });

        holder.rlCopyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int pos = Integer.parseInt(v.getTag().toString());


                // Below Honeycomb only the older text ClipboardManager exists; newer versions set
                // a ClipData labelled "Quote". In both cases the text is the quote, a newline, "-
                // " and the author, a blank line, then "via" and the store page for this package
                // name.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(dataSet.get(pos).getQuotes() + "\n- " + dataSet.get(pos).getAuthor() + "\n\nvia https://play.google.com/store/apps/details?id=" + mContext.getPackageName());
                    Functions.showToast(mContext, "copied", 0);
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Quote", dataSet.get(pos).getQuotes() + "\n- " + dataSet.get(pos).getAuthor() + "\n\nvia https://play.google.com/store/apps/details?id=" + mContext.getPackageName());
                    clipboard.setPrimaryClip(clip);
                    Functions.showToast(mContext, "copied", 0);
                }
            }
        });

        holder.rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The shared text is built the same way as the copied text.
                int pos = Integer.parseInt(v.getTag().toString());

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, dataSet.get(pos).getQuotes() + "\n- " + dataSet.get(pos).getAuthor() + "\n\nvia https://play.google.com/store/apps/details?id=" + mContext.getPackageName());
                sendIntent.setType("text/plain");
                mContext.startActivity(Intent.createChooser(sendIntent, "Share via"));

            }
        });


        holder.rlFavoriteQuotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int i = Integer.parseInt(v.getTag().toString());

                // Flips the element's flag and the icon on the holder captured at bind time, then
                // setFavoriteQuotes persists the new state using that flag.
                if (dataSet.get(i).getFavorite() == 1) {
                    dataSet.get(i).setFavorite(0);
                    holder.ivFavoriteQuotes.setImageResource(R.drawable.ic_favorite_border);
                } else {
                    dataSet.get(i).setFavorite(1);
                    holder.ivFavoriteQuotes.setImageResource(R.drawable.ic_favorite_large);
                }
                setFavoriteQuotes(i);


            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    /**
     * Set in the constructor; setFavoriteQuotes reads it on every toggle.
     */
    SharedPreferences mPreference;

    /**
     * alFavorite and alFavoriteQuotes are kept parallel: index j of one matches index j of the
     * other, and removal takes the same index from both.
     */
    private ArrayList<Quotes> alFavorite = new ArrayList<>();
    ArrayList<String> alFavoriteQuotes = new ArrayList<>();

    /**
     * Appends to both lists without clearing them; the constructor calls it once.
     */
    public void getFavoriteQuotes() {
        alFavorite.addAll(Functions.getFavoriteQuotes(mContext));
        for (int i = 0; i < alFavorite.size(); i++) {
            alFavoriteQuotes.add(alFavorite.get(i).getQuotes());
        }
    }

    /**
     * Expects the caller to have already flipped the favorite flag. If the flag is set, the quote
     * is appended to both lists and the whole object list is saved as JSON with a synchronous
     * commit. If not, the last index whose text matches is removed from both lists. For example,
     * with texts ["A","B","A"], unfavoriting "A" removes index 2. With no match the lists stay
     * unchanged, but the JSON is still rewritten and the unfavorite toast still shows.
     */
    public void setFavoriteQuotes(int i) {
        if (dataSet.get(i).getFavorite() == 1) {
            alFavoriteQuotes.add(dataSet.get(i).getQuotes());
            alFavorite.add(dataSet.get(i));
            mPreference.edit().putString(Constants.PREF_FAVORITE_QUOTES, new Gson().toJson(alFavorite)).commit();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.favorite_string), Toast.LENGTH_SHORT).show();
        } else {
            int position = -1;
            for (int j = 0; j < alFavoriteQuotes.size(); j++) {
                if (alFavoriteQuotes.get(j).equals(dataSet.get(i).getQuotes())) {
                    position = j;
                }
            }
            if (position != -1) {
                alFavoriteQuotes.remove(position);
                alFavorite.remove(position);
            }
            mPreference.edit().putString(Constants.PREF_FAVORITE_QUOTES, new Gson().toJson(alFavorite)).commit();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.unfavorite_string), Toast.LENGTH_SHORT).show();
        }
    }
}
