/*
 * Shows a string array resource as a grid of tappable labels whose widths follow their text.
 * onCreate keeps the activity and the launch flag from the arguments. initViews builds a grid with
 * one span per screen pixel and a span lookup that measures each label. loadData then loads the
 * strings and attaches the adapter, and a tap opens MoreActivity through ItemClickListener.
 */
package app.emoji.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlevik.plugin.textemoji.R;

public class GridFragment extends BaseFragment {
    private FragmentActivity activity;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private TextView infoText;
    private LinearLayout.LayoutParams itemLayoutParams;
    private String[] hobbies;
    private Paint paint;
    private int leftMargin, rightMargin;
    /**
     * Boxed copy of the "mlaunchfromSayhi" argument, read by ItemClickListener when an item is
     * tapped.
     */
    Boolean launchedFromSayhi;

    /**
     * Adds 0.5 before truncating to round to the nearest pixel. Example: density 2.625 and dp 4
     * give 10.5 + 0.5 = 11, while dp 2 gives 5.25 + 0.5 = 5.75, so 5.
     */
    private static int dpToPx(FragmentActivity activity, float dp) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
    @Override
    protected final void initViews() {
        recyclerView = (RecyclerView) findView(R.id.my_recycler_view);
        // Item view inflated once only to measure its text and margins
        infoText = View.inflate(activity, R.layout.item_gridfragment, null)
                .findViewById(R.id.info_text);
        // These params belong to the throwaway view, so setMargins here only feeds the span
        // arithmetic; items made in onCreateViewHolder are inflated separately. The cast needs
        // info_text's parent to be a LinearLayout.
        itemLayoutParams = (LinearLayout.LayoutParams) infoText.getLayoutParams();
        itemLayoutParams.setMargins(dpToPx(activity,2), dpToPx(activity,4), dpToPx(activity,2), dpToPx(activity,4));
        rightMargin = itemLayoutParams.rightMargin;
        leftMargin = itemLayoutParams.leftMargin;
        recyclerView.setHasFixedSize(true);
        // One span per pixel of screen width, so each item spans its own measured width
        int columns = activity.getWindowManager().getDefaultDisplay().getWidth();
        layoutManager = new GridLayoutManager(activity, columns);
        paint = new Paint();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {@Override public final int getSpanSize(int position) {
            // The pixel text size is divided by density and rounded, so the paint measures at the
            // dp number; the text width plus compound paddings then goes through dpToPx and the
            // pixel margins are added. Example at density 3: 42 px gives size 14, width 50 plus
            // paddings 12 + 12 gives 74, then 222.5 becomes 222, and two 6 px margins make 234
            // spans.
            paint.setTextSize((int)(infoText.getTextSize()/activity.getResources().getDisplayMetrics().density + 0.5f));
            // hobbies must be loaded before the grid asks for span sizes, and position must stay
            // within its bounds.
            // GridLayoutManager throws if a span size exceeds the span count, so an item must fit
            // within one screen width.
            return dpToPx(activity,
                    paint.measureText(hobbies[position]) + infoText.getCompoundPaddingLeft() + infoText.getCompoundPaddingRight()
            ) + leftMargin+ rightMargin;
        }});
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected final void loadData() {
        // Runs after initViews, so recyclerView exists, and hobbies is filled before the adapter
        // is attached, which the span lookup depends on.
        hobbies = getResources().getStringArray(R.array.hobby);
        ItemAdapter adapter = new ItemAdapter(hobbies);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // getArguments() is null for a fragment created without arguments, and this line then
        // throws; the result is autoboxed into the Boolean field.
        launchedFromSayhi	= getArguments().getBoolean("mlaunchfromSayhi");
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.gridfragment;
    }
    final class ItemAdapter extends RecyclerView.Adapter {
        final GridFragment fragment = GridFragment.this;
        String[] items;

        public ItemAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public final int getItemCount() {
            return items.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A new listener on each bind captures the position at bind time.
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.label.setText(items[position]);
            itemHolder.label.setOnClickListener(new ItemClickListener(this, position));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_gridfragment, parent, false);
            return new ItemViewHolder(view);
        }

        final class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView label;

            public ItemViewHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.info_text);
            }
        }
    }
}
