package unnamed

import com.lanlaren.app.db.data.Country

interface CountryDao {

    fun getAll(): k24<List<Country>>

    fun getCountriesByName(name: String): k24<List<Country>>

    fun searchCountriesByName(name: String): k24<List<Country>>

    fun getCountriesByCode(code: String): k24<List<Country>>

    /**
     * Returns a single Country, unlike the other lookups, which return lists.
     */
    fun getByCountryCode(countryCode: String): k24<Country>

    fun insert(countries: List<Country>): vm1

    fun clear()

    fun getCountries(): k24<List<Country>>
}
