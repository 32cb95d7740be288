/*
 * Exception holding a map from queried API to ConnectionResult; getMessage rebuilds its text from
 * that map on every call, so the message reflects whatever entries the map holds at that moment.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ApiAvailabilityException extends Exception {
	public final ApiResultMap resultsByApi;

	public ApiAvailabilityException(@NonNull ApiResultMap resultsByApi) {
		this.resultsByApi = resultsByApi;
	}

	@Override
	@NonNull
	public String getMessage() {
		boolean noneAvailable = true;
		List<String> list = new ArrayList<>();
		for (QueriedApi api : (Set<QueriedApi>) resultsByApi.keySet()) {
			ConnectionResult connectionResult =
					ScionHelper.checkNotNull((ConnectionResult) resultsByApi.get(api));
			// Stays true only while V1() is false for every entry; an empty map leaves it true,
			// giving the "None" prefix with nothing after it.
			noneAvailable &= !connectionResult.V1();
			list.add(api.getName() + ": " + connectionResult);
		}
		StringBuilder sb = new StringBuilder();
		if (noneAvailable) {
			sb.append("None of the queried APIs are available. ");
		} else {
			sb.append("Some of the queried APIs are unavailable. ");
		}
		return sb.append(TextUtils.join("; ", list)).toString();
	}
}
