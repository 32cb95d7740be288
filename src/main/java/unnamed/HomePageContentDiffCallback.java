package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.lanlaren.app.model.HomePageContentItem;

import java.util.Objects;

/**
 * The home feed's rows (articles, topics, links): the same row when it opens the same address
 * under the same title; unchanged when all its fields are equal.
 */
public class HomePageContentDiffCallback extends DiffUtil.ItemCallback<HomePageContentItem> {

    @Override
    public boolean areItemsTheSame(@NonNull HomePageContentItem oldItem, @NonNull HomePageContentItem newItem) {
        return Objects.equals(oldItem.getUrl(), newItem.getUrl()) && Objects.equals(oldItem.getTitle(), newItem.getTitle());
    }

    @Override
    public boolean areContentsTheSame(@NonNull HomePageContentItem oldItem, @NonNull HomePageContentItem newItem) {
        return oldItem.equals(newItem);
    }
}
