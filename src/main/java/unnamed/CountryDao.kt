/*
 * Declares reactive access to stored Country records: lookups by name, search term or code emit
 * Observables, bulk insertion returns a Completable, and clear returns nothing.
 */
package unnamed

import com.lanlaren.app.db.data.Country
import io.reactivex.Completable
import io.reactivex.Observable

interface CountryDao {

    fun getAllCountries(): Observable<List<Country>>

    fun getCountriesByName(name: String): Observable<List<Country>>

    fun searchCountriesByName(name: String): Observable<List<Country>>

    fun getCountriesByCode(code: String): Observable<List<Country>>

    fun getCountryByCode(countryCode: String?): Observable<Country>

    fun insertCountries(countries: List<Country>): Completable

    fun clear()

    fun getCountries(): Observable<List<Country>>
}
