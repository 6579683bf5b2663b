/*
 * Lets the user pick a city in two steps, first a country and then a city within it, and saves the
 * choice. Both lists come from CitiesDatabase.cities. selectedCountry decides which level is on
 * screen. showCountries, showCitiesForCountry and filterData each rebuild the list and pass it to
 * PickerAdapter.setData. Typing filters the current level live, and the back button steps from
 * cities to countries before closing.
 */
package com.selbelia.app

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selbelia.app.data.AppPreferences
import com.selbelia.app.data.CitiesDatabase
import com.selbelia.app.data.City
import com.selbelia.app.receivers.PrayerAlarmScheduler

class CityPickerActivity : AppCompatActivity() {

    private lateinit var prefs: AppPreferences
    private lateinit var titleText: TextView
    private lateinit var searchInput: EditText

    // Liste originale des données
    private val allCities = CitiesDatabase.cities
    /**
     * Unique country names taken from every city and sorted alphabetically, computed once per
     * activity instance, so many cities of one country collapse to a single row.
     */
    private val countries = allCities.map { it.country }.distinct().sorted()

    // État actuel : null = affichage pays, sinon nom du pays sélectionné
    private var selectedCountry: String? = null

    private lateinit var adapter: PickerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_city_picker)

        prefs = AppPreferences(this)
        titleText = findViewById(R.id.cityPickerTitle)
        searchInput = findViewById(R.id.citySearchInput)
        val recycler = findViewById<RecyclerView>(R.id.cityRecycler)
        val btnBack = findViewById<ImageButton?>(R.id.btnBack)

        // The adapter only reports clicks and these callbacks do the navigation. A country click
        // swaps the list to that country's cities. A city click stores the name in AppPreferences,
        // calls PrayerAlarmScheduler.scheduleAll and then closes the activity.
        adapter = PickerAdapter(
            onCountryClick = { country ->
                showCitiesForCountry(country)
            },
            onCityClick = { city ->
                prefs.cityName = city.name
                PrayerAlarmScheduler.scheduleAll(this)
                finish()
            }
        )

        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter

        // Afficher la liste des pays au démarrage
        showCountries()

        // Recherche en temps réel
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Every text change reruns the filter from the full source lists, so deleting
            // characters widens the results again instead of narrowing an already shortened list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterData(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // The lookup allows null, so the listener is attached only when the layout has a view with
        // that id. Inside a country it returns to the country list rather than closing.
        btnBack?.setOnClickListener {
            if (selectedCountry != null) {
                showCountries()
            } else {
                finish()
            }
        }
    }

    private fun showCountries() {
        // Resetting selectedCountry before clearing the search text means any filtering fired by
        // the clear already works on countries.
        selectedCountry = null
        titleText.text = "Choisir un pays"
        searchInput.hint = "Rechercher un pays..."
        searchInput.text.clear()
        adapter.setData(countries.map { PickerItem.Country(it) })
    }

    private fun showCitiesForCountry(country: String) {
        selectedCountry = country
        titleText.text = country
        searchInput.hint = "Chercher dans $country..."
        // selectedCountry is already set here, so if clearing the text fires the watcher,
        // filterData searches this country's cities rather than countries.
        searchInput.text.clear()
        val filteredCities = allCities.filter { it.country == country }
        adapter.setData(filteredCities.map { PickerItem.CityItem(it) })
    }

    private fun filterData(query: String) {
        // Matching is a case-insensitive substring test, so "AR" becomes "ar" and matches "Maroc".
        // An empty query matches everything, because every string contains "", so an empty box
        // restores the full level.
        val q = query.lowercase()
        if (selectedCountry == null) {
            val filtered = countries.filter { it.lowercase().contains(q) }
            adapter.setData(filtered.map { PickerItem.Country(it) })
        } else {
            // Both tests are needed. The country test keeps results inside the chosen country, and
            // the name test applies the query, so a matching city from another country stays
            // hidden.
            val filtered = allCities.filter {
                it.country == selectedCountry &&
                it.name.lowercase().contains(q)
            }
            adapter.setData(filtered.map { PickerItem.CityItem(it) })
        }
    }

    // Éléments de l'adaptateur hybride : Pays et Villes
    sealed class PickerItem {
        data class Country(val name: String): PickerItem()
        data class CityItem(val city: City): PickerItem()
    }

    class PickerAdapter(
        private val onCountryClick: (String) -> Unit,
        private val onCityClick: (City) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var items: List<PickerItem> = emptyList()

        /**
         * The whole list is replaced and every row is redrawn, with no per-item diffing.
         */
        fun setData(newItems: List<PickerItem>) {
            items = newItems
            notifyDataSetChanged()
        }

        /**
         * Type 0 marks a country row and 1 a city row, and onCreateViewHolder relies on these
         * numbers to pick the holder class.
         */
        override fun getItemViewType(position: Int) = when(items[position]) {
            is PickerItem.Country -> 0
            is PickerItem.CityItem -> 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Both row kinds inflate the same item_city layout. Only the holder class differs, and
            // onBindViewHolder uses it to match rows with items.
            return if (viewType == 0) {
                CountryVH(inflater.inflate(R.layout.item_city, parent, false))
            } else {
                CityVH(inflater.inflate(R.layout.item_city, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // Binding checks both the holder class and the item class, so a mismatched pair leaves
            // the row untouched. The click listener is reset at each bind because rows are
            // recycled across positions.
            if (holder is CountryVH && item is PickerItem.Country) {
                holder.name.text = "🌍  ${item.name}"
                holder.region.text = "Voir les villes"
                holder.itemView.setOnClickListener { onCountryClick(item.name) }
            } else if (holder is CityVH && item is PickerItem.CityItem) {
                holder.name.text = "🕌  ${item.city.name}"
                holder.region.text = item.city.region
                holder.itemView.setOnClickListener { onCityClick(item.city) }
            }
        }

        override fun getItemCount() = items.size

        class CountryVH(v: View) : RecyclerView.ViewHolder(v) {
            val name: TextView = v.findViewById(R.id.ciName)
            val region: TextView = v.findViewById(R.id.ciRegion)
        }

        class CityVH(v: View) : RecyclerView.ViewHolder(v) {
            val name: TextView = v.findViewById(R.id.ciName)
            val region: TextView = v.findViewById(R.id.ciRegion)
        }
    }
}
