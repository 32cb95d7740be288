package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlaren.app.R;
import com.lanlaren.app.db.data.Country;

import java.util.List;

/**
 * The country list of the residence question: each row shows the name in the app's language; the
 * selected country's row is marked; a tap reports the country to the listener.
 */
public class CountryAdapter extends ListAdapterBase<Country> {
    public String selectedCode;
    public OnCountrySelectedListener listener;

    public interface OnCountrySelectedListener {
        void onSelected(Country data);
    }

    public CountryAdapter(Context context, List<Country> list, String selectedCode) {
        super(context, list);
        this.selectedCode = selectedCode;
    }

    public void setOnCountrySelectedListener(OnCountrySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.country_select_item, parent, false);
        }
        Country country = getItem(position);
        TextView name = convertView.findViewById(R.id.country_name);
        name.setText(AppInfo.INSTANCE.isChinese() ? country.getName() : country.getEn());
        convertView.setSelected(country.getCountry_code().equals(selectedCode));
        convertView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelected(country);
            }
        });
        return convertView;
    }
}
