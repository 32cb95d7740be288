/*
 * Adapter that binds one image path per item, showing a thumbnail and a selection icon. Tapping
 * the image toggles the path in selectedPaths, a list shared by all items and capped at maxCount.
 * The confirm button shows the current count. Because views are reused, each bind first resets the
 * item to the unselected state and then reapplies selection from selectedPaths.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlaren.app.R;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectAdapter extends CommonAdapter<String>{
    //引用TextView
    public TextView confirmButton;
    //记录传入的最大张数
    public int maxCount;
    //记录选择的图片的路径
    public ArrayList<String> selectedPaths = new ArrayList<>() ;

    public PictureSelectAdapter(Context context, List<String> datas, int layoutId, TextView confirmButton,int maxCount) {
        super(context, datas, layoutId);
        this.confirmButton = confirmButton;
        this.maxCount = maxCount;
    }

    @Override
    public void convert(final ViewHolder viewHolder, final String item) {
        //设置图片
        viewHolder.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
        //设置图片选中状态
        viewHolder.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);
        //设置ImageView的内容为图片
        viewHolder.setImagePath(R.id.id_item_image, item);
        final ImageView imageView = (ImageView) viewHolder.getView(R.id.id_item_image);
        final ImageView selectIcon = (ImageView) viewHolder.getView(R.id.id_item_select);
        // Clears any dimming left over from a reused view before the selection state is reapplied
        // below.
        imageView.setColorFilter(null);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果属于选择的图片，点击有反应，删除选择的图片
                if (selectedPaths.contains(item)) {
                    selectedPaths.remove(item);
                    selectIcon.setImageResource(R.drawable.picture_unselected);
                    imageView.setColorFilter(null);
                } else {
                    //如果选择的图片没到最大张数,把新得图片加入集合
                    if (selectedPaths.size() >= maxCount) {
                        ToastUtils.show(context, context.getString(R.string.pic_choose_max));
                        return;
                    }
                    selectedPaths.add(item);
                    selectIcon.setImageResource(R.drawable.pictures_selected);
                    // Dims a selected thumbnail with black at alpha 0x77.
                    imageView.setColorFilter(Color.parseColor("#77000000"));
                }
                //改变确定按钮上的文字
                if (confirmButton != null) {
                    // With three paths selected, the label reads 确定(3).
                    confirmButton.setText("确定" + "(" + selectedPaths.size() + ")");
                }
            }
        });
        //做一开始的判断，刷ListView的时候不至于混乱
        if (selectedPaths.contains(item)) {
            selectIcon.setImageResource(R.drawable.pictures_selected);
            imageView.setColorFilter(Color.parseColor("#77000000"));
        }
    }
}
