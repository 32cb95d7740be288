/*
 * Renders home feed cards in an adapter-backed list, using the context, inflater and Glide
 * requestManager it inherits. getItemViewType maps card type 2 to a text-only news row, 3 to an ad
 * image and 4 to a news row with an image; any other type gets an empty view. Each builder reuses
 * a recycled row through a holder kept in its tag, then rebinds content, tag labels and a
 * read-count label. Ad clicks open jump_url directly. News clicks first notify the listener given
 * through setListener, passing the read-count view, and then open the link.
 */
package com.lanlaren.app.ui.stock;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.lanlaren.app.MyApplication;
import com.lanlaren.app.model.stock.HomeFeed;
import com.lanlaren.app.widget.TagsLayout;

import unnamed.CommonUtils;
import unnamed.ColorIds;
import unnamed.DrawableIds;
import unnamed.LayoutResources;
import unnamed.ListAdapterBase;
import unnamed.ListUtils;
import unnamed.Navigator;
import unnamed.ViewIds;

public class HomeFeedAdapter extends ListAdapterBase<HomeFeed.HomeCard> {
    /**
     * Optional; only news cards with a non-empty jump_url call it, and ad cards never do.
     */
    public OnCardClickListener listener;

    public interface OnCardClickListener {
        void onCardClick(HomeFeed.HomeCard card, TextView view);
    }

    /**
     * Holders live in each row's tag so a recycled row skips findViewById; each one is cast back
     * only in the builder for its own view type.
     */
    public static class NewsImageHolder {
        public TextView content;
        public ImageView image;
        public TagsLayout tagsLayout;

        private NewsImageHolder() {
        }
    }

    public static class NewsTextHolder {
        public TextView content;
        public TagsLayout tagsLayout;

        private NewsTextHolder() {
        }
    }

    public static class AdHolder {
        public ImageView image;

        private AdHolder() {
        }
    }

    public HomeFeedAdapter(Context context) {
        super(context);
    }

    /**
     * Each value matches the card type it stands for (4, 3, 2), with 0 for the rest, and each must
     * stay below getViewTypeCount or the list rejects it.
     */
    public int newsImageType = 4;
    public int adType = 3;
    public int newsTextType = 2;
    public int defaultType = 0;

    @Override
    public int getItemViewType(int position) {
        // Because the list recycles rows only within one view type, a builder always gets back a
        // row it inflated itself, which keeps its getTag cast valid.
        HomeFeed.HomeCard item = (HomeFeed.HomeCard) getItem(position);
        if (item.type == 2) {
            return newsTextType;
        } else if (item.type == 3) {
            return adType;
        } else if (item.type == 4) {
            return newsImageType;
        }
        return defaultType;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View buildNewsImgView = null;
        if (getItemViewType(position) == newsImageType) {
            buildNewsImgView = buildNewsImageView(position, view);
        } else if (getItemViewType(position) == adType) {
            buildNewsImgView = buildAdView(position, view);
        } else if (getItemViewType(position) == newsTextType) {
            buildNewsImgView = buildNewsTextView(position, view);
        } else if (getItemViewType(position) == defaultType) {
            // Unknown card types get a fresh empty view instead of a recycled row.
            buildNewsImgView = new View(context);
        }

        // Falls back to an empty view if a branch gave nothing.
        if (buildNewsImgView != null) {
            return buildNewsImgView;
        }
        return new View(context);
    }

    @Override
    public int getViewTypeCount() {
        // Only 0, 2, 3 and 4 are returned, and the count only has to exceed the largest of them,
        // so 6 is enough.
        return 6;
    }

    public View buildAdView(int position, View view) {
        AdHolder adHolder;
        if (view == null) {
            adHolder = new AdHolder();
            view = inflater.inflate(LayoutResources.card_details_ad, null);
            adHolder.image = (ImageView) view.findViewById(ViewIds.image);
            view.setTag(adHolder);
        } else {
            adHolder = (AdHolder) view.getTag();
        }
        final HomeFeed.HomeCard item = (HomeFeed.HomeCard) getItem(position);
        // The ad placeholder shows both while loading and on failure, and the corners are rounded
        // by 5 pixels.
        requestManager.load(item.banner_val).placeholder(DrawableIds.adv_place).transform(new RoundedCorners(5)).error(DrawableIds.adv_place).into(adHolder.image);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ads open jump_url with no empty check and without notifying the listener, using
                // the application context.
                Navigator.openUrl(item.jump_url, MyApplication.getInstance());
            }
        });
        return view;
    }

    public View buildNewsImageView(int position, View view) {
        NewsImageHolder newsImageHolder;
        if (view == null) {
            newsImageHolder = new NewsImageHolder();
            view = inflater.inflate(LayoutResources.card_details_news_img, null);
            newsImageHolder.image = (ImageView) view.findViewById(ViewIds.news_img);
            newsImageHolder.content = (TextView) view.findViewById(ViewIds.news_content);
            newsImageHolder.tagsLayout = (TagsLayout) view.findViewById(ViewIds.cell_layout);
            view.setTag(newsImageHolder);
        } else {
            newsImageHolder = (NewsImageHolder) view.getTag();
        }
        final HomeFeed.HomeCard item = (HomeFeed.HomeCard) getItem(position);
        // The card placeholder serves as placeholder, error image and thumbnail request, and the
        // thumbnail and the final image are rounded by 10 pixels.
        requestManager.load(item.banner_val).placeholder(DrawableIds.card_news_place).error(DrawableIds.card_news_place)
                .thumbnail(requestManager.load(DrawableIds.card_news_place)
                        .transform(new RoundedCorners(10)))
                .thumbnail(requestManager.load(DrawableIds.card_news_place)
                        .transform(new RoundedCorners(10)))
                .transform(new RoundedCorners(10)).into(newsImageHolder.image);
        newsImageHolder.content.setText(item.content);
        // Cleared first because a recycled row still holds the previous card's tags, which would
        // otherwise pile up.
        newsImageHolder.tagsLayout.removeAllViews();
        if (!ListUtils.isEmpty(item.label)) {
            for (int index = 0; index < item.label.size(); index++) {
                HomeFeed.Label label = item.label.get(index);
                TextView textView = new TextView(context);
                textView.setTextSize(12.0f);
                textView.setText(label.content);
                // 3 dp of horizontal padding, converted to pixels for this screen.
                textView.setPadding(CommonUtils.dipToPx(context, 3.0f), 0, CommonUtils.dipToPx(context, 3.0f), 0);
                // Any failure here is caught and logged, and the tag is still added. A css value
                // with no '#', such as a colour name, still sets the text colour, but indexing the
                // split result fails, so the background stays unset.
                try {
                    textView.setTextColor(Color.parseColor(label.css));
                    // background is the label colour at low opacity
                    textView.setBackgroundColor(Color.parseColor("#1A" + label.css.split("#")[1]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // -2 is WRAP_CONTENT for both width and height.
                newsImageHolder.tagsLayout.addView(textView, new LinearLayout.LayoutParams(-2, -2));
            }
        }
        // The read-count text is added after the labels, so it is always the last tag. It is final
        // so the click handler can pass this exact view to the listener.
        final TextView textView2 = new TextView(context);
        textView2.setTextSize(12.0f);
        textView2.setTextColor(context.getResources().getColor(ColorIds.cfd_user_black3));
        textView2.setText(item.read_cnt + item.read_cnt_txt);
        textView2.setPadding(CommonUtils.dipToPx(context, 3.0f), 0, CommonUtils.dipToPx(context, 3.0f), 0);
        newsImageHolder.tagsLayout.addView(textView2, new LinearLayout.LayoutParams(-2, -2));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty jump_url makes the whole card inert; otherwise the listener runs before
                // Navigator.openUrl is called with the application context.
                if (!TextUtils.isEmpty(item.jump_url)) {
                    if (listener != null) {
                        listener.onCardClick(item, textView2);
                    }
                    Navigator.openUrl(item.jump_url, MyApplication.getInstance());
                }
            }
        });
        return view;
    }

    /**
     * Same flow as buildNewsImageView without the image: its own layout, tags rebuilt the same way
     * and the same click rule.
     */
    public View buildNewsTextView(int position, View view) {
        NewsTextHolder newsTextHolder;
        if (view == null) {
            newsTextHolder = new NewsTextHolder();
            view = inflater.inflate(LayoutResources.card_details_news_no_img, null);
            newsTextHolder.content = (TextView) view.findViewById(ViewIds.news_content);
            newsTextHolder.tagsLayout = (TagsLayout) view.findViewById(ViewIds.cell_layout);
            view.setTag(newsTextHolder);
        } else {
            newsTextHolder = (NewsTextHolder) view.getTag();
        }
        final HomeFeed.HomeCard item = (HomeFeed.HomeCard) getItem(position);
        newsTextHolder.content.setText(item.content);
        // Same reset as in the image variant; without it a recycled row keeps the previous card's
        // tags.
        newsTextHolder.tagsLayout.removeAllViews();
        if (!ListUtils.isEmpty(item.label)) {
            for (int index = 0; index < item.label.size(); index++) {
                HomeFeed.Label label = item.label.get(index);
                TextView textView = new TextView(context);
                textView.setTextSize(12.0f);
                textView.setText(label.content);
                textView.setPadding(CommonUtils.dipToPx(context, 3.0f), 0, CommonUtils.dipToPx(context, 3.0f), 0);
                // Same handling as the image variant: on a parse or split failure the tag keeps
                // its default colours.
                try {
                    textView.setTextColor(Color.parseColor(label.css));
                    // background is the label colour at low opacity
                    textView.setBackgroundColor(Color.parseColor("#1A" + label.css.split("#")[1]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                newsTextHolder.tagsLayout.addView(textView, new LinearLayout.LayoutParams(-2, -2));
            }
        }
        final TextView textView2 = new TextView(context);
        textView2.setTextSize(12.0f);
        textView2.setTextColor(context.getResources().getColor(ColorIds.cfd_user_black3));
        // The read-count text is built from the same two fields as in the image variant.
        textView2.setText(item.read_cnt + item.read_cnt_txt);
        textView2.setPadding(CommonUtils.dipToPx(context, 3.0f), 0, CommonUtils.dipToPx(context, 3.0f), 0);
        newsTextHolder.tagsLayout.addView(textView2, new LinearLayout.LayoutParams(-2, -2));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No link means no listener call and no navigation.
                if (!TextUtils.isEmpty(item.jump_url)) {
                    if (listener != null) {
                        listener.onCardClick(item, textView2);
                    }
                    Navigator.openUrl(item.jump_url, MyApplication.getInstance());
                }
            }
        });
        return view;
    }

    /**
     * Stored for later clicks; rows already shown pick up the new listener on their next tap.
     */
    public void setListener(OnCardClickListener onCardClickListener) {
        this.listener = onCardClickListener;
    }
}
